/*
 * Models one move action for Gson. It pairs the usual action, apiary, box and colony identifiers
 * with a from/to pair of apiary ids and names. Each field is a String mapped to its snake_case key
 * by @SerializedName and reached through a plain getter and setter. Nothing ties the pairs
 * together, so a record with a from id but no from name, or with equal from and to apiaries, is
 * stored as given.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionMove {

    @Expose
    @SerializedName("action_id")
    private String actionId;
    @Expose
    @SerializedName("action_date")
    private String actionDate;
    /**
     * apiary_id is a separate field from both ends of the move. This class does not relate it to
     * apiary_from_id or apiary_to_id, and it does not keep them equal.
     */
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
     * From and to are two independent id/name pairs. Each half is null until it is set, and a null
     * half is left out of the output unless nulls are serialized.
     */
    @Expose
    @SerializedName("apiary_from_id")
    private String apiaryFromId;
    @Expose
    @SerializedName("apiary_from_name")
    private String apiaryFromName;
    @Expose
    @SerializedName("apiary_to_id")
    private String apiaryToId;
    /**
     * Setting this name does not update apiaryToId, and the reverse holds too; callers must set
     * both halves of each pair.
     */
    @Expose
    @SerializedName("apiary_to_name")
    private String apiaryToName;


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

    public String getApiaryFromId() {
        return apiaryFromId;
    }

    public void setApiaryFromId(String apiaryFromId) {
        this.apiaryFromId = apiaryFromId;
    }

    public String getApiaryFromName() {
        return apiaryFromName;
    }

    public void setApiaryFromName(String apiaryFromName) {
        this.apiaryFromName = apiaryFromName;
    }

    public String getApiaryToId() {
        return apiaryToId;
    }

    public void setApiaryToId(String apiaryToId) {
        this.apiaryToId = apiaryToId;
    }

    public String getApiaryToName() {
        return apiaryToName;
    }

    public void setApiaryToName(String apiaryToName) {
        this.apiaryToName = apiaryToName;
    }
}
