/*
 * Converts a disease action document to a typed object and back. fromRevision reads the revision's
 * body map and accepts it only when action_type is "disease" or "diseasea". It then copies each
 * key into the matching field. asMap writes the current fields back into a new map under the same
 * keys. The id comes from the revision and is never put in the body. The two alert flags are
 * Boolean objects, so they stay null until set, and asMap passes that null through.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionDisease {

    /**
     * Holds the revision this object was read from; only fromRevision sets it.
     */
    private DocumentRevision rev;

    private String type = "action";
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    private int diseaseType = 0;
    private int severity = 0;
    private Boolean alertRadius;
    private Boolean alertInspector;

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

    public int getDiseaseType() {
        return diseaseType;
    }

    public void setDiseaseType(int diseaseType) {
        this.diseaseType = diseaseType;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public Boolean getAlertRadius() {
        return alertRadius;
    }

    public void setAlertRadius(Boolean alertRadius) {
        this.alertRadius = alertRadius;
    }

    public Boolean getAlertInspector() {
        return alertInspector;
    }

    public void setAlertInspector(Boolean alertInspector) {
        this.alertInspector = alertInspector;
    }

    public static ActionDisease fromRevision(DocumentRevision rev){

        ActionDisease action = new ActionDisease();
        action.rev = rev;
        Map map = rev.getBody().asMap();
        // By operator precedence this reads as "key missing, or value is neither disease nor
        // diseasea". For example, "diseasea" passes, while "feeding" returns null.
        if(!map.containsKey("action_type") || !map.get("action_type").equals("disease") && !map.get("action_type").equals("diseasea"))
            return null;

        action.setId(rev.getId());
        action.setType((String)map.get("type"));
        action.setTypeAction((String)map.get("action_type"));
        action.setColonyId((String)map.get("colony_id"));
        action.setUserId((String)map.get("user_id"));
        action.setDateAdded((String)map.get("date_added"));
        action.setDateAction((String)map.get("date_action"));
        action.setDiseaseType((Integer) map.get("disease_type"));
        // Severity falls back to 0 when the key is absent, so the int setter gets a value even for
        // bodies written without it.
        action.setSeverity((Integer)map.getOrDefault("severity", 0));
        // A missing alert flag casts to null, which the Boolean setters store as is.
        action.setAlertRadius((Boolean) map.get("alert_radius"));
        action.setAlertInspector((Boolean) map.get("alert_inspector"));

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
        // disease_type and severity go out as boxed Integers, matching the Integer casts
        // fromRevision applies when reading them back.
        map.put("disease_type", diseaseType);
        map.put("severity", severity);
        map.put("alert_radius", alertRadius);
        map.put("alert_inspector", alertInspector);

        return map;
    }

}
