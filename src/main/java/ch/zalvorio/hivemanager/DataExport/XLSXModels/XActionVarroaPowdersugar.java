/*
 * Holds one varroa powdered-sugar action record as a plain Gson bean. Each field is bound to a
 * snake_case JSON key through @SerializedName and carries @Expose, so it is still read and written
 * when Gson is built with excludeFieldsWithoutExposeAnnotation. Identifier and name fields start
 * as empty strings and counts start at 0. An instance that is never filled, or one read from JSON
 * lacking a key, therefore yields "" and 0 instead of null, because Gson runs the field
 * initializers through the implicit no-arg constructor. Getters and setters only read and assign,
 * and nothing is validated or derived.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XActionVarroaPowdersugar {

    @SerializedName("action_date")
    @Expose
    private String actionDate = "";
    @SerializedName("action_id")
    @Expose
    private String actionId = "";
    @SerializedName("apiary_id")
    @Expose
    private String apiaryId = "";
    @SerializedName("apiary_name")
    @Expose
    private String apiaryName = "";
    @SerializedName("box_id")
    @Expose
    private String boxId = "";
    @SerializedName("box_name")
    @Expose
    private String boxName = "";
    @SerializedName("colony_id")
    @Expose
    private String colonyId = "";
    /**
     * The three bees/varroa pairs are stored as separate numbered fields (1 to 3) rather than a
     * list, so each value gets its own JSON key. The class does not check that any count is
     * non-negative.
     */
    @SerializedName("bees_1")
    @Expose
    private Integer bees1 =0;
    @SerializedName("varroa_1")
    @Expose
    private Integer varroa1 =0;
    @SerializedName("bees_2")
    @Expose
    private Integer bees2 =0;
    @SerializedName("varroa_2")
    @Expose
    private Integer varroa2 =0;
    @SerializedName("bees_3")
    @Expose
    private Integer bees3 =0;
    @SerializedName("varroa_3")
    @Expose
    private Integer varroa3 =0;
    /**
     * Kept as a String and never calculated from the counts in this class, so whatever the caller
     * sets is written as is.
     */
    @SerializedName("varroa_infestation")
    @Expose
    private String varroaInfestation = "";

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

    public Integer getBees1() {
        return bees1;
    }

    /**
     * Passing null replaces the 0 default, and a later getBees1() then returns null. Unboxing that
     * to int throws NullPointerException, and the same holds for the other count setters.
     */
    public void setBees1(Integer bees1) {
        this.bees1 = bees1;
    }

    public Integer getVarroa1() {
        return varroa1;
    }

    public void setVarroa1(Integer varroa1) {
        this.varroa1 = varroa1;
    }

    public Integer getBees2() {
        return bees2;
    }

    public void setBees2(Integer bees2) {
        this.bees2 = bees2;
    }

    public Integer getVarroa2() {
        return varroa2;
    }

    public void setVarroa2(Integer varroa2) {
        this.varroa2 = varroa2;
    }

    public Integer getBees3() {
        return bees3;
    }

    public void setBees3(Integer bees3) {
        this.bees3 = bees3;
    }

    public Integer getVarroa3() {
        return varroa3;
    }

    public void setVarroa3(Integer varroa3) {
        this.varroa3 = varroa3;
    }

    public String getVarroaInfestation() {
        return varroaInfestation;
    }

    public void setVarroaInfestation(String varroaInfestation) {
        this.varroaInfestation = varroaInfestation;
    }
}
