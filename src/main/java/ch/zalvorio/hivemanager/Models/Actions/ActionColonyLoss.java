/*
 * Maps a stored colony-loss action document to a typed object and back. fromRevision reads the
 * revision's body map, turns away any document whose action_type is not "died", and copies each
 * key into its field with a cast. asMap builds a new body map from the current field values under
 * the same keys. The document id comes from the revision rather than the body, so asMap leaves it
 * out.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionColonyLoss {

    /**
     * Holds the revision this object was read from; only fromRevision sets it.
     */
    private DocumentRevision rev;

    /**
     * These defaults apply to objects made with new; fromRevision overwrites each field with
     * whatever the body holds, which is null for any absent string key.
     */
    private String type = "action";
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    private String reasonText = "";
    private int reason = 0;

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

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public static ActionColonyLoss fromRevision(DocumentRevision rev){

        ActionColonyLoss action = new ActionColonyLoss();
        action.rev = rev;
        Map map = rev.getBody().asMap();
        // A missing action_type key and any value other than "died" both give null, so callers
        // must check the result before using it.
        if(!map.containsKey("action_type") ||!map.get("action_type").equals("died"))
            return null;

        action.setId(rev.getId());
        action.setType((String)map.get("type"));
        action.setTypeAction((String)map.get("action_type"));
        action.setColonyId((String)map.get("colony_id"));
        action.setUserId((String)map.get("user_id"));
        action.setDateAdded((String)map.get("date_added"));
        action.setDateAction((String)map.get("date_action"));
        action.setReasonText((String) map.get("reason_text"));
        // An absent reason falls back to 0 instead of null, so the int setter never unboxes a
        // missing value; a stored 3 comes back as 3.
        action.setReason((Integer)map.getOrDefault("reason", 0));
        return action;
    }

    public Map<String, Object> asMap(){

        Map<String, Object> map = new HashMap<>();

        map.put("type", type);
        map.put("action_type", typeAction);
        map.put("colony_id", colonyId);
        map.put("user_id", userId);
        map.put("date_added", dateAdded);
        map.put("date_action", dateAction);
        map.put("reason", reason);
        // reason_text is written even when empty, so a body saved from here always carries every
        // key fromRevision reads.
        map.put("reason_text", reasonText);

        return map;
    }
}
