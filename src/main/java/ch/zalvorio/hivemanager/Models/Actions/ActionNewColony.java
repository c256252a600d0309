/*
 * Holds one record of a new colony being created, read from a Cloudant Sync document. fromRevision
 * accepts only bodies whose action_type is "new_colony" and copies the source, an origin swarm id,
 * up to three origin colonies each paired with a comb count, and four counts of added combs. The
 * counts are boxed Integers, so unlike the inspection model they can hold null when a key is
 * absent.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.Map;

public class ActionNewColony {
    private String id = "";
    private DocumentRevision rev;

    private String type = "action";
    private String actionType = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    /**
     * Stored exactly as read from the "source" key; nothing here checks its range or ties it to
     * which origin fields are filled.
     */
    private Integer source = 0;
    private String originSwarmId = "";
    /**
     * The three origin slots pair by number with origin1NumberCombs to origin3NumberCombs, each
     * pair read from matching origin_colony_N_id and origin_N_number_combs keys.
     */
    private String originColony1Id = "";
    private Integer origin1NumberCombs = 0;
    private String originColony2Id = "";
    private Integer origin2NumberCombs = 0;
    private String originColony3Id = "";
    private Integer origin3NumberCombs = 0;
    /**
     * The four add counts start at 0 but are replaced by whatever fromRevision reads, including
     * null for an absent key.
     */
    private Integer addBroodComb = 0;
    private Integer addHoneyComb = 0;
    private Integer addDroneComb = 0;
    private Integer addFeedingComb = 0;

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

    public String getActionType() {
        return actionType;
    }
    public void setActionType(String actionType) {
        this.actionType = actionType;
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

    public Integer getSource() {
        return source;
    }
    public void setSource(Integer source) {
        this.source = source;
    }

    public String getOriginSwarmId() {
        return originSwarmId;
    }
    public void setOriginSwarmId(String originSwarmId) {
        this.originSwarmId = originSwarmId;
    }

    public String getOriginColony1Id() {
        return originColony1Id;
    }
    public void setOriginColony1Id(String originColony1Id) {
        this.originColony1Id = originColony1Id;
    }

    public Integer getOrigin1NumberCombs() {
        return origin1NumberCombs;
    }
    public void setOrigin1NumberCombs(Integer origin1NumberCombs) {
        this.origin1NumberCombs = origin1NumberCombs;
    }

    public String getOriginColony2Id() {
        return originColony2Id;
    }
    public void setOriginColony2Id(String originColony2Id) {
        this.originColony2Id = originColony2Id;
    }

    public Integer getOrigin2NumberCombs() {
        return origin2NumberCombs;
    }
    public void setOrigin2NumberCombs(Integer origin2NumberCombs) {
        this.origin2NumberCombs = origin2NumberCombs;
    }

    public String getOriginColony3Id() {
        return originColony3Id;
    }
    public void setOriginColony3Id(String originColony3Id) {
        this.originColony3Id = originColony3Id;
    }

    public Integer getOrigin3NumberCombs() {
        return origin3NumberCombs;
    }
    public void setOrigin3NumberCombs(Integer origin3NumberCombs) {
        this.origin3NumberCombs = origin3NumberCombs;
    }

    public Integer getAddBroodComb() {
        return addBroodComb;
    }
    public void setAddBroodComb(Integer addBroodComb) {
        this.addBroodComb = addBroodComb;
    }

    public Integer getAddHoneyComb() {
        return addHoneyComb;
    }
    public void setAddHoneyComb(Integer addHoneyComb) {
        this.addHoneyComb = addHoneyComb;
    }

    public Integer getAddDroneComb() {
        return addDroneComb;
    }
    public void setAddDroneComb(Integer addDroneComb) {
        this.addDroneComb = addDroneComb;
    }

    public Integer getAddFeedingComb() {
        return addFeedingComb;
    }
    public void setAddFeedingComb(Integer addFeedingComb) {
        this.addFeedingComb = addFeedingComb;
    }


    /**
     * Returns null when "action_type" is missing or is anything but "new_colony", so a caller can
     * hand it any action document. The document id comes from the revision, not the body. Every
     * other field is set with a plain cast and no presence check, so an absent key overwrites the
     * field's default with null, and a value of another type makes the cast throw
     * ClassCastException. For example, a body holding only action_type "new_colony" gives an
     * instance whose type, source and all comb counts are null.
     */
    static public ActionNewColony fromRevision(DocumentRevision rev) {
        ActionNewColony action = new ActionNewColony();
        action.rev = rev;

        Map<String, Object> map = rev.getBody().asMap();
        // Checked before reading any other key so that inspection, move and sugar sampling
        // documents are turned away early.
        if (!map.containsKey("action_type") || !map.get("action_type").equals("new_colony")) {
            return null;
        }

        action.setId(rev.getId());
        action.setType((String) map.get("type"));
        // The action_type value lands in actionType, named differently from the typeAction field
        // the other action models use.
        action.setActionType((String) map.get("action_type"));
        action.setColonyId((String) map.get("colony_id"));
        action.setUserId((String) map.get("user_id"));
        action.setDateAdded((String) map.get("date_added"));
        action.setDateAction((String) map.get("date_action"));
        action.setSource((Integer) map.get("source"));
        action.setOriginSwarmId((String) map.get("origin_swarm_id"));
        action.setOriginColony1Id((String) map.get("origin_colony_1_id"));
        action.setOrigin1NumberCombs((Integer) map.get("origin_1_number_combs"));
        action.setOriginColony2Id((String) map.get("origin_colony_2_id"));
        action.setOrigin2NumberCombs((Integer) map.get("origin_2_number_combs"));
        action.setOriginColony3Id((String) map.get("origin_colony_3_id"));
        action.setOrigin3NumberCombs((Integer) map.get("origin_3_number_combs"));
        action.setAddBroodComb((Integer) map.get("add_brood_comb"));
        action.setAddHoneyComb((Integer) map.get("add_honey_comb"));
        action.setAddDroneComb((Integer) map.get("add_drone_comb"));
        action.setAddFeedingComb((Integer) map.get("add_feeding_comb"));

        return action;
    }
}
