package ch.zalvorio.hivemanager.Models;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for a document of type "remark": a dated free text about one colony, such as the note
 * written when a colony swarmed away.
 */
public class Remark {
    private DocumentRevision rev;

    private String id;
    private String type;
    private String colonyId;
    private String dateAdded;
    private String text;

    /**
     * A new remark writes empty strings from asMap instead of nulls.
     */
    public Remark() {
        this.id = "";
        this.type = "remark";
        this.colonyId = "";
        this.dateAdded = "";
        this.text = "";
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

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    /**
     * In the stored format "yyyy-MM-dd'T'HH:mm:ss".
     */
    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns null for any document whose type is not "remark", so callers must check the result.
     */
    public static Remark fromRevision(DocumentRevision rev) {
        Remark remark = new Remark();
        remark.setRev(rev);

        Map<String, Object> map = rev.getBody().asMap();

        if (map.containsKey("type") && map.get("type").equals("remark")) {
            remark.setId(rev.getId());
            remark.setType((String) map.get("type"));
            // Storage matches remarks by colony id, so a missing one stays "" rather than null.
            if (map.get("colony_id") != null)
                remark.setColonyId((String) map.get("colony_id"));
            remark.setDateAdded((String) map.get("date_added"));
            remark.setText((String) map.get("text"));
        } else {
            return null;
        }

        return remark;
    }

    /**
     * Keys must match those read in fromRevision. id and rev are left out.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", this.type);
        map.put("colony_id", this.colonyId);
        map.put("date_added", this.dateAdded);
        map.put("text", this.text);

        return map;
    }
}
