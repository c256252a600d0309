/*
 * Represents a colony's swarmed-away action, with its action date and a queen id, and maps it to
 * and from the body of a Cloudant Sync document revision. fromRevision accepts only bodies whose
 * action_type is "swarmed_away", returning null otherwise, and asMap writes the same keys back.
 * The id is taken from the revision rather than from the body.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionSwarmedAway {

    /**
     * Set by fromRevision to the revision it read; an instance built with the constructor keeps
     * null.
     */
    private DocumentRevision rev;
    private String type = "action";
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    private String queenId = "";

    public DocumentRevision getRev() {
        return rev;
    }

    public void setRev(DocumentRevision rev) {
        this.rev = rev;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeAction() {
        return typeAction;
    }

    public void setTypeAction(String typeAction) {
        this.typeAction = typeAction;
    }

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateAction() {
        return dateAction;
    }

    public void setDateAction(String dateAction) {
        this.dateAction = dateAction;
    }

    public String getQueenId() {
        return queenId;
    }

    public void setQueenId(String queenId) {
        this.queenId = queenId;
    }

    /**
     * A missing key yields null from the map, so the matching field becomes null rather than
     * keeping its empty-string default; a value of another type makes the String cast throw
     * ClassCastException.
     */
    public static ActionSwarmedAway fromRevision(DocumentRevision rev) {

        ActionSwarmedAway task = new ActionSwarmedAway();
        task.setRev(rev);

        Map<String, Object> values = rev.getBody().asMap();

        // Checking containsKey first keeps a body without action_type from reaching equals on
        // null.
        if (!values.containsKey("action_type") || !values.get("action_type").equals("swarmed_away"))
            return null;

        task.setId(rev.getId());
        task.setType((String) values.get("type"));
        task.setTypeAction((String) values.get("action_type"));
        task.setColonyId((String) values.get("colony_id"));
        task.setUserId((String) values.get("user_id"));
        task.setDateAdded((String) values.get("date_added"));
        task.setDateAction((String) values.get("date_action"));
        task.setQueenId((String) values.get("queen_id"));

        return task;
    }

    /**
     * Each call returns a new HashMap of the current field values; id and rev are not written, so
     * a round trip through fromRevision restores the id only from the revision.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> values = new HashMap<>();

        values.put("type", type);
        values.put("action_type", typeAction);
        values.put("colony_id", colonyId);
        values.put("user_id", userId);
        values.put("date_added", dateAdded);
        values.put("date_action", dateAction);
        values.put("queen_id", queenId);
        return values;
    }
}
