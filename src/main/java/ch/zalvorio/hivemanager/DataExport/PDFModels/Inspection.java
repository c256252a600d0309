/*
 * Gson-mapped record of one inspection of a hive, carried in that hive's inspections list in the
 * PDF export body. Apart from the date string, every observation is a boxed Integer sent under its
 * snake_case key. The class only stores values; it applies no range or consistency checks, so the
 * meaning of each number is set by whoever fills it.
 */
package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inspection implements Serializable {

  /**
   * A fixed value keeps Java serialization compatible; Gson ignores it because it is static.
   */
  private static final long serialVersionUID = -3329447272361382605L;
  /**
   * The date is a plain string sent as given, with no parsing or format check here.
   */
  @SerializedName("inspection_date")
  @Expose
  private String inspectionDate;

  /**
   * Integer rather than int, so an observation that is never set stays null and default Gson
   * leaves it out, keeping a missing value distinct from zero in the output.
   */
  @SerializedName("strength")
  @Expose
  private Integer strength;

  @SerializedName("feeding")
  @Expose
  private Integer feeding;

  @SerializedName("gentleness")
  @Expose
  private Integer gentleness;

  @SerializedName("brood_pattern")
  @Expose
  private Integer broodPattern;

  /**
   * The seen_* values are Integers, not booleans, so they go over the wire as JSON numbers.
   */
  @SerializedName("seen_queen")
  @Expose
  private Integer seenQueen;

  @SerializedName("seen_eggs")
  @Expose
  private Integer seenEggs;

  @SerializedName("seen_brood_open")
  @Expose
  private Integer seenBroodOpen;

  @SerializedName("seen_brood_closed")
  @Expose
  private Integer seenBroodClosed;

  @SerializedName("seen_swarming_cells")
  @Expose
  private Integer seenSwarmingCells;

  @SerializedName("flying_activity")
  @Expose
  private Integer flyingActivity;

  public String getInspectionDate() {
    return inspectionDate;
  }

  public void setInspectionDate(String inspectionDate) {
    this.inspectionDate = inspectionDate;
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

  public Integer getGentleness() {
    return gentleness;
  }

  public void setGentleness(Integer gentleness) {
    this.gentleness = gentleness;
  }

  public Integer getBroodPattern() {
    return broodPattern;
  }

  public void setBroodPattern(Integer broodPattern) {
    this.broodPattern = broodPattern;
  }

  public Integer getSeenQueen() {
    return seenQueen;
  }

  public void setSeenQueen(Integer seenQueen) {
    this.seenQueen = seenQueen;
  }

  public Integer getSeenEggs() {
    return seenEggs;
  }

  public void setSeenEggs(Integer seenEggs) {
    this.seenEggs = seenEggs;
  }

  public Integer getSeenBroodOpen() {
    return seenBroodOpen;
  }

  public void setSeenBroodOpen(Integer seenBroodOpen) {
    this.seenBroodOpen = seenBroodOpen;
  }

  public Integer getSeenBroodClosed() {
    return seenBroodClosed;
  }

  public void setSeenBroodClosed(Integer seenBroodClosed) {
    this.seenBroodClosed = seenBroodClosed;
  }

  public Integer getSeenSwarmingCells() {
    return seenSwarmingCells;
  }

  public void setSeenSwarmingCells(Integer seenSwarmingCells) {
    this.seenSwarmingCells = seenSwarmingCells;
  }

  public Integer getFlyingActivity() {
    return flyingActivity;
  }

  public void setFlyingActivity(Integer flyingActivity) {
    this.flyingActivity = flyingActivity;
  }
}
