/*
 * Carries one colony inspection for Gson: identifiers and names that place it in an apiary, box
 * and colony, integer ratings, Boolean sightings and free-text remarks. Each field is bound to a
 * snake_case JSON key and marked @Expose. No field has an initializer, so every value is null
 * until it is set or read from JSON. With Gson's default settings, null fields are left out of the
 * serialized output instead of being written as null. Getters return exactly what was stored, and
 * setters assign without checks.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XInspection {

    @SerializedName("inspection_date")
    @Expose
    private String inspectionDate;
    @SerializedName("inspection_id")
    @Expose
    private String inspectionId;
    @SerializedName("apiary_id")
    @Expose
    private String apiaryId;
    @SerializedName("apiary_name")
    @Expose
    private String apiaryName;
    @SerializedName("box_id")
    @Expose
    private String boxId;
    @SerializedName("box_name")
    @Expose
    private String boxName;
    @SerializedName("colony_id")
    @Expose
    private String colonyId;
    /**
     * The four ratings and flyingActivity are boxed Integers with no range check here. Reading one
     * into an int before it is set throws NullPointerException through auto-unboxing.
     */
    @SerializedName("strength")
    @Expose
    private Integer strength;
    @SerializedName("feeding")
    @Expose
    private Integer feeding;
    @SerializedName("temper")
    @Expose
    private Integer temper;
    @SerializedName("brood_pattern")
    @Expose
    private Integer broodPattern;
    /**
     * The seen flags are Boolean rather than boolean, so each has three states: true, false, and
     * null for not recorded. A null flag is omitted from default Gson output.
     */
    @SerializedName("seen_queen")
    @Expose
    private Boolean seenQueen;
    @SerializedName("seen_eggs")
    @Expose
    private Boolean seenEggs;
    @SerializedName("seen_brood_open")
    @Expose
    private Boolean seenBroodOpen;
    @SerializedName("seen_brood_closed")
    @Expose
    private Boolean seenBroodClosed;
    @SerializedName("seen_swarming_cells")
    @Expose
    private Boolean seenSwarmingCells;
    @SerializedName("flying_activity")
    @Expose
    private Integer flyingActivity;
    /**
     * Free text is stored unchanged, and escaping of quotes or line breaks is left to Gson when
     * the object is written.
     */
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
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

    public Integer getStrength() {
        return strength;
    }

    public void setStrength(Integer strength) {
        this.strength = strength;
    }

    public Integer getFeeding() {
        return feeding;
    }

    public void setFeeding(Integer feeding) {
        this.feeding = feeding;
    }

    public Integer getTemper() {
        return temper;
    }

    public void setTemper(Integer temper) {
        this.temper = temper;
    }

    public Integer getBroodPattern() {
        return broodPattern;
    }

    public void setBroodPattern(Integer broodPattern) {
        this.broodPattern = broodPattern;
    }

    /**
     * Returns the boxed Boolean. Using it directly in an if condition unboxes it and throws
     * NullPointerException while it is still null.
     */
    public Boolean getSeenQueen() {
        return seenQueen;
    }

    public void setSeenQueen(Boolean seenQueen) {
        this.seenQueen = seenQueen;
    }

    public Boolean getSeenEggs() {
        return seenEggs;
    }

    public void setSeenEggs(Boolean seenEggs) {
        this.seenEggs = seenEggs;
    }

    public Boolean getSeenBroodOpen() {
        return seenBroodOpen;
    }

    public void setSeenBroodOpen(Boolean seenBroodOpen) {
        this.seenBroodOpen = seenBroodOpen;
    }

    public Boolean getSeenBroodClosed() {
        return seenBroodClosed;
    }

    public void setSeenBroodClosed(Boolean seenBroodClosed) {
        this.seenBroodClosed = seenBroodClosed;
    }

    public Boolean getSeenSwarmingCells() {
        return seenSwarmingCells;
    }

    public void setSeenSwarmingCells(Boolean seenSwarmingCells) {
        this.seenSwarmingCells = seenSwarmingCells;
    }

    public Integer getFlyingActivity() {
        return flyingActivity;
    }

    public void setFlyingActivity(Integer flyingActivity) {
        this.flyingActivity = flyingActivity;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Setting null clears the remark, which then drops out of default Gson output like the other
     * unset fields.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
