/*
 * One hive in the PDF export body: the hive and queen details plus five lists of inspections and
 * actions, each written by Gson as a JSON array under its SerializedName key. The lists start
 * empty, so a hive with no recorded entries still produces empty arrays instead of missing keys.
 * The getters return the stored lists themselves, so callers can fill them in place or swap them
 * out through the setters.
 */
package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hive implements Serializable {

  /**
   * A fixed value keeps Java serialization compatible when the class changes; altering it makes
   * previously serialized hives unreadable.
   */
  private static final long serialVersionUID = -8605360754946508770L;
  @SerializedName("name")
  @Expose
  private String name;

  @SerializedName("colony_type")
  @Expose
  private String colonyType;

  @SerializedName("hive_type")
  @Expose
  private String hiveType;

  /**
   * Queen colour and year are boxed Integers, so unset values stay null and default Gson omits
   * their keys instead of sending zero.
   */
  @SerializedName("queen_colour")
  @Expose
  private Integer queenColour;

  @SerializedName("queen_year")
  @Expose
  private Integer queenYear;

  @SerializedName("queen_number")
  @Expose
  private String queenNumber;

  @SerializedName("queen_race")
  @Expose
  private String queenRace;

  @SerializedName("queen_studbook_number")
  @Expose
  private String queenStudbookNumber;

  /**
   * Initialized eagerly so getInspections never returns null unless a caller passes null to the
   * setter.
   */
  @SerializedName("inspections")
  @Expose
  private List<Inspection> inspections = new ArrayList<>();

  @SerializedName("action_honey_harvest")
  @Expose
  private List<ActionHoneyHarvest> actionHoneyHarvest = new ArrayList<>();

  @SerializedName("action_feeding")
  @Expose
  private List<ActionFeeding> actionFeeding = new ArrayList<>();

  @SerializedName("action_varroa_diseases")
  @Expose
  private List<ActionVarroaDisease> actionVarroaDiseases = new ArrayList<>();

  @SerializedName("action_remarks")
  @Expose
  private List<ActionRemark> actionRemarks = new ArrayList<>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColonyType() {
    return colonyType;
  }

  public void setColonyType(String colonyType) {
    this.colonyType = colonyType;
  }

  public String getHiveType() {
    return hiveType;
  }

  public void setHiveType(String hiveType) {
    this.hiveType = hiveType;
  }

  public Integer getQueenColour() {
    return queenColour;
  }

  public void setQueenColour(Integer queenColour) {
    this.queenColour = queenColour;
  }

  public Integer getQueenYear() {
    return queenYear;
  }

  public void setQueenYear(Integer queenYear) {
    this.queenYear = queenYear;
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

  public String getQueenStudbookNumber() {
    return queenStudbookNumber;
  }

  public void setQueenStudbookNumber(String queenStudbookNumber) {
    this.queenStudbookNumber = queenStudbookNumber;
  }

  /**
   * Returns the live list, not a copy, so entries added by the caller become part of the
   * serialized hive.
   */
  public List<Inspection> getInspections() {
    return inspections;
  }

  /**
   * Passing null replaces the empty default; Gson then omits the inspections key and
   * getInspections returns null.
   */
  public void setInspections(List<Inspection> inspections) {
    this.inspections = inspections;
  }

  public List<ActionHoneyHarvest> getActionHoneyHarvest() {
    return actionHoneyHarvest;
  }

  public void setActionHoneyHarvest(List<ActionHoneyHarvest> actionHoneyHarvest) {
    this.actionHoneyHarvest = actionHoneyHarvest;
  }

  public List<ActionFeeding> getActionFeeding() {
    return actionFeeding;
  }

  public void setActionFeeding(List<ActionFeeding> actionFeeding) {
    this.actionFeeding = actionFeeding;
  }

  public List<ActionVarroaDisease> getActionVarroaDiseases() {
    return actionVarroaDiseases;
  }

  public void setActionVarroaDiseases(List<ActionVarroaDisease> actionVarroaDiseases) {
    this.actionVarroaDiseases = actionVarroaDiseases;
  }

  public List<ActionRemark> getActionRemarks() {
    return actionRemarks;
  }

  public void setActionRemarks(List<ActionRemark> actionRemarks) {
    this.actionRemarks = actionRemarks;
  }
}
