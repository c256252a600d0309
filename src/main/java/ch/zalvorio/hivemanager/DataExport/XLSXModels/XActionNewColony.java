/*
 * Describes one new-colony action as a Gson model. It holds the shared action, apiary, box and
 * colony identifiers, a source text and a swarm id. It also holds three numbered nuc-colony slots,
 * each an id, a name and a comb count, and four counts of extra combs. Every field maps to its own
 * snake_case key through @SerializedName and is reached through a plain getter and setter. Gson
 * fills the fields by reflection, so an absent key leaves its field null, and the class adds no
 * defaults, checks or links between fields.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionNewColony {

    @Expose
    @SerializedName("action_id")
    private String actionId;
    @Expose
    @SerializedName("action_date")
    private String actionDate;
    @Expose
    @SerializedName("apiary_id")
    private String apiaryId;
    @Expose
    @SerializedName("apiary_name")
    private String apiaryName;
    @Expose
    @SerializedName("box_id")
    private String boxId;
    @Expose
    @SerializedName("box_name")
    private String boxName;
    @Expose
    @SerializedName("colony_id")
    private String colonyId;
    /**
     * Source is plain text and is not checked against swarm_id or the nuc slots. A record may
     * carry a source with any mix of those fields set or null.
     */
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("swarm_id")
    private String swarmId;
    /**
     * Slot 1 of three fixed nuc slots. Ids and names are Strings, and the comb count is an
     * Integer. An unused slot simply stays null. There is no field for a fourth nuc, so more slots
     * would need new fields, keys and accessors.
     */
    @Expose
    @SerializedName("nuc_colony1_id")
    private String nucColony1Id;
    @Expose
    @SerializedName("nuc_colony1_name")
    private String nucColony1Name;
    /**
     * An Integer, so an unknown count stays null. A JSON value of 3 or 3.0 reads as 3, while 3.5
     * cannot be stored and fails the Gson parse.
     */
    @Expose
    @SerializedName("nuc_colony1_combs")
    private Integer nucColony1Combs;
    @Expose
    @SerializedName("nuc_colony2_id")
    private String nucColony2Id;
    @Expose
    @SerializedName("nuc_colony2_name")
    private String nucColony2Name;
    @Expose
    @SerializedName("nuc_colony2_combs")
    private Integer nucColony2Combs;
    @Expose
    @SerializedName("nuc_colony3_id")
    private String nucColony3Id;
    @Expose
    @SerializedName("nuc_colony3_name")
    private String nucColony3Name;
    @Expose
    @SerializedName("nuc_colony3_combs")
    private Integer nucColony3Combs;
    /**
     * The four extra-comb counts are independent, nullable Integers with no range or sum check; a
     * negative number is kept as given.
     */
    @Expose
    @SerializedName("additional_brood_combs")
    private Integer additionalBroodCombs;
    @Expose
    @SerializedName("additional_honey_combs")
    private Integer additionalHoneyCombs;
    @Expose
    @SerializedName("additional_drone_combs")
    private Integer additionalDroneCombs;
    @Expose
    @SerializedName("additional_feeding_combs")
    private Integer additionalFeedingCombs;

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getApiaryId() {
        return apiaryId;
    }

    public void setApiaryId(String apiaryId) {
        this.apiaryId = apiaryId;
    }

    public String getApiaryName() {
        return apiaryName;
    }

    public void setApiaryName(String apiaryName) {
        this.apiaryName = apiaryName;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSwarmId() {
        return swarmId;
    }

    public void setSwarmId(String swarmId) {
        this.swarmId = swarmId;
    }

    public String getNucColony1Id() {
        return nucColony1Id;
    }

    public void setNucColony1Id(String nucColony1Id) {
        this.nucColony1Id = nucColony1Id;
    }

    public String getNucColony1Name() {
        return nucColony1Name;
    }

    public void setNucColony1Name(String nucColony1Name) {
        this.nucColony1Name = nucColony1Name;
    }

    /**
     * Returns the boxed count; unboxing a null result, as in int n = getNucColony1Combs(), throws
     * NullPointerException.
     */
    public Integer getNucColony1Combs() {
        return nucColony1Combs;
    }

    public void setNucColony1Combs(Integer nucColony1Combs) {
        this.nucColony1Combs = nucColony1Combs;
    }

    public String getNucColony2Id() {
        return nucColony2Id;
    }

    public void setNucColony2Id(String nucColony2Id) {
        this.nucColony2Id = nucColony2Id;
    }

    public String getNucColony2Name() {
        return nucColony2Name;
    }

    public void setNucColony2Name(String nucColony2Name) {
        this.nucColony2Name = nucColony2Name;
    }

    public Integer getNucColony2Combs() {
        return nucColony2Combs;
    }

    public void setNucColony2Combs(Integer nucColony2Combs) {
        this.nucColony2Combs = nucColony2Combs;
    }

    public String getNucColony3Id() {
        return nucColony3Id;
    }

    public void setNucColony3Id(String nucColony3Id) {
        this.nucColony3Id = nucColony3Id;
    }

    public String getNucColony3Name() {
        return nucColony3Name;
    }

    public void setNucColony3Name(String nucColony3Name) {
        this.nucColony3Name = nucColony3Name;
    }

    public Integer getNucColony3Combs() {
        return nucColony3Combs;
    }

    public void setNucColony3Combs(Integer nucColony3Combs) {
        this.nucColony3Combs = nucColony3Combs;
    }

    /**
     * No total of combs is kept. A caller adding these counts must handle null first, since
     * unboxing a null Integer in an addition throws NullPointerException.
     */
    public Integer getAdditionalBroodCombs() {
        return additionalBroodCombs;
    }

    public void setAdditionalBroodCombs(Integer additionalBroodCombs) {
        this.additionalBroodCombs = additionalBroodCombs;
    }

    public Integer getAdditionalHoneyCombs() {
        return additionalHoneyCombs;
    }

    public void setAdditionalHoneyCombs(Integer additionalHoneyCombs) {
        this.additionalHoneyCombs = additionalHoneyCombs;
    }

    public Integer getAdditionalDroneCombs() {
        return additionalDroneCombs;
    }

    public void setAdditionalDroneCombs(Integer additionalDroneCombs) {
        this.additionalDroneCombs = additionalDroneCombs;
    }

    public Integer getAdditionalFeedingCombs() {
        return additionalFeedingCombs;
    }

    public void setAdditionalFeedingCombs(Integer additionalFeedingCombs) {
        this.additionalFeedingCombs = additionalFeedingCombs;
    }
}
