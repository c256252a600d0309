package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Record of a varroa treatment with the shared action keys plus treatment, method, amount and the
 * batch (charge) number of the product used.
 */
public class XActionVarroaTreatment {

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
    @Expose
    @SerializedName("treatment")
    private String treatment;
    @Expose
    @SerializedName("method")
    private String method;
    /**
     * Boxed so that a missing amount stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("batch_number")
    private String batchNumber;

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

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }
}
