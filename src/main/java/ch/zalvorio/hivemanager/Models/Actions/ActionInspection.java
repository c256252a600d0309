/*
 * Holds one hive inspection record kept in a Cloudant Sync document store. fromRevision turns a
 * DocumentRevision into an instance by reading its body map under snake_case keys and rejecting
 * any document whose action_type is not "inspection". asMap writes the same keys back, so a body
 * built from asMap can be read again by fromRevision. The document id and revision live outside
 * the body: they are kept in id and rev and never appear in the map. Numeric scores are primitive
 * ints whose boxed setters turn a null value into 0, and each seen flag also has a 1/0 int form.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionInspection {
    /**
     * Empty until fromRevision copies the store's document id; asMap leaves it out, so the id
     * travels only with the revision.
     */
    private String id = "";
    /**
     * Revision this instance was read from; fromRevision stores it before the action_type check,
     * but a rejected document yields null and the instance is dropped.
     */
    private DocumentRevision rev;

    private String typeAction = "";
    private String colonyId = "";
    private String dateAdded = "";
    private String dateInspection = "";
    /**
     * Defaults to "action" for records built in code and is written under the "type" key;
     * fromRevision overwrites it with whatever the body holds.
     */
    private String type = "action";
    private String userId = "";
    private String remarksText = "";
    private String remarksVoiceId = "";
    private int strength = 0;
    private int honey = 0;
    private int temper = 0;
    private int broodPattern = 0;
    private int fliyingActivity = 0;
    private boolean queenSeen;
    private boolean eggsSeen;
    private boolean broodOSeen;
    private boolean broodCSeen;
    private boolean swarmCellsSeen;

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

    public String getDateInspection() {
        return dateInspection;
    }
    public void setDateInspection(String dateInspection) {
        this.dateInspection = dateInspection;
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

    public int getStrength() {
        return strength;
    }
    /**
     * Takes a boxed Integer so a missing "strength" key, which map.get returns as null, stores 0
     * instead of failing on unboxing.
     */
    public void setStrength(Integer strength) {
        if (strength == null) {
            this.strength = 0;
        } else {
            this.strength = strength;
        }
    }

    public int getHoney() {
        return honey;
    }
    public void setHoney(Integer honey) {
        if (honey != null) {
            this.honey = honey;
        } else {
            this.honey = 0;
        }
    }

    public int getTemper() {
        return temper;
    }
    public void setTemper(Integer temper) {
        if (temper != null) {
            this.temper = temper;
        } else {
            this.temper = 0;
        }
    }

    public int getBroodPattern() {
        return broodPattern;
    }
    /**
     * Unlike the strength, honey and temper setters, a null here leaves the current value
     * untouched; on a fresh instance from fromRevision that is still the default 0.
     */
    public void setBroodPattern(Integer broodPattern) {
        if (broodPattern != null) {
            this.broodPattern = broodPattern;
        }
    }

    public int getFliyingActivity() {
        return fliyingActivity;
    }
    /**
     * Takes a primitive int, so fromRevision checks for null before calling it.
     */
    public void setFliyingActivity(int fliyingActivity) {
        this.fliyingActivity = fliyingActivity;
    }

    public boolean isQueenSeen() {
        return queenSeen;
    }
    /**
     * Same flag as isQueenSeen but as 1 for true and 0 for false, for callers that need a number;
     * the other four seen flags follow the same pattern.
     */
    public int queenSeen() {
        if (queenSeen) return 1;
        return 0;
    }
    public void setQueenSeen(boolean queenSeen) {
        this.queenSeen = queenSeen;
    }

    public boolean isEggsSeen() {
        return eggsSeen;
    }
    public int eggsSeen() {
        if (eggsSeen) return 1;
        return 0;
    }
    public void setEggsSeen(boolean eggsSeen) {
        this.eggsSeen = eggsSeen;
    }

    public boolean isBroodOSeen() {
        return broodOSeen;
    }
    public int broodOSeen() {
        if (broodOSeen) return 1;
        return 0;
    }
    public void setBroodOSeen(boolean broodOSeen) {
        this.broodOSeen = broodOSeen;
    }

    public boolean isBroodCSeen() {
        return broodCSeen;
    }
    public int broodCSeen() {
        if (broodCSeen) return 1;
        return 0;
    }
    public void setBroodCSeen(boolean broodCSeen) {
        this.broodCSeen = broodCSeen;
    }

    public boolean isSwarmCellsSeen() {
        return swarmCellsSeen;
    }
    public int swarmCellsSeen() {
        if (swarmCellsSeen) return 1;
        return 0;
    }
    public void setSwarmCellsSeen(boolean swarmCellsSeen) {
        this.swarmCellsSeen = swarmCellsSeen;
    }

    /**
     * Returns null rather than an instance when the body has no "action_type" key or its value is
     * anything other than "inspection", so a caller can pass any action document and filter on the
     * result. Each value is cast to the type its setter expects, so a value of another type under
     * a key makes the cast throw ClassCastException.
     */
    static public ActionInspection fromRevision(DocumentRevision rev) {
        ActionInspection action = new ActionInspection();
        action.setRev(rev);

        Map<String, Object> map = rev.getBody().asMap();
        // Checked before any field is read so that move, new colony and sugar sampling documents
        // never fill an inspection.
        if(!map.containsKey("action_type") || !map.get("action_type").equals("inspection")) { return null; }

        action.setId(rev.getId());
        action.setType((String) map.get("type"));
        action.setTypeAction((String) map.get("action_type"));
        action.setColonyId((String) map.get("colony_id"));
        action.setUserId((String) map.get("user_id"));
        action.setDateAdded((String) map.get("date_added"));
        action.setDateInspection((String) map.get("date_inspection"));
        action.setRemarksText((String) map.get("remarks_text"));
        action.setRemarksVoiceId((String) map.get("remarks_voice_id"));
        action.setStrength((Integer) map.get("strength"));
        // An absent "honey" key skips the setter and keeps the default 0; a present key with a
        // null value reaches setHoney, which also stores 0.
        if (map.containsKey("honey")) {
            action.setHoney((Integer) map.get("honey"));
        }
        action.setTemper((Integer) map.get("temper"));
        action.setBroodPattern((Integer) map.get("brood_pattern"));
        // Guarded because setFliyingActivity takes an int; an absent or null "flying_activity"
        // leaves 0. The key is spelled "flying_activity" while the field and setter keep their own
        // spelling.
        if (map.get("flying_activity") != null) {
            action.setFliyingActivity((Integer) map.get("flying_activity"));
        }
        action.setQueenSeen((Boolean) map.get("queen_seen"));
        action.setEggsSeen((Boolean) map.get("eggs_seen"));
        action.setBroodOSeen((Boolean) map.get("brood_o_seen"));
        action.setBroodCSeen((Boolean) map.get("brood_c_seen"));
        // An absent or null "swarm_cells_seen" leaves the flag false.
        if (map.get("swarm_cells_seen") != null) {
            action.setSwarmCellsSeen((Boolean) map.get("swarm_cells_seen"));
        }
        return action;
    }

    /**
     * Builds a fresh HashMap on each call with all eighteen body keys; the int and boolean entries
     * always hold a value, while String entries are written as null if a setter received null.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", this.type);
        map.put("action_type", this.typeAction);
        map.put("colony_id", this.colonyId);
        map.put("user_id", this.userId);
        map.put("date_added", this.dateAdded);
        map.put("date_inspection", this.dateInspection);
        map.put("remarks_text", this.remarksText);
        map.put("remarks_voice_id", this.remarksVoiceId);
        map.put("strength", this.strength);
        map.put("honey", this.honey);
        map.put("temper", this.temper);
        map.put("brood_pattern", this.broodPattern);
        map.put("flying_activity", this.fliyingActivity);
        map.put("queen_seen", this.queenSeen);
        map.put("eggs_seen", this.eggsSeen);
        map.put("brood_o_seen", this.broodOSeen);
        map.put("brood_c_seen", this.broodCSeen);
        map.put("swarm_cells_seen", this.swarmCellsSeen);
        return map;
    }
}
