/*
 * Builds the navigation requests that leave the reminders list screen: one request each for the
 * inspection, reminder, honey harvest, feeding, disease, varroa treatment, varroa count and varroa
 * powdered sugar screens, plus one that forwards to the shared startup action. A caller gets a
 * request from a static factory, may adjust it with chained setters, and hands it to the
 * Navigation library, which reads getActionId and getArguments. Each request keeps its values in a
 * private map of argument name to String and copies that map into a new Bundle on every
 * getArguments call. Requests compare, hash and print by their values and action id.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

/**
 * Holds only static factories and nested request types; every nested type follows the same pattern
 * and differs only in its argument names and its action id resource.
 */
public class RemindersListFragmentDirections {
  /**
   * Private so the class is never instantiated; callers reach everything through the static
   * methods.
   */
  private RemindersListFragmentDirections() {
  }

  /**
   * Each call returns a new, independent request, so changing one with its setters never affects
   * another. Any of the three ids may be null; the null is stored and passed on unchanged.
   */
  public static ActionRemindersListFragmentToActionInspectionFragment actionRemindersListFragmentToActionInspectionFragment(
      String colonyId, String latestinspectionId, String editInspectionId) {
    return new ActionRemindersListFragmentToActionInspectionFragment(colonyId, latestinspectionId, editInspectionId);
  }

  /**
   * Takes a yard id in addition to the colony id, unlike the harvest, feeding, disease, treatment
   * and powdered sugar factories.
   */
  public static ActionRemindersListFragmentToActionReminderFragment actionRemindersListFragmentToActionReminderFragment(
      String colonyId, String yardId, String editReminderId) {
    return new ActionRemindersListFragmentToActionReminderFragment(colonyId, yardId, editReminderId);
  }

  /**
   * Two-argument request: the colony id and the harvest record id, each stored as given, null
   * included.
   */
  public static ActionRemindersListFragmentToActionHoneyHarvestFragment actionRemindersListFragmentToActionHoneyHarvestFragment(
      String colonyId, String editHoneyHarvestId) {
    return new ActionRemindersListFragmentToActionHoneyHarvestFragment(colonyId, editHoneyHarvestId);
  }

  /**
   * Same shape as the harvest factory; only the second key and the action id differ.
   */
  public static ActionRemindersListFragmentToActionFeedingFragment actionRemindersListFragmentToActionFeedingFragment(
      String colonyId, String editFeedingId) {
    return new ActionRemindersListFragmentToActionFeedingFragment(colonyId, editFeedingId);
  }

  /**
   * Builds the disease request with the colony id and the disease record id.
   */
  public static ActionRemindersListFragmentToActionDiseaseFragment actionRemindersListFragmentToActionDiseaseFragment(
      String colonyId, String editDiseaseId) {
    return new ActionRemindersListFragmentToActionDiseaseFragment(colonyId, editDiseaseId);
  }

  /**
   * The second argument is stored under the key "editTreatmentId", which is the name getArguments
   * later writes into the Bundle.
   */
  public static ActionRemindersListFragmentToActionVarroaTreatmentFragment actionRemindersListFragmentToActionVarroaTreatmentFragment(
      String colonyId, String editTreatmentId) {
    return new ActionRemindersListFragmentToActionVarroaTreatmentFragment(colonyId, editTreatmentId);
  }

  /**
   * Three ids, like the reminder factory: colony, yard and count record.
   */
  public static ActionRemindersListFragmentToActionVarroaCountFragment actionRemindersListFragmentToActionVarroaCountFragment(
      String colonyId, String yardId, String editCountId) {
    return new ActionRemindersListFragmentToActionVarroaCountFragment(colonyId, yardId, editCountId);
  }

  /**
   * The second argument is stored under "editPowdSugarId", spelled exactly as in the nested class,
   * and a Bundle reader must use that spelling.
   */
  public static ActionRemindersListFragmentToActionVarroaPwdSugarFragment actionRemindersListFragmentToActionVarroaPwdSugarFragment(
      String colonyId, String editPowdSugarId) {
    return new ActionRemindersListFragmentToActionVarroaPwdSugarFragment(colonyId, editPowdSugarId);
  }

