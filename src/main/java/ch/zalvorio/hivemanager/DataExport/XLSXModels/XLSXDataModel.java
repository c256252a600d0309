/*
 * Acts as the root object of one export: a header of title, date, user name and email, os and
 * version strings, followed by one list per record type. The record types are apiaries, hives,
 * inspections and eleven kinds of action. Gson maps each field to its snake_case key, and @Expose
 * keeps all of them under annotation-based exclusion. When deserializing, Gson builds each list
 * element as the declared element type. Records such as XHive and XInspection carry their own
 * apiary and box identifiers rather than being nested under an apiary.
 */
package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XLSXDataModel {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * date is a String, so its format is whatever the caller sets, and no parsing or formatting
     * happens in this class.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("user_fname")
    @Expose
    private String userFname;
    @SerializedName("user_lname")
    @Expose
    private String userLname;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("version")
    @Expose
    private String version;

    /**
     * All lists start explicitly null, not empty, so a getter returns null until its setter runs
     * or Gson reads the key. With Gson's default settings, a null list is left out of the JSON
     * entirely, while an empty list is written as [].
     */
    @SerializedName("apiaries")
    @Expose
    private List<XApiary> apiaries = null;
    @SerializedName("hives")
    @Expose
    private List<XHive> hives = null;
    @SerializedName("inspections")
    @Expose
    private List<XInspection> inspections = null;

    @SerializedName("action_honey_harvest")
    @Expose
    private List<XActionHoneyHarvest> actionHoneyHarvest = null;
    @SerializedName("action_feeding")
    @Expose
    private List<XActionFeeding> actionFeeding = null;
    @SerializedName("action_move")
    @Expose
    private List<XActionMove> actionMove = null;
    @SerializedName("action_reminder")
    @Expose
    private List<XActionReminder> actionReminder = null;
    @SerializedName("action_swarmed_away")
    @Expose
    private List<XActionSwarmedAway> actionSwarmedAway = null;
    @SerializedName("action_varroa_treatment")
    @Expose
    private List<XActionVarroaTreatment> actionVarroaTreatment = null;

    /**
     * Each action kind has its own list and element type, so the export holds one array per kind
     * under its own key. For example, powder-sugar actions are stored as XActionVarroaPowdersugar
     * objects under action_varroa_powdersugar.
     */
    @SerializedName("action_varroa_count")
    @Expose
    private List<XActionVarroaCount> actionVarroaCount = null;
    @SerializedName("action_varroa_powdersugar")
    @Expose
    private List<XActionVarroaPowdersugar> actionVarroaPowdersugar = null;

    @SerializedName("action_disease")
    @Expose
    private List<XActionDisease> actionDisease = null;
    @SerializedName("action_died")
    @Expose
    private List<XActionDied> actionDied = null;
    @SerializedName("action_new_colony")
    @Expose
    private List<XActionNewColony> actionNewColony = null;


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

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this model
     * serializes.
     */
    public List<XApiary> getApiaries() {
        return apiaries;
    }

    /**
     * Keeps a reference to the passed list rather than copying it, so later changes the caller
     * makes to that list show up in this model. Passing null removes the array from default Gson
     * output.
     */
    public void setApiaries(List<XApiary> apiaries) {
        this.apiaries = apiaries;
    }

    public List<XHive> getHives() {
        return hives;
    }

    public void setHives(List<XHive> hives) {
        this.hives = hives;
    }

    public List<XInspection> getInspections() {
        return inspections;
    }

    public void setInspections(List<XInspection> inspections) {
        this.inspections = inspections;
    }

    public List<XActionHoneyHarvest> getActionHoneyHarvest() {
        return actionHoneyHarvest;
    }

    public void setActionHoneyHarvest(List<XActionHoneyHarvest> actionHoneyHarvest) {
        this.actionHoneyHarvest = actionHoneyHarvest;
    }

    public List<XActionFeeding> getActionFeeding() {
        return actionFeeding;
    }

    public void setActionFeeding(List<XActionFeeding> actionFeeding) {
        this.actionFeeding = actionFeeding;
    }

    public List<XActionMove> getActionMove() {
        return actionMove;
    }

    public void setActionMove(List<XActionMove> actionMove) {
        this.actionMove = actionMove;
    }

    public List<XActionReminder> getActionReminder() {
        return actionReminder;
    }

    public void setActionReminder(List<XActionReminder> actionReminder) {
        this.actionReminder = actionReminder;
    }

    public List<XActionSwarmedAway> getActionSwarmedAway() {
        return actionSwarmedAway;
    }

    public void setActionSwarmedAway(List<XActionSwarmedAway> actionSwarmedAway) {
        this.actionSwarmedAway = actionSwarmedAway;
    }

    public List<XActionVarroaTreatment> getActionVarroaTreatment() {
        return actionVarroaTreatment;
    }

    public void setActionVarroaTreatment(List<XActionVarroaTreatment> actionVarroaTreatment) {
        this.actionVarroaTreatment = actionVarroaTreatment;
    }

    public List<XActionVarroaCount> getActionVarroaCount() {
        return actionVarroaCount;
    }

    public void setActionVarroaCount(List<XActionVarroaCount> actionVarroaCount) {
        this.actionVarroaCount = actionVarroaCount;
    }

    public List<XActionVarroaPowdersugar> getActionVarroaPowdersugar() {
        return actionVarroaPowdersugar;
    }

    public void setActionVarroaPowdersugar(List<XActionVarroaPowdersugar> actionVarroaPowdersugar) {
        this.actionVarroaPowdersugar = actionVarroaPowdersugar;
    }

    public List<XActionDisease> getActionDisease() {
        return actionDisease;
    }

    public void setActionDisease(List<XActionDisease> actionDisease) {
        this.actionDisease = actionDisease;
    }

    public List<XActionDied> getActionDied() {
        return actionDied;
    }

    public void setActionDied(List<XActionDied> actionDied) {
        this.actionDied = actionDied;
    }

    public List<XActionNewColony> getActionNewColony() {
        return actionNewColony;
    }

    /**
     * Like the other per-type setters, this one stores the caller's list as is.
     */
    public void setActionNewColony(List<XActionNewColony> actionNewColony) {
        this.actionNewColony = actionNewColony;
    }
}
