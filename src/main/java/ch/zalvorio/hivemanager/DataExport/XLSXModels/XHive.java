/*
 * Describes one hive for Gson: its box, the apiary it stands in, the colony living in it and that
 * colony's queen. Each value is tied to a snake_case JSON key and marked @Expose, so
 * annotation-based exclusion keeps it. Every field starts non-null, with strings as "" and
 * queenYear as 0. Unset values therefore appear as empty strings or 0 in output, and they survive
 * deserialization of JSON that omits the key because Gson runs the field initializers through the
 * implicit no-arg constructor. Accessors are plain reads and writes with no checks.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XHive {

    @SerializedName("box_name")
    @Expose
    private String boxName = "";
    @SerializedName("box_id")
    @Expose
    private String boxId = "";
    @SerializedName("hive_type")
    @Expose
    private String hiveType = "";

    /**
     * Apiary, colony and queen data are flattened into this object as separate fields rather than
     * nested objects. Each one is therefore written as a top-level key of the hive record.
     */
    @SerializedName("apiary_id")
    @Expose
    private String apiaryId = "";
    @SerializedName("apiary_name")
    @Expose
    private String apiaryName = "";

    @SerializedName("colony_id")
    @Expose
    private String colonyId = "";
    @SerializedName("colony_type")
    @Expose
    private String colonyType = "";

    @SerializedName("queen_id")
    @Expose
    private String queenId = "";
    @SerializedName("queen_origin")
    @Expose
    private String queenOrigin = "";
    @SerializedName("queen_colour")
    @Expose
    private String queenColour = "";
    /**
     * queenNumber and queenStudbookNumber are Strings, so leading zeros or non-digit characters
     * are kept exactly as given. Only queenYear is numeric.
     */
    @SerializedName("queen_number")
    @Expose
    private String queenNumber = "";
    @SerializedName("queen_race")
    @Expose
    private String queenRace = "";
    /**
     * 0 is both the initial value and a settable year, so a reader cannot tell an unset year from
     * an explicit 0.
     */
    @SerializedName("queen_year")
    @Expose
    private Integer queenYear = 0;
    @SerializedName("queen_studbook_number")
    @Expose
    private String queenStudbookNumber = "";

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }


    public String getHiveType() {
        return hiveType;
    }

    public void setHiveType(String hiveType) {
        this.hiveType = hiveType;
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

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getColonyType() {
        return colonyType;
    }

    public void setColonyType(String colonyType) {
        this.colonyType = colonyType;
    }

    public String getQueenId() {
        return queenId;
    }

    public void setQueenId(String queenId) {
        this.queenId = queenId;
    }

    public String getQueenOrigin() {
        return queenOrigin;
    }

    public void setQueenOrigin(String queenOrigin) {
        this.queenOrigin = queenOrigin;
    }

    public String getQueenColour() {
        return queenColour;
    }

    public void setQueenColour(String queenColour) {
        this.queenColour = queenColour;
    }

    public String getQueenNumber() {
        return queenNumber;
    }

    public void setQueenNumber(String queenNumber) {
        this.queenNumber = queenNumber;
    }

    public String getQueenRace() {
        return queenRace;
    }

    public void setQueenRace(String queenRace) {
        this.queenRace = queenRace;
    }

    public Integer getQueenYear() {
        return queenYear;
    }

    /**
     * Accepts null, which replaces the 0 default. getQueenYear() then returns null, and
     * auto-unboxing that value throws NullPointerException.
     */
    public void setQueenYear(Integer queenYear) {
        this.queenYear = queenYear;
    }

    public String getQueenStudbookNumber() {
        return queenStudbookNumber;
    }

    public void setQueenStudbookNumber(String queenStudbookNumber) {
        this.queenStudbookNumber = queenStudbookNumber;
    }
}
