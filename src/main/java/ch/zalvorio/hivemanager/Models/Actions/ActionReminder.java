/*
 * Holds one reminder action for a colony as plain string fields and converts it to and from the
 * key-value body of a Cloudant Sync document revision. fromRevision reads a stored revision into a
 * new instance, returning null when the body is not a reminder, and asMap builds a body map under
 * the same snake_case keys for writing back. The revision reference is kept alongside the fields,
 * while the id is copied from it. String fields default to empty strings, type to "action" and the
 * notification flag to false, so an instance built with the constructor has values even where
 * nothing was set.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionReminder {

    /**
     * Revision this object was read from; it stays null for an instance built with the constructor
     * and is not included in asMap's output.
     */
    private DocumentRevision rev;
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String dateAdded = "";
    private String dateToBeReminded = "";
    private String yardId = "";
    private String remarksText = "";
    private String remarksVoiceId = "";
    private String type = "action";
    private String userId = "";
    /**
     * Boxed, so fromRevision can store null here when the stored body has no notification_set key;
     * callers that unbox getNotificationSet must allow for that.
     */
    private Boolean isNotificationSet = false;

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

    public String getDateToBeReminded() {
        return dateToBeReminded;
    }

    public void setDateToBeReminded(String dateToBeReminded) {
        this.dateToBeReminded = dateToBeReminded;
    }

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }

    public String getRemarksText() {
        return remarksText;
    }

    public void setRemarksText(String remarksText) {
        this.remarksText = remarksText;
    }

    public String getRemarksVoiceId() {
        return remarksVoiceId;
    }

    public void setRemarksVoiceId(String remarksVoiceId) {
        this.remarksVoiceId = remarksVoiceId;
    }

    public Boolean getNotificationSet() {
        return isNotificationSet;
    }

    public void setNotificationSet(Boolean notificationSet) {
        isNotificationSet = notificationSet;
    }

    /**
     * Returns null unless the body's action_type is exactly "reminder", so any revision can be
     * passed in and filtered by the result. A key absent from the body comes back as null from the
     * map and replaces the empty-string default with null.
     */
    public static ActionReminder fromRevision(DocumentRevision rev) {

        ActionReminder task = new ActionReminder();
        task.setRev(rev);

        Map<String, Object> values = rev.getBody().asMap();

        // The containsKey test short-circuits before equals, so a body without action_type returns
        // null instead of throwing.
        if (!values.containsKey("action_type") || !values.get("action_type").equals("reminder"))
            return null;

        // The id comes from the revision, not from the body.
        task.setId(rev.getId());
        task.setType((String) values.get("type"));
        task.setTypeAction((String) values.get("action_type"));
        task.setColonyId((String) values.get("colony_id"));
        task.setUserId((String) values.get("user_id"));
        task.setDateAdded((String) values.get("date_added"));
        task.setDateToBeReminded((String) values.get("date_to_be_reminded"));
        task.setRemarksText((String) values.get("remarks_text"));
        task.setRemarksVoiceId((String) values.get("remarks_voice_id"));
        task.setNotificationSet((Boolean) values.get("notification_set"));

        return task;
    }

    /**
     * Builds a new mutable map on each call; id and rev are left out, and fromRevision takes the
     * id from the revision instead.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> values = new HashMap<>();

        values.put("type", type);
        values.put("action_type", typeAction);
        values.put("colony_id", colonyId);
        values.put("user_id", userId);
        values.put("date_added", dateAdded);
        values.put("date_to_be_reminded", dateToBeReminded);
        values.put("remarks_text", remarksText);
        values.put("remarks_voice_id", remarksVoiceId);
        values.put("notification_set", isNotificationSet);
        return values;
    }
}
