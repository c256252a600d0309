package ch.zalvorio.hivemanager.Models;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for a document of type "colony". A colony links to its queen; boxes, comb configs and
 * actions link to the colony through its id ("colony-" plus a UUID).
 */
public class Colony {
    private DocumentRevision rev;

    private String id;
    private String type;
    private String queenId;
    private String dateAdded;

    /**
     * 1 = alive, 0 = lost (set by the colony loss action).
     */
    private int state;

    /**
     * Index into colonyType_array: 0 = established colony, 1 = nuc, 2 = bought swarm,
     * 3 = artificial swarm, 4 = caught swarm.
     */
    private int colonyType;

    /**
     * A new colony is alive and an established colony, with empty strings instead of nulls.
     */
    public Colony() {
        this.id = "";
        this.type = "colony";
        this.queenId = "";
        this.dateAdded = "";
        this.state = 1;
        this.colonyType = 0;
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

    public String getQueenId() {
        return queenId;
    }

    public void setQueenId(String queenId) {
        this.queenId = queenId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getColonyType() {
        return colonyType;
    }

    public void setColonyType(int colonyType) {
        this.colonyType = colonyType;
    }

    /**
     * Returns null for any document whose type is not "colony", so callers must check the result.
     */
    public static Colony fromRevision(DocumentRevision rev) {
        Colony colony = new Colony();
        colony.setRev(rev);

        Map<String, Object> map = rev.getBody().asMap();

        if (map.containsKey("type") && map.get("type").equals("colony")) {
            colony.setId(rev.getId());
            colony.setType((String) map.get("type"));
            colony.setQueenId((String) map.get("queen_id"));
            colony.setDateAdded((String) map.get("date_added"));
            // The numbers are taken only when stored as Integer. Otherwise the defaults (alive,
            // established colony) are kept, so a missing state never marks a colony as lost.
            if (map.get("state") instanceof Integer)
                colony.setState((Integer) map.get("state"));
            if (map.get("colony_type") instanceof Integer)
                colony.setColonyType((Integer) map.get("colony_type"));
        } else {
            return null;
        }

        return colony;
    }

    /**
     * Keys must match those read in fromRevision. id and rev are not written because they belong
     * to the revision.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", this.type);
        map.put("queen_id", this.queenId);
        map.put("date_added", this.dateAdded);
        map.put("state", this.state);
        map.put("colony_type", this.colonyType);

        return map;
    }
}
