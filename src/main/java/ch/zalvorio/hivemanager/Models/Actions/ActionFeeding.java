/*
 * Converts a feeding action document into a typed object and back. fromRevision accepts only
 * bodies whose action_type is "feeding" and copies the fields across. On the way it normalises two
 * values: feeding type 5 becomes 4 through the setter, and a weight stored as a whole number
 * becomes a Double. asMap writes the current fields, normalised values included, under the same
 * keys. The id stays on the revision.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionFeeding {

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
    private int feedingType = 0;
    /**
     * Weight is kept as a Double so that both whole and fractional stored weights fit; the default
     * 0.0 holds until a setter runs.
     */
    private Double weight = 0.0;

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

    public int getFeedingType() {
        return feedingType;
    }

    public void setFeedingType(int feedingType) {
        // The raw value is assigned first and corrected afterwards, so every value other than 5
        // passes through unchanged; for example, 2 stays 2.
        this.feedingType = feedingType;
        // Type 5 is stored as type 4
        if( feedingType == 5) {
            this.feedingType = 4;
        }
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Overload for bodies whose weight was stored as an integer: 12 becomes 12.0.
     */
    public void setWeight(Integer weight) {
        this.weight = weight.doubleValue();
    }

    public static ActionFeeding fromRevision(DocumentRevision rev){

        ActionFeeding action = new ActionFeeding();
        action.rev = rev;
        Map map = rev.getBody().asMap();
        if(!map.containsKey("action_type") ||!map.get("action_type").equals("feeding"))
            return null;

        action.setId(rev.getId());
        action.setType((String)map.get("type"));
        action.setTypeAction((String)map.get("action_type"));
        action.setColonyId((String)map.get("colony_id"));
        action.setUserId((String)map.get("user_id"));
        action.setDateAdded((String)map.get("date_added"));
        action.setDateAction((String)map.get("date_action"));
        // Using the setter rather than the field means a stored feeding_type of 5 is read back as
        // 4.
        action.setFeedingType((Integer)map.get("feeding_type"));


        // The body may hold weight as an Integer or a Double, so the exact class check picks the
        // matching overload. For example, 12 goes to the Integer version and 12.5 to the Double
        // one.
        if(map.get("weight").getClass() == Integer.class)
            action.setWeight((Integer)map.get("weight"));
        else
            action.setWeight((Double)map.get("weight"));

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
        map.put("feeding_type", feedingType);
        // Weight is written as a Double, so a body saved from here reads back through the Double
        // branch above.
        map.put("weight", weight);

        return map;
    }
}
