/*
 * Holds counts of brood, honey, drone and feeding combs for one colony, converted to and from a
 * document-store revision whose body type is "comb_config". fromRevision returns null for any
 * other type. asMap writes the body fields back. setDefaultId prepares a new record with a random
 * id and sets both dates from Fx.getDate.
 */
package ch.zalvorio.hivemanager.Models;

import ch.zalvorio.hivemanager.Utility.Fx;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CombConfig {
    private DocumentRevision rev;
    
    private String id;
    private String colonyId;
    private String dateAction;
    private String dateAdded;
    private String type;
    private int broodCombs;
    private int honeyCombs;
    private int droneCombs;
    private int feedingCombs;
    
    
    /**
     * Defaults are empty strings, zero counts, and the comb_config type that fromRevision expects.
     */
    public CombConfig(){
        this.id = "";
        this.colonyId = "";
        this.dateAction = "";
        this.dateAdded = "";
        this.type = "comb_config";
        this.broodCombs = 0;
        this.honeyCombs = 0;
        this.droneCombs = 0;
        this.feedingCombs = 0;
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

    public String getDateAction() {
        return dateAction;
    }

    public void setDateAction(String dateAction) {
        this.dateAction = dateAction;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public DocumentRevision getRev() {
        return rev;
    }

    public void setRev(DocumentRevision rev) {
        this.rev = rev;
    }

    public int getBroodCombs() {
        return broodCombs;
    }

    public void setBroodCombs(int broodCombs) {
        this.broodCombs = broodCombs;
    }

    public int getHoneyCombs() {
        return honeyCombs;
    }

    public void setHoneyCombs(int honeyCombs) {
        this.honeyCombs = honeyCombs;
    }

    public int getDroneCombs() {
        return droneCombs;
    }

    public void setDroneCombs(int droneCombs) {
        this.droneCombs = droneCombs;
    }

    public int getFeedingCombs() {
        return feedingCombs;
    }

    public void setFeedingCombs(int feedingCombs) {
        this.feedingCombs = feedingCombs;
    }
    
    public static CombConfig fromRevision(DocumentRevision rev) {
        CombConfig config = new CombConfig();
        config.setRev(rev);

        Map<String, Object> map = rev.getBody().asMap();

        // A non-matching type gives null rather than a half-filled object.
        if (map.containsKey("type") && map.get("type").equals("comb_config")) {
            config.setId(rev.getId());
            config.setType((String) map.get("type"));
            // A missing string key becomes null.
            config.setColonyId((String) map.get("colony_id"));
            config.setDateAction((String) map.get("date_action"));
            config.setDateAdded((String) map.get("date_added"));
            // Each count is cast to Integer and unboxed into an int. All four count keys must
            // therefore be present as integers, or the read throws.
            config.setBroodCombs((Integer) map.get("brood_combs"));
            config.setHoneyCombs((Integer) map.get("honey_combs"));
            config.setDroneCombs((Integer) map.get("drone_combs"));
            config.setFeedingCombs((Integer) map.get("feeding_combs"));
        } else {
            return null;
        }

        return config;
    }

    public Map<String, Object> asMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // id and rev are not written to the body; on read, the id is taken from the revision
        // instead.
        map.put("type", this.type);
        map.put("date_added", this.dateAdded);
        map.put("colony_id", this.colonyId);
        map.put("date_action", this.dateAction);
        map.put("feeding_combs", this.feedingCombs);
        map.put("brood_combs", this.broodCombs);
        map.put("honey_combs", this.honeyCombs);
        map.put("drone_combs", this.droneCombs);

        return map;
    }
    
    public void setDefaultId(){
        // The id is the fixed prefix followed by a random UUID; without this call the id stays
        // empty. dateAdded and dateAction are each set from Fx.getDate.
        this.id = "comb_config-colony-" + UUID.randomUUID().toString();
        this.dateAdded = Fx.getDate();
        this.dateAction = Fx.getDate();
    }
}
