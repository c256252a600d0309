/*
 * Converts a honey harvest action document to a typed object and back, and orders harvests by
 * action date. fromRevision accepts only bodies whose action_type is "honey" and copies the
 * fields. asMap rebuilds the body from the fields under the same keys. getRev and setRev expose
 * the revision. The isNew flag lives only on the object: neither fromRevision nor asMap reads or
 * writes it.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionHoneyHarvest implements Comparable<ActionHoneyHarvest> {

    private DocumentRevision rev;

    private String type = "action";
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    private int honeyType = 0;
    private int weight = 0;
    /**
     * False by default, including for every object that fromRevision produces.
     */
    private boolean isNew;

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

    public int getHoneyType() {
        return honeyType;
    }

    public void setHoneyType(int honeyType) {
        this.honeyType = honeyType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int compareTo(ActionHoneyHarvest actionHoneyHarvest) {
        // Compares the raw dateAction strings lexicographically, so sorting a list of harvests
        // orders them by that text, smallest string first. Two harvests with identical text
        // compare as equal.
        return this.getDateAction().compareTo(actionHoneyHarvest.getDateAction());
    }

    public static ActionHoneyHarvest fromRevision(DocumentRevision rev){

        ActionHoneyHarvest action = new ActionHoneyHarvest();
        action.rev = rev;
        // The body is read as a raw map, so each value below is cast to the type its field
        // expects.
        Map map = rev.getBody().asMap();
        if(!map.containsKey("action_type") ||!map.get("action_type").equals("honey"))
            return null;

        action.setId(rev.getId());
        action.setType((String)map.get("type"));
        action.setTypeAction((String)map.get("action_type"));
        action.setColonyId((String)map.get("colony_id"));
        action.setUserId((String)map.get("user_id"));
        action.setDateAdded((String)map.get("date_added"));
        action.setDateAction((String)map.get("date_action"));
        // honey_type is optional: when it is absent, the field keeps its default of 0 instead of
        // unboxing null.
        if(map.get("honey_type") != null)
            action.setHoneyType((Integer)map.get("honey_type"));
        // Weight is held as a whole number here and is cast straight to Integer, with no Double
        // branch.
        action.setWeight((Integer)map.get("weight"));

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
        // honey_type is always written, so a body saved from here carries 0 even if the source
        // document had no such key.
        map.put("honey_type", honeyType);
        map.put("weight", weight);

        return map;
    }
}
