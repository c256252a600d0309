/*
 * Models one varroa-count action for Gson. It holds the shared action, apiary, box and colony
 * identifiers plus an insertion date, a counted number and a daily mite drop. Each field maps to a
 * snake_case key through @SerializedName. Gson reads and writes the fields by reflection, so the
 * accessors carry no logic, and no field is derived from another.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionVarroaCount {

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
     * Text, like action_date. This class does not compute the days between insertion_date and
     * action_date, and it does not check that one comes before the other.
     */
    @Expose
    @SerializedName("insertion_date")
    private String insertionDate;
    /**
     * A Double, so Gson writes a count of 12 as 12.0 and keeps a fractional count such as 12.5. It
     * stays null when unset.
     */
    @Expose
    @SerializedName("counted_varroas")
    private Double countedVarroas;
    /**
     * Unlike the count, this is a String, so no arithmetic is done on it here and any formatting
     * in the value is carried through as written. This class does not derive it from
     * counted_varroas.
     */
    @Expose
    @SerializedName("daily_mite_drop")
    private String dailyMiteDrop;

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

    public String getInsertionDate() {
        return insertionDate;
    }

    public void setInsertionDate(String insertionDate) {
        this.insertionDate = insertionDate;
    }

    public Double getCountedVarroas() {
        return countedVarroas;
    }

    public void setCountedVarroas(Double countedVarroas) {
        this.countedVarroas = countedVarroas;
    }

    public String getDailyMiteDrop() {
        return dailyMiteDrop;
    }

    /**
     * Stores the text as passed. The count is not updated, and no check ties the two together.
     */
    public void setDailyMiteDrop(String dailyMiteDrop) {
        this.dailyMiteDrop = dailyMiteDrop;
    }
}