  /**
   * Delegates to NavGraphDirections, so the returned type, its action id and its argument handling
   * come from that class and not from this file; it only exposes the same action from this
   * screen's directions.
   */
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String colonyId) {
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }

  /**
   * Request from the reminders list to the inspection screen, carrying colonyId,
   * latestinspectionId and editInspectionId.
   */
  public static class ActionRemindersListFragmentToActionInspectionFragment implements NavDirections {
    /**
     * Raw map from argument name to its String value; the reference is final but the contents
     * change through the setters, and nothing guards concurrent use.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer class's static factory.
     */
    private ActionRemindersListFragmentToActionInspectionFragment(String colonyId,
        String latestinspectionId, String editInspectionId) {
      // All three keys are put here even when a value is null, so containsKey is true for each of
      // them from construction onward.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("latestinspectionId", latestinspectionId);
      this.arguments.put("editInspectionId", editInspectionId);
    }

    /**
     * Replaces the stored value, null included, and returns this so several setters can be chained
     * before navigating.
     */
    public ActionRemindersListFragmentToActionInspectionFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * Overwrites latestinspectionId; the key spelling with a lowercase "i" is kept because
     * getArguments writes the same string into the Bundle.
     */
    public ActionRemindersListFragmentToActionInspectionFragment setLatestinspectionId(
        String latestinspectionId) {
      this.arguments.put("latestinspectionId", latestinspectionId);
      return this;
    }

    public ActionRemindersListFragmentToActionInspectionFragment setEditInspectionId(
        String editInspectionId) {
      this.arguments.put("editInspectionId", editInspectionId);
      return this;
    }

    /**
     * Unchecked is suppressed because the raw map returns Object and each value is cast back to
     * String.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle per call, so a caller who edits the returned Bundle does not change this
      // request or later results.
      Bundle __result = new Bundle();
      // Only keys present in the map are copied; a key mapped to null is present, so the Bundle
      // gets that key with a null String.
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("latestinspectionId")) {
        String latestinspectionId = (String) arguments.get("latestinspectionId");
        __result.putString("latestinspectionId", latestinspectionId);
      }
      if (arguments.containsKey("editInspectionId")) {
        String editInspectionId = (String) arguments.get("editInspectionId");
        __result.putString("editInspectionId", editInspectionId);
      }
      return __result;
    }

    /**
     * Resource id of the navigation action; the Navigation library uses it together with
     * getArguments to choose the destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionInspectionFragment;
    }

    /**
     * Returns null either when null was stored or when the key is absent; the cast is valid
     * because only Strings are ever put in the map.
     */
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getLatestinspectionId() {
      return (String) arguments.get("latestinspectionId");
    }

    public String getEditInspectionId() {
      return (String) arguments.get("editInspectionId");
    }

    /**
     * Two requests are equal when they have the same class, the same key presence, equal values
     * and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass rather than instanceof, so a subclass instance is never equal to an instance of
      // this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemindersListFragmentToActionInspectionFragment that = (ActionRemindersListFragmentToActionInspectionFragment) object;
      // Presence is checked before the value so that a missing key and a key mapped to null are
      // told apart even though both getters return null.
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      // Null-safe comparison: two nulls match, one null against a String does not, otherwise
      // String.equals decides.
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("latestinspectionId") != that.arguments.containsKey("latestinspectionId")) {
        return false;
      }
      if (getLatestinspectionId() != null ? !getLatestinspectionId().equals(that.getLatestinspectionId()) : that.getLatestinspectionId() != null) {
        return false;
      }
      if (arguments.containsKey("editInspectionId") != that.arguments.containsKey("editInspectionId")) {
        return false;
      }
      if (getEditInspectionId() != null ? !getEditInspectionId().equals(that.getEditInspectionId()) : that.getEditInspectionId() != null) {
        return false;
      }
      // Instances of the same class return the same constant here, so this check only repeats what
      // the class check already ensured.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the three values and the action id with the usual multiply-by-31 scheme, counting
     * null as 0, so equal requests always hash alike. Example with all three ids null: 1, then 31,
     * 961, 29791, and finally 923521 plus the action id. Large String hashes make the int wrap
     * around silently, which Java allows.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getLatestinspectionId() != null ? getLatestinspectionId().hashCode() : 0);
      result = 31 * result + (getEditInspectionId() != null ? getEditInspectionId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Null values are printed as the text "null" by string concatenation, so a missing id still
     * shows in logs.
     */
    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionInspectionFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", latestinspectionId=" + getLatestinspectionId()
          + ", editInspectionId=" + getEditInspectionId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the reminder screen, carrying colonyId, yardId and
   * editReminderId.
   */
  public static class ActionRemindersListFragmentToActionReminderFragment implements NavDirections {
    /**
     * Same name-to-String map as the other requests; only this class's setters and constructor
     * write to it.
     */
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionReminderFragment(String colonyId, String yardId,
        String editReminderId) {
      // Every key is stored up front, null values included, so getArguments copies all three into
      // the Bundle.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editReminderId", editReminderId);
    }

    public ActionRemindersListFragmentToActionReminderFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * Changes only the yard id; the colony and reminder ids stay as they were.
     */
    public ActionRemindersListFragmentToActionReminderFragment setYardId(String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    public ActionRemindersListFragmentToActionReminderFragment setEditReminderId(
        String editReminderId) {
      this.arguments.put("editReminderId", editReminderId);
      return this;
    }

    /**
     * Cast back to String is unchecked because the map is raw.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Built fresh on each call from the current map contents, so setters called after an earlier
      // getArguments show up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        __result.putString("yardId", yardId);
      }
      if (arguments.containsKey("editReminderId")) {
        String editReminderId = (String) arguments.get("editReminderId");
        __result.putString("editReminderId", editReminderId);
      }
      return __result;
    }

    /**
     * Fixed per class; equals and hashCode both include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionReminderFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    public String getEditReminderId() {
      return (String) arguments.get("editReminderId");
    }

    /**
     * Checks presence and then value for each of the three keys in turn, returning false at the
     * first difference.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemindersListFragmentToActionReminderFragment that = (ActionRemindersListFragmentToActionReminderFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      // A key present on one side and absent on the other makes the requests unequal even when
      // both getters return null.
      if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
        return false;
      }
      if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
        return false;
      }
      if (arguments.containsKey("editReminderId") != that.arguments.containsKey("editReminderId")) {
        return false;
      }
      if (getEditReminderId() != null ? !getEditReminderId().equals(that.getEditReminderId()) : that.getEditReminderId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with colonyId "a" (hash 97) and the other two null: 1, then 128, 3968, 123008, and
     * finally 3813248 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + (getEditReminderId() != null ? getEditReminderId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id first and then the three values in the same order as the constructor
     * arguments.
     */
    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionReminderFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", yardId=" + getYardId()
          + ", editReminderId=" + getEditReminderId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the honey harvest screen with colonyId and
   * editHoneyHarvestId.
   */
  public static class ActionRemindersListFragmentToActionHoneyHarvestFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionHoneyHarvestFragment(String colonyId,
        String editHoneyHarvestId) {
      // Both keys are stored at once, so the pair is present from construction onward.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
    }

    public ActionRemindersListFragmentToActionHoneyHarvestFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionRemindersListFragmentToActionHoneyHarvestFragment setEditHoneyHarvestId(
        String editHoneyHarvestId) {
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
      return this;
    }

    /**
     * Copies at most two entries, and exactly two as long as the constructor has run.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Fresh Bundle per call; the map stays the only place the values are kept.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("editHoneyHarvestId")) {
        String editHoneyHarvestId = (String) arguments.get("editHoneyHarvestId");
        __result.putString("editHoneyHarvestId", editHoneyHarvestId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionHoneyHarvestFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getEditHoneyHarvestId() {
      return (String) arguments.get("editHoneyHarvestId");
    }

    /**
     * Same rule as the other requests, applied to the two keys and the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemindersListFragmentToActionHoneyHarvestFragment that = (ActionRemindersListFragmentToActionHoneyHarvestFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("editHoneyHarvestId") != that.arguments.containsKey("editHoneyHarvestId")) {
        return false;
      }
      if (getEditHoneyHarvestId() != null ? !getEditHoneyHarvestId().equals(that.getEditHoneyHarvestId()) : that.getEditHoneyHarvestId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With two values the start differs from the three-value requests: with both ids null the
     * steps are 1, 31, 961, then 29791 plus the action id; with colonyId "a" (hash 97) they are 1,
     * 128, 3968, then 123008 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditHoneyHarvestId() != null ? getEditHoneyHarvestId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionHoneyHarvestFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editHoneyHarvestId=" + getEditHoneyHarvestId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the feeding screen with colonyId and editFeedingId.
   */
  public static class ActionRemindersListFragmentToActionFeedingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionFeedingFragment(String colonyId,
        String editFeedingId) {
      // A null id is stored as a mapping to null rather than being left out.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editFeedingId", editFeedingId);
    }

    public ActionRemindersListFragmentToActionFeedingFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * Overwrites the feeding record id in place and returns the same object.
     */
    public ActionRemindersListFragmentToActionFeedingFragment setEditFeedingId(
        String editFeedingId) {
      this.arguments.put("editFeedingId", editFeedingId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle keys are the same strings as the map keys, "colonyId" and "editFeedingId".
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("editFeedingId")) {
        String editFeedingId = (String) arguments.get("editFeedingId");
        __result.putString("editFeedingId", editFeedingId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionFeedingFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getEditFeedingId() {
      return (String) arguments.get("editFeedingId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast is safe here because the class check above has already passed.
      ActionRemindersListFragmentToActionFeedingFragment that = (ActionRemindersListFragmentToActionFeedingFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("editFeedingId") != that.arguments.containsKey("editFeedingId")) {
        return false;
      }
      if (getEditFeedingId() != null ? !getEditFeedingId().equals(that.getEditFeedingId()) : that.getEditFeedingId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses the same two-value hash as the harvest request, so the result depends on the field
     * values and on this class's action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditFeedingId() != null ? getEditFeedingId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionFeedingFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editFeedingId=" + getEditFeedingId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the disease screen with colonyId and editDiseaseId.
   */
  public static class ActionRemindersListFragmentToActionDiseaseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionDiseaseFragment(String colonyId,
        String editDiseaseId) {
      // The colony id goes in first; map order does not matter because every later read looks keys
      // up by name.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editDiseaseId", editDiseaseId);
    }

    public ActionRemindersListFragmentToActionDiseaseFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionRemindersListFragmentToActionDiseaseFragment setEditDiseaseId(
        String editDiseaseId) {
      this.arguments.put("editDiseaseId", editDiseaseId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Fresh Bundle per call, holding the two Strings, nulls included.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("editDiseaseId")) {
        String editDiseaseId = (String) arguments.get("editDiseaseId");
        __result.putString("editDiseaseId", editDiseaseId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionDiseaseFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getEditDiseaseId() {
      return (String) arguments.get("editDiseaseId");
    }

    /**
     * Value comparison uses String.equals, so two different String objects with the same text
     * count as equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemindersListFragmentToActionDiseaseFragment that = (ActionRemindersListFragmentToActionDiseaseFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("editDiseaseId") != that.arguments.containsKey("editDiseaseId")) {
        return false;
      }
      if (getEditDiseaseId() != null ? !getEditDiseaseId().equals(that.getEditDiseaseId()) : that.getEditDiseaseId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Null ids add 0 at their step, so a request with both ids null hashes to 29791 plus the
     * action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditDiseaseId() != null ? getEditDiseaseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionDiseaseFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editDiseaseId=" + getEditDiseaseId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the varroa treatment screen with colonyId and
   * editTreatmentId.
   */
  public static class ActionRemindersListFragmentToActionVarroaTreatmentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionVarroaTreatmentFragment(String colonyId,
        String editTreatmentId) {
      // Both keys are written even when null, so key presence matches across all instances made by
      // the factory.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editTreatmentId", editTreatmentId);
    }

    public ActionRemindersListFragmentToActionVarroaTreatmentFragment setColonyId(
        String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionRemindersListFragmentToActionVarroaTreatmentFragment setEditTreatmentId(
        String editTreatmentId) {
      this.arguments.put("editTreatmentId", editTreatmentId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Copies the colony and treatment ids under the same names used in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("editTreatmentId")) {
        String editTreatmentId = (String) arguments.get("editTreatmentId");
        __result.putString("editTreatmentId", editTreatmentId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionVarroaTreatmentFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getEditTreatmentId() {
      return (String) arguments.get("editTreatmentId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Reached only after identity, null and class checks, so the cast cannot fail.
      ActionRemindersListFragmentToActionVarroaTreatmentFragment that = (ActionRemindersListFragmentToActionVarroaTreatmentFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("editTreatmentId") != that.arguments.containsKey("editTreatmentId")) {
        return false;
      }
      if (getEditTreatmentId() != null ? !getEditTreatmentId().equals(that.getEditTreatmentId()) : that.getEditTreatmentId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same two-value combination as the other two-argument requests; its action id keeps its
     * hashes apart from theirs for equal values.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditTreatmentId() != null ? getEditTreatmentId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionVarroaTreatmentFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editTreatmentId=" + getEditTreatmentId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the varroa count screen with colonyId, yardId and
   * editCountId.
   */
  public static class ActionRemindersListFragmentToActionVarroaCountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionVarroaCountFragment(String colonyId, String yardId,
        String editCountId) {
      // All three keys are stored, including yardId, which the treatment and powdered sugar
      // requests lack.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editCountId", editCountId);
    }

    public ActionRemindersListFragmentToActionVarroaCountFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * Replaces the yard id only; the chained return lets a caller set several values in one
     * expression.
     */
    public ActionRemindersListFragmentToActionVarroaCountFragment setYardId(String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    public ActionRemindersListFragmentToActionVarroaCountFragment setEditCountId(
        String editCountId) {
      this.arguments.put("editCountId", editCountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes up to three Strings; the order of the puts has no effect on the Bundle's contents.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        __result.putString("yardId", yardId);
      }
      if (arguments.containsKey("editCountId")) {
        String editCountId = (String) arguments.get("editCountId");
        __result.putString("editCountId", editCountId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionVarroaCountFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    public String getEditCountId() {
      return (String) arguments.get("editCountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Presence and value are compared for colony, yard and count in that order before the action
      // id.
      ActionRemindersListFragmentToActionVarroaCountFragment that = (ActionRemindersListFragmentToActionVarroaCountFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
        return false;
      }
      if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
        return false;
      }
      if (arguments.containsKey("editCountId") != that.arguments.containsKey("editCountId")) {
        return false;
      }
      if (getEditCountId() != null ? !getEditCountId().equals(that.getEditCountId()) : that.getEditCountId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Three-value hash: with all ids null it is 923521 plus the action id, the same arithmetic as
     * the reminder request.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + (getEditCountId() != null ? getEditCountId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionVarroaCountFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", yardId=" + getYardId()
          + ", editCountId=" + getEditCountId()
          + "}";
    }
  }

  /**
   * Request from the reminders list to the varroa powdered sugar screen with colonyId and
   * editPowdSugarId.
   */
  public static class ActionRemindersListFragmentToActionVarroaPwdSugarFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemindersListFragmentToActionVarroaPwdSugarFragment(String colonyId,
        String editPowdSugarId) {
      // The second key keeps the spelling "editPowdSugarId", which getArguments repeats unchanged.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editPowdSugarId", editPowdSugarId);
    }

    public ActionRemindersListFragmentToActionVarroaPwdSugarFragment setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * Overwrites the powdered sugar record id and returns this for chaining.
     */
    public ActionRemindersListFragmentToActionVarroaPwdSugarFragment setEditPowdSugarId(
        String editPowdSugarId) {
      this.arguments.put("editPowdSugarId", editPowdSugarId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // New Bundle per call, filled from the map's two entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("editPowdSugarId")) {
        String editPowdSugarId = (String) arguments.get("editPowdSugarId");
        __result.putString("editPowdSugarId", editPowdSugarId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersListFragment_to_actionVarroaPwdSugarFragment;
    }

    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    public String getEditPowdSugarId() {
      return (String) arguments.get("editPowdSugarId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // After the class check both objects have the same two keys, so the loop of presence and
      // value checks covers everything they hold.
      ActionRemindersListFragmentToActionVarroaPwdSugarFragment that = (ActionRemindersListFragmentToActionVarroaPwdSugarFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("editPowdSugarId") != that.arguments.containsKey("editPowdSugarId")) {
        return false;
      }
      if (getEditPowdSugarId() != null ? !getEditPowdSugarId().equals(that.getEditPowdSugarId()) : that.getEditPowdSugarId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With colonyId "a" (hash 97) and the sugar id null, the steps are 1, 128, 3968, then 123008
     * plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditPowdSugarId() != null ? getEditPowdSugarId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Useful in logs to see which ids a navigation request carried; nulls appear as "null".
     */
    @Override
    public String toString() {
      return "ActionRemindersListFragmentToActionVarroaPwdSugarFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editPowdSugarId=" + getEditPowdSugarId()
          + "}";
    }
  }
}
