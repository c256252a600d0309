/*
 * Represents one reminder action for Gson. It holds the shared action, apiary, box and colony
 * identifiers, the date on which to remind and a remark. All of them are Strings under
 * @SerializedName keys. The accessors pass values through untouched, and Gson reaches the fields
 * directly.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionReminder {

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
     * Stored as text rather than a date type, so no format is checked and nothing compares it with
     * action_date. Text order matches date order only for year-first formats. In day-first text,
     * "09.03" sorts before "10.02" even though 10 February comes earlier.
     */
    @Expose
    @SerializedName("date_to_be_reminded")
    private String dateToBeReminded;
    /**
     * Free text with no length limit. Null or empty are both accepted, and null is omitted from
     * the output unless nulls are serialized.
     */
    @Expose
    @SerializedName("remark")
    private String remark;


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

    public String getDateToBeReminded() {
        return dateToBeReminded;
    }

    public void setDateToBeReminded(String dateToBeReminded) {
        this.dateToBeReminded = dateToBeReminded;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
