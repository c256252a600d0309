/*
 * Holds one record of a colony being moved between yards, mapped to and from a Cloudant Sync
 * document. fromRevision reads the body of a DocumentRevision only when its action_type is "move"
 * and otherwise returns null. asMap writes the same eight body keys back, leaving out the document
 * id and revision, so a body it produces can be parsed again by fromRevision.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionMoveColonies {
    private String type = "action";
    private String id = "";
    private DocumentRevision rev;

    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    /**
     * Paired with originalYardId to record both ends of the move; each is read from and written to
     * its own key, new_yard_id and original_yard_id.
     */
    private String newYardId = "";
    private String originalYardId = "";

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

    public String getNewYardId() {
        return newYardId;
    }
    public void setNewYardId(String newYardId) {
        this.newYardId = newYardId;
    }

    public String getOriginalYardId() {
        return originalYardId;
    }
    public void setOriginalYardId(String originalYardId) {
        this.originalYardId = originalYardId;
    }

    /**
     * Returns null for any document lacking "action_type" or holding a value other than "move",
     * letting a caller test any action document against this parser. The id comes from the
     * revision rather than the body. All other fields are cast straight from the map, so a missing
     * key stores null in that String field instead of keeping its "" default, and a non-String
     * value makes the cast throw ClassCastException.
     */
    static public ActionMoveColonies fromRevision(DocumentRevision rev) {
        ActionMoveColonies action = new ActionMoveColonies();
        action.rev = rev;

        Map<String, Object> map = rev.getBody().asMap();
        if(!map.containsKey("action_type") || !map.get("action_type").equals("move")) { return null; }

        action.setId(rev.getId());
        action.setType((String) map.get("type"));
        action.setTypeAction((String) map.get("action_type"));
        action.setColonyId((String) map.get("colony_id"));
        action.setUserId((String) map.get("user_id"));
        action.setDateAdded((String) map.get("date_added"));
        action.setDateAction((String) map.get("date_action"));
        action.setNewYardId((String) map.get("new_yard_id"));
        action.setOriginalYardId((String) map.get("original_yard_id"));
        return action;
    }

    /**
     * Builds a new map on each call; its keys match those fromRevision reads, so the body
     * round-trips while id and rev stay with the revision.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", this.type);
        map.put("action_type", this.typeAction);
        map.put("colony_id", this.colonyId);
        map.put("user_id", this.userId);
        map.put("date_added", this.dateAdded);
        map.put("date_action", this.dateAction);
        map.put("new_yard_id", this.newYardId);
        map.put("original_yard_id", this.originalYardId);
        return map;
    }

}
