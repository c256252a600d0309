/*
 * Root body for DataExportService.requestPDF, which Gson turns into one JSON object holding an
 * apiaries array, header fields for the document and user, the device os and version, and a set of
 * translation_* strings. The class does no formatting, validation or derivation; it keeps what the
 * caller sets, and Gson writes each non-null field under its SerializedName key. Retrofit converts
 * the body when the call executes, so every field is filled in before that point.
 */
package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PDFDataModel implements Serializable {
  /**
   * A fixed value keeps Java serialization compatible across class changes; Gson ignores it
   * because it is static.
   */
  private static final long serialVersionUID = 9063449716544399322L;

  /**
   * Starts as an empty list, so an export with no apiaries still sends apiaries as an empty array
   * instead of dropping the key.
   */
  @SerializedName("apiaries")
  @Expose
  private List<Apiary> apiaries = new ArrayList<>();

  /**
   * Title and date are plain strings sent verbatim; no date is computed or formatted here.
   */
  @SerializedName("title")
  @Expose
  private String title;

  @SerializedName("date")
  @Expose
  private String date;

  /**
   * User name and email are copied into the body as given, and any left null is omitted by default
   * Gson.
   */
  @SerializedName("user_fname")
  @Expose
  private String userFname;

  @SerializedName("user_lname")
  @Expose
  private String userLname;

  @SerializedName("user_email")
  @Expose
  private String userEmail;

  /**
   * Os and version are free strings set by the caller; nothing here reads them from the device.
   */
  @SerializedName("os")
  @Expose
  private String os;

  @SerializedName("version")
  @Expose
  private String version;

  /**
   * Each translation_* field is an independent string set by the caller and never derived from
   * another field. Changing a SerializedName changes the key that reaches the server, whereas
   * renaming the Java field does not; for example translationFeedingFeeding is sent as
   * translation_feeding_feeding.
   */
  @SerializedName("translation_inspections")
  @Expose
  private String translationInspections;

  @SerializedName("translation_gentleness")
  @Expose
  private String translationGentleness;

  @SerializedName("translation_brood_pattern")
  @Expose
  private String translationBroodPattern;

  @SerializedName("translation_seen")
  @Expose
  private String translationSeen;

  @SerializedName("translation_flying_activity")
  @Expose
  private String translationFlyingActivity;

  @SerializedName("translation_actions")
  @Expose
  private String translationActions;

  @SerializedName("translation_action_honey_harvest")
  @Expose
  private String translationActionHoneyHarvest;

  @SerializedName("translation_honey_type")
  @Expose
  private String translationHoneyType;

  @SerializedName("translation_honey_weight")
  @Expose
  private String translationHoneyWeight;

  @SerializedName("translation_action_feeding")
  @Expose
  private String translationActionFeeding;

  @SerializedName("translation_feeding_feeding")
  @Expose
  private String translationFeedingFeeding;

  @SerializedName("translation_feeding_amount")
  @Expose
  private String translationFeedingAmount;

  @SerializedName("translation_action_varroa_diseases")
  @Expose
  private String translationActionVarroaDiseases;

  @SerializedName("translation_varroa_diseases_event")
  @Expose
  private String translationVarroaDiseasesEvent;

  @SerializedName("translation_varroa_diseases_details")
  @Expose
  private String translationVarroaDiseasesDetails;

  @SerializedName("translation_action_remarks")
  @Expose
  private String translationActionRemarks;

  @SerializedName("translation_remarks_details")
  @Expose
  private String translationRemarksDetails;

  @SerializedName("translation_studbook_number")
  @Expose
  private String translationStudbookNumber;

  /**
   * The accessors only read and write fields, with no copying or checks, so passing null to a
   * setter removes that key from the JSON produced by default Gson.
   */
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getUserFname() {
    return userFname;
  }

  public void setUserFname(String userFname) {
    this.userFname = userFname;
  }

  public String getUserLname() {
    return userLname;
  }

  public void setUserLname(String userLname) {
    this.userLname = userLname;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }

  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getTranslationInspections() {
    return translationInspections;
  }

  public void setTranslationInspections(String translationInspections) {
    this.translationInspections = translationInspections;
  }

  public String getTranslationGentleness() {
    return translationGentleness;
  }

  public void setTranslationGentleness(String translationGentleness) {
    this.translationGentleness = translationGentleness;
  }

  public String getTranslationBroodPattern() {
    return translationBroodPattern;
  }

  public void setTranslationBroodPattern(String translationBroodPattern) {
    this.translationBroodPattern = translationBroodPattern;
  }

  public String getTranslationSeen() {
    return translationSeen;
  }

  public void setTranslationSeen(String translationSeen) {
    this.translationSeen = translationSeen;
  }

  public String getTranslationFlyingActivity() {
    return translationFlyingActivity;
  }

  public void setTranslationFlyingActivity(String translationFlyingActivity) {
    this.translationFlyingActivity = translationFlyingActivity;
  }

  public String getTranslationActions() {
    return translationActions;
  }

  public void setTranslationActions(String translationActions) {
    this.translationActions = translationActions;
  }

  public String getTranslationActionHoneyHarvest() {
    return translationActionHoneyHarvest;
  }

  public void setTranslationActionHoneyHarvest(String translationActionHoneyHarvest) {
    this.translationActionHoneyHarvest = translationActionHoneyHarvest;
  }

  /**
   * Gson serializes the fields directly, so the order in which these accessors are declared has no
   * effect on the output.
   */
  public String getTranslationHoneyWeight() {
    return translationHoneyWeight;
  }

  public void setTranslationHoneyWeight(String translationHoneyWeight) {
    this.translationHoneyWeight = translationHoneyWeight;
  }

  public String getTranslationHoneyType() {
    return translationHoneyType;
  }

  public void setTranslationHoneyType(String translationHoneyType) {
    this.translationHoneyType = translationHoneyType;
  }

  public String getTranslationActionFeeding() {
    return translationActionFeeding;
  }

  public void setTranslationActionFeeding(String translationActionFeeding) {
    this.translationActionFeeding = translationActionFeeding;
  }

  public String getTranslationFeedingFeeding() {
    return translationFeedingFeeding;
  }

  public void setTranslationFeedingFeeding(String translationFeedingFeeding) {
    this.translationFeedingFeeding = translationFeedingFeeding;
  }

  public String getTranslationFeedingAmount() {
    return translationFeedingAmount;
  }

  public void setTranslationFeedingAmount(String translationFeedingAmount) {
    this.translationFeedingAmount = translationFeedingAmount;
  }

  public String getTranslationActionVarroaDiseases() {
    return translationActionVarroaDiseases;
  }

  public void setTranslationActionVarroaDiseases(String translationActionVarroaDiseases) {
    this.translationActionVarroaDiseases = translationActionVarroaDiseases;
  }

  public String getTranslationVarroaDiseasesEvent() {
    return translationVarroaDiseasesEvent;
  }

  public void setTranslationVarroaDiseasesEvent(String translationVarroaDiseasesEvent) {
    this.translationVarroaDiseasesEvent = translationVarroaDiseasesEvent;
  }

  public String getTranslationVarroaDiseasesDetails() {
    return translationVarroaDiseasesDetails;
  }

  public void setTranslationVarroaDiseasesDetails(String translationVarroaDiseasesDetails) {
    this.translationVarroaDiseasesDetails = translationVarroaDiseasesDetails;
  }

  public String getTranslationActionRemarks() {
    return translationActionRemarks;
  }

  public void setTranslationActionRemarks(String translationActionRemarks) {
    this.translationActionRemarks = translationActionRemarks;
  }

  public String getTranslationRemarksDetails() {
    return translationRemarksDetails;
  }

  public void setTranslationRemarksDetails(String translationRemarksDetails) {
    this.translationRemarksDetails = translationRemarksDetails;
  }

  public String getTranslationStudbookNumber() {
    return translationStudbookNumber;
  }

  public void setTranslationStudbookNumber(String translationStudbookNumber) {
    this.translationStudbookNumber = translationStudbookNumber;
  }

  /**
   * Returns the live list, so callers add apiaries in place; passing null to setApiaries makes
   * getApiaries return null and drops the apiaries key.
   */
  public List<Apiary> getApiaries() {
    return apiaries;
  }

  public void setApiaries(List<Apiary> apiaries) {
    this.apiaries = apiaries;
  }
}
