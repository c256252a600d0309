/*
 * Models one honey-harvest action for Gson. It has the shared action, apiary, box and colony
 * identifiers, a honey type as text and a weight as a whole number. Each field is bound to its
 * snake_case key by @SerializedName and reached through a getter and setter that store and return
 * the value unchanged. An absent key leaves its field null.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionHoneyHarvest {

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
     * Plain text, with no list of allowed honey types checked in this class.
     */
    @Expose
    @SerializedName("honey_type")
    private String honeyType;
    /**
     * A whole number, with no unit fixed in this class. A fractional JSON weight such as 1.5
     * cannot be read into it and makes Gson reject the input. A missing weight stays null rather
     * than 0.
     */
    @Expose
    @SerializedName("weight")
    private Integer weight;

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

    public String getHoneyType() {
        return honeyType;
    }

    public void setHoneyType(String honeyType) {
        this.honeyType = honeyType;
    }

    /**
     * Returns the boxed value as stored; unboxing a null result, as in int w = getWeight(), throws
     * NullPointerException.
     */
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
