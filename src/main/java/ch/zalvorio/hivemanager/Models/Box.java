/*
 * Maps a document-store revision whose body has type "box" to a plain object and back.
 * fromRevision reads the body fields into a new Box and keeps the revision. asMap writes the same
 * fields out as a body map. compareTo orders boxes by name, ignoring case. The id and revision are
 * not part of the body map.
 */
package ch.zalvorio.hivemanager.Models;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class Box implements Comparable<Box> {
    /**
     * Revision the object was read from; it is null for a Box built with the constructor.
     */
    private DocumentRevision rev;

    private String id;
    private String type;

    private String colonyId;
    private String boxName;
    private String yardId;
    private String qrCode;
    private String hiveConnectId;

    private Integer hiveType;
    
    /**
     * All strings start empty and hiveType starts at 0, so a freshly built Box returns no nulls
     * from its getters.
     */
    public Box(){
        this.id = "";
        this.boxName = "";
        this.colonyId = "";
        this.qrCode = "";
        this.type = "box";
        this.yardId = "";
        this.hiveConnectId = "";
        this.hiveType = 0;
    }

    public DocumentRevision getRev() {
        return rev;
    }

    public void setRev(DocumentRevision rev) {
        this.rev = rev;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getHiveType() {
        return hiveType;
    }

    public void setHiveType(Integer hiveType) {
        this.hiveType = hiveType;
    }

    public String getHiveConnectId() {
        return hiveConnectId;
    }

    public void setHiveConnectId(String hiveConnectId) {
        this.hiveConnectId = hiveConnectId;
    }

    public static Box fromRevision(DocumentRevision rev) {
        Box box = new Box();
        box.setRev(rev);

        Map<String, Object> map = rev.getBody().asMap();

        // Any other type, or no type at all, returns null, so callers must check the result.
        if (map.containsKey("type") && map.get("type").equals("box")) {
            box.setId(rev.getId());
            box.setType((String) map.get("type"));
            // A missing string key becomes null here, replacing the empty default.
            box.setColonyId((String) map.get("colony_id"));
            box.setBoxName((String) map.get("box_name"));
            box.setYardId((String) map.get("yard_id"));
            // hive_type is copied only when it is stored as an Integer; otherwise hiveType keeps
            // 0.
            if (map.get("hive_type") instanceof Integer)
                box.setHiveType((Integer) map.get("hive_type"));
            box.setQrCode((String) map.get("qr_code"));
            box.setHiveConnectId((String) map.get("hive_connect_id"));
        } else {
            return null;
        }

        return box;
    }

    public Map<String, Object> asMap() {
        // This could be automated using reflection...
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The keys match those read in fromRevision, so a body written by asMap reads back with
        // the same values.
        map.put("type", this.type);
        map.put("colony_id", this.colonyId);
        map.put("qr_code", this.qrCode);
        map.put("hive_type", this.hiveType);
        map.put("box_name", this.boxName);
        map.put("yard_id", this.yardId);
        map.put("hive_connect_id", this.hiveConnectId);

        return map;
    }

    public boolean isEmpty() {
        // A box counts as empty when it has no colony id, whatever its other fields hold.
        if (this.colonyId == null || this.colonyId.isEmpty())
            return true;

        return false;
    }

    @Override
    public int compareTo(Box box) {
        // Names are compared in upper case, so "hive b" sorts after "Hive A".
        return this.getBoxName().toUpperCase().compareTo(box.getBoxName().toUpperCase());
    }
}
