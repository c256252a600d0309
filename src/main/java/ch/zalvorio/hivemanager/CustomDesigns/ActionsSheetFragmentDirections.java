/*
 * Builds navigation requests that lead from an actions sheet to a set of entry and edit screens,
 * each carrying string identifiers for a colony, hive, yard or record. A caller picks a static
 * factory on the outer class, may adjust values through chained setters, and passes the resulting
 * NavDirections object to the navigation library. The library reads getActionId to choose the
 * route and getArguments to obtain the Bundle for the destination. Every nested class keeps its
 * values in its own map keyed by argument name, and derives its Bundle, equality, hash and text
 * form from that map plus its fixed action id. Only the new-colony request rejects null values;
 * the others store whatever they are given.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

/**
 * Static holder for the factories; each factory call builds a new request object with its own map,
 * so two requests never share argument state.
 */
public class ActionsSheetFragmentDirections {
  /**
   * Private so the class serves only as a namespace for its static factories and is never
   * instantiated from outside.
   */
  private ActionsSheetFragmentDirections() {
  }

  /**
   * A null hiveid is rejected here by the constructor with IllegalArgumentException, before any
   * navigation takes place.
   */
  public static ActionActionsSheetFragmentToActionNewColonyFragment actionActionsSheetFragmentToActionNewColonyFragment(
      @NonNull String hiveid) {
    return new ActionActionsSheetFragmentToActionNewColonyFragment(hiveid);
  }

  /**
   * Unlike the new-colony factory, a null value passes through unchecked, is stored in the map and
   * later lands in the Bundle as a null string.
   */
  public static ActionActionsSheetFragmentToActionColonyLossFragment actionActionsSheetFragmentToActionColonyLossFragment(
      @NonNull String colonyId, @NonNull String hiveId) {
    return new ActionActionsSheetFragmentToActionColonyLossFragment(colonyId, hiveId);
  }

  /**
   * Both strings are required parameters with no overload or default, so every caller supplies the
   * edit id as well as the colony id; nulls are stored as given.
   */
  public static ActionActionsSheetFragmentToActionHoneyHarvestFragment actionActionsSheetFragmentToActionHoneyHarvestFragment(
      @NonNull String colonyId, @NonNull String editHoneyHarvestId) {
    return new ActionActionsSheetFragmentToActionHoneyHarvestFragment(colonyId, editHoneyHarvestId);
  }

  /**
   * Same two-string shape as the harvest request; the values are stored under the keys colonyId
   * and editDiseaseId.
   */
  public static ActionActionsSheetFragmentToActionDiseaseFragment actionActionsSheetFragmentToActionDiseaseFragment(
      @NonNull String colonyId, @NonNull String editDiseaseId) {
    return new ActionActionsSheetFragmentToActionDiseaseFragment(colonyId, editDiseaseId);
  }

  /**
   * Same two-string shape; the values go under the keys colonyId and editFeedingId, and no null
   * check is made.
   */
  public static ActionActionsSheetFragmentToActionFeedingFragment actionActionsSheetFragmentToActionFeedingFragment(
      @NonNull String colonyId, @NonNull String editFeedingId) {
    return new ActionActionsSheetFragmentToActionFeedingFragment(colonyId, editFeedingId);
  }

  /**
   * Stores colonyId and editTreatmentId; the order of the two parameters matters because both are
   * String and a swap would still compile.
   */
  public static ActionActionsSheetFragmentToActionVarroaTreatmentFragment actionActionsSheetFragmentToActionVarroaTreatmentFragment(
      @NonNull String colonyId, @NonNull String editTreatmentId) {
    return new ActionActionsSheetFragmentToActionVarroaTreatmentFragment(colonyId, editTreatmentId);
  }

  /**
   * The second key is spelled exactly editPowdSugarId, and that spelling is what the receiving
   * side finds in the Bundle.
   */
  public static ActionActionsSheetFragmentToActionVarroaPwdSugarFragment actionActionsSheetFragmentToActionVarroaPwdSugarFragment(
      @NonNull String colonyId, @NonNull String editPowdSugarId) {
    return new ActionActionsSheetFragmentToActionVarroaPwdSugarFragment(colonyId, editPowdSugarId);
  }

  /**
   * Apart from the new-colony factory, this is the only factory taking a single value; the
   * SwarmendAway request carries just colonyId.
   */
  public static ActionActionsSheetFragmentToActionSwarmendAwayFragment actionActionsSheetFragmentToActionSwarmendAwayFragment(
      @NonNull String colonyId) {
    return new ActionActionsSheetFragmentToActionSwarmendAwayFragment(colonyId);
  }

  /**
   * Uses the same key names as the colony-loss request, colonyId and hiveId, but the two classes
   * never compare equal because equals checks the exact class first.
   */
  public static ActionActionsSheetFragmentToActionMoveColoniesFragment actionActionsSheetFragmentToActionMoveColoniesFragment(
      @NonNull String colonyId, @NonNull String hiveId) {
    return new ActionActionsSheetFragmentToActionMoveColoniesFragment(colonyId, hiveId);
  }

  /**
   * Three values in the order colonyId, yardId, editReminderId, matching the constructor; all are
   * String, so a swapped pair compiles without complaint.
   */
  public static ActionActionsSheetFragmentToActionReminderFragment actionActionsSheetFragmentToActionReminderFragment(
      @NonNull String colonyId, @NonNull String yardId, @NonNull String editReminderId) {
    return new ActionActionsSheetFragmentToActionReminderFragment(colonyId, yardId, editReminderId);
  }

  /**
   * Same three-string shape as the reminder request, with editCountId as the third key.
   */
  public static ActionActionsSheetFragmentToActionVarroaCountFragment actionActionsSheetFragmentToActionVarroaCountFragment(
      @NonNull String colonyId, @NonNull String yardId, @NonNull String editCountId) {
    return new ActionActionsSheetFragmentToActionVarroaCountFragment(colonyId, yardId, editCountId);
  }

  /**
   * Passes straight through to NavGraphDirections, so the object returned is that class's type and
   * its action id and arguments come from there, not from this class.
   */
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @NonNull String colonyId) {
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }

  /**
   * Request for the new-colony screen; the only class here whose constructor and setter throw on
   * null, so its map always holds a non-null hiveid.
   */
  public static class ActionActionsSheetFragmentToActionNewColonyFragment implements NavDirections {
    /**
     * Raw map from argument name to value, private to each request; the constructor fills it,
     * setters overwrite entries, and every other method reads from it.
     */
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionNewColonyFragment(@NonNull String hiveid) {
      // Explicit check because the @NonNull annotation by itself does not stop a null at run time.
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hiveid", hiveid);
    }

    /**
     * Replaces hiveid and returns this so calls can be chained; repeating the null check keeps the
     * non-null rule true after construction too.
     */
    public ActionActionsSheetFragmentToActionNewColonyFragment setHiveid(@NonNull String hiveid) {
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hiveid", hiveid);
      return this;
    }

    /**
     * Builds a new Bundle on every call from the map's current contents, so a setter used after an
     * earlier call affects only Bundles built later.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is copied only when present; here the constructor always puts it, so the Bundle
      // always contains hiveid.
      if (arguments.containsKey("hiveid")) {
        String hiveid = (String) arguments.get("hiveid");
        __result.putString("hiveid", hiveid);
      }
      return __result;
    }

    /**
     * Route id the navigation library uses to pick the destination; it is a fixed constant per
     * class and does not depend on the argument values.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionNewColonyFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHiveid() {
      return (String) arguments.get("hiveid");
    }

    /**
     * Two requests are equal when they are the same class, agree on which keys are present, hold
     * equal values and share the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses a getClass comparison rather than instanceof, so no other request class can compare
      // equal, even with identical keys and values.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionNewColonyFragment that = (ActionActionsSheetFragmentToActionNewColonyFragment) object;
      // The presence test tells a missing key apart from a key mapped to null, since the getter
      // returns null in both cases.
      if (arguments.containsKey("hiveid") != that.arguments.containsKey("hiveid")) {
        return false;
      }
      // Null-aware comparison: two nulls match, while one null against a value does not.
      if (getHiveid() != null ? !getHiveid().equals(that.getHiveid()) : that.getHiveid() != null) {
        return false;
      }
      // The action id is one constant for all instances of a class, so once the class check has
      // passed this test always succeeds.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Multiply-by-31 combination with null counted as 0 and the action id added last; for hiveid
     * "a" (hash 97) it runs 31*1+97 = 128, then 31*128 + actionId = 3968 plus the action id,
     * wrapping silently on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getHiveid() != null ? getHiveid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Debug text of the form ...(actionId=<int>){hiveid=<value>}; the action id prints as the raw
     * integer resource value, not as a name.
     */
    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionNewColonyFragment(actionId=" + getActionId() + "){"
          + "hiveid=" + getHiveid()
          + "}";
    }
  }

  /**
   * Colony-loss request; neither the constructor nor the setters check for null, so any value,
   * including null, is stored as passed.
   */
  public static class ActionActionsSheetFragmentToActionColonyLossFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are always put, so later presence checks find them even when a value is null.
     */
    private ActionActionsSheetFragmentToActionColonyLossFragment(@NonNull String colonyId,
        @NonNull String hiveId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
    }

    /**
     * Overwrites only colonyId and returns this for chaining; hiveId keeps whatever it held
     * before.
     */
    public ActionActionsSheetFragmentToActionColonyLossFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionColonyLossFragment setHiveId(@NonNull String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    /**
     * Copies colonyId, then hiveId; Bundle.putString accepts a null value, so a null stored
     * earlier arrives as a key mapped to null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("hiveId")) {
        String hiveId = (String) arguments.get("hiveId");
        __result.putString("hiveId", hiveId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionColonyLossFragment;
    }

    /**
     * Returns whatever was stored, which is null if null was passed to the constructor or setter.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }

    /**
     * Checks colonyId, then hiveId, each by presence and then by value, and finally the action id;
     * the first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionColonyLossFragment that = (ActionActionsSheetFragmentToActionColonyLossFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
        return false;
      }
      if (getHiveId() != null ? !getHiveId().equals(that.getHiveId()) : that.getHiveId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With both values null the steps are 31*1+0 = 31, 31*31+0 = 961, then 31*961 + actionId =
     * 29791 plus the action id, so every all-null request of this class hashes alike.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Fields print in the same order as the constructor parameters, each through its getter, so a
     * null shows as the text null.
     */
    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionColonyLossFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", hiveId=" + getHiveId()
          + "}";
    }
  }

  /**
   * Honey harvest request with keys colonyId and editHoneyHarvestId; no value is null-checked.
   */
  public static class ActionActionsSheetFragmentToActionHoneyHarvestFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionHoneyHarvestFragment(@NonNull String colonyId,
        @NonNull String editHoneyHarvestId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
    }

    /**
     * Setters return this, so a caller can write factory(...).setEditHoneyHarvestId(x) and pass
     * the result on directly.
     */
    public ActionActionsSheetFragmentToActionHoneyHarvestFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionHoneyHarvestFragment setEditHoneyHarvestId(
        @NonNull String editHoneyHarvestId) {
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
      return this;
    }

    /**
     * Returns a fresh Bundle with up to two string entries; as both keys are put at construction,
     * both entries are always present.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionHoneyHarvestFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditHoneyHarvestId() {
      return (String) arguments.get("editHoneyHarvestId");
    }

    /**
     * Presence and value are compared key by key in declaration order, and the action id last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionHoneyHarvestFragment that = (ActionActionsSheetFragmentToActionHoneyHarvestFragment) object;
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
     * For colonyId "a" and a null edit id: 31*1+97 = 128, 31*128+0 = 3968, 31*3968 + actionId =
     * 123008 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditHoneyHarvestId() != null ? getEditHoneyHarvestId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text shows the class name, the numeric action id and both values in constructor order.
     */
    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionHoneyHarvestFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editHoneyHarvestId=" + getEditHoneyHarvestId()
          + "}";
    }
  }

  /**
   * Disease request; the two stored keys are colonyId and editDiseaseId, both written without null
   * checks.
   */
  public static class ActionActionsSheetFragmentToActionDiseaseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionDiseaseFragment(@NonNull String colonyId,
        @NonNull String editDiseaseId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editDiseaseId", editDiseaseId);
    }

    public ActionActionsSheetFragmentToActionDiseaseFragment setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionDiseaseFragment setEditDiseaseId(
        @NonNull String editDiseaseId) {
      this.arguments.put("editDiseaseId", editDiseaseId);
      return this;
    }

    /**
     * Entries go into the Bundle under the same names used as map keys, so the receiving side sees
     * exactly colonyId and editDiseaseId.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionDiseaseFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditDiseaseId() {
      return (String) arguments.get("editDiseaseId");
    }

    /**
     * Two disease requests with equal strings in both slots are equal regardless of whether the
     * values came from the constructor or a setter.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionDiseaseFragment that = (ActionActionsSheetFragmentToActionDiseaseFragment) object;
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
     * Slot order matters: with colonyId null and editDiseaseId "a" the steps give 31, then
     * 31*31+97 = 1058, then 31*1058 + actionId = 32798 plus the action id, unlike the swapped
     * case.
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
      return "ActionActionsSheetFragmentToActionDiseaseFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editDiseaseId=" + getEditDiseaseId()
          + "}";
    }
  }

  /**
   * Feeding request with keys colonyId and editFeedingId; it shares the two-string layout of the
   * other edit requests but its own action id.
   */
  public static class ActionActionsSheetFragmentToActionFeedingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionFeedingFragment(@NonNull String colonyId,
        @NonNull String editFeedingId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editFeedingId", editFeedingId);
    }

    /**
     * Overwriting colonyId after construction changes the next Bundle, equality and hash, because
     * all three read the map at call time.
     */
    public ActionActionsSheetFragmentToActionFeedingFragment setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionFeedingFragment setEditFeedingId(
        @NonNull String editFeedingId) {
      this.arguments.put("editFeedingId", editFeedingId);
      return this;
    }

    /**
     * Nothing is cached; each call walks the same two keys and copies their current values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionFeedingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditFeedingId() {
      return (String) arguments.get("editFeedingId");
    }

    /**
     * A class mismatch returns false before any value is compared, even when another request holds
     * the same colonyId.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionFeedingFragment that = (ActionActionsSheetFragmentToActionFeedingFragment) object;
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
     * Hash reads the values through the getters, so it changes whenever a setter replaces a value;
     * a request used as a map key should not be changed afterwards.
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
      return "ActionActionsSheetFragmentToActionFeedingFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editFeedingId=" + getEditFeedingId()
          + "}";
    }
  }

  /**
   * Varroa treatment request; its keys are colonyId and editTreatmentId, stored without null
   * checks.
   */
  public static class ActionActionsSheetFragmentToActionVarroaTreatmentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionVarroaTreatmentFragment(@NonNull String colonyId,
        @NonNull String editTreatmentId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editTreatmentId", editTreatmentId);
    }

    public ActionActionsSheetFragmentToActionVarroaTreatmentFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionVarroaTreatmentFragment setEditTreatmentId(
        @NonNull String editTreatmentId) {
      this.arguments.put("editTreatmentId", editTreatmentId);
      return this;
    }

    /**
     * Builds the Bundle from both keys; the containsKey guards always pass here because the
     * constructor puts both keys.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionVarroaTreatmentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditTreatmentId() {
      return (String) arguments.get("editTreatmentId");
    }

    /**
     * Values are compared with String.equals, so equal text in different String objects counts as
     * equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionVarroaTreatmentFragment that = (ActionActionsSheetFragmentToActionVarroaTreatmentFragment) object;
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
     * Same combination as the other two-value requests: colonyId hash, then editTreatmentId hash,
     * then the action id, each step multiplying by 31.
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
      return "ActionActionsSheetFragmentToActionVarroaTreatmentFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editTreatmentId=" + getEditTreatmentId()
          + "}";
    }
  }

  /**
   * PwdSugar request with keys colonyId and editPowdSugarId; the key name is used as spelled in
   * every method of this class.
   */
  public static class ActionActionsSheetFragmentToActionVarroaPwdSugarFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionVarroaPwdSugarFragment(@NonNull String colonyId,
        @NonNull String editPowdSugarId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editPowdSugarId", editPowdSugarId);
    }

    public ActionActionsSheetFragmentToActionVarroaPwdSugarFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionVarroaPwdSugarFragment setEditPowdSugarId(
        @NonNull String editPowdSugarId) {
      this.arguments.put("editPowdSugarId", editPowdSugarId);
      return this;
    }

    /**
     * Copies both entries into a new Bundle; the key strings here must stay in step with those
     * written in the constructor and setters, or the guard would skip the entry.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionVarroaPwdSugarFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditPowdSugarId() {
      return (String) arguments.get("editPowdSugarId");
    }

    /**
     * Key presence is compared before each value, though with the constructor always putting both
     * keys the presence tests always agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionVarroaPwdSugarFragment that = (ActionActionsSheetFragmentToActionVarroaPwdSugarFragment) object;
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
     * Null values add 0, so a request with both values null differs only by action id from an
     * all-null request of another two-value class.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getEditPowdSugarId() != null ? getEditPowdSugarId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionVarroaPwdSugarFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", editPowdSugarId=" + getEditPowdSugarId()
          + "}";
    }
  }

  /**
   * SwarmendAway request carrying only colonyId, with no null check.
   */
  public static class ActionActionsSheetFragmentToActionSwarmendAwayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionSwarmendAwayFragment(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
    }

    public ActionActionsSheetFragmentToActionSwarmendAwayFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    /**
     * The Bundle holds at most one entry, colonyId.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionSwarmendAwayFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    /**
     * Only one value and the action id are compared, after the exact-class check.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionSwarmendAwayFragment that = (ActionActionsSheetFragmentToActionSwarmendAwayFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Two steps only: 31*1 + hash(colonyId), then times 31 plus the action id; a null colonyId
     * gives 31*31 + actionId = 961 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionSwarmendAwayFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + "}";
    }
  }

  /**
   * Move request with keys colonyId and hiveId; the same key names appear in the colony-loss
   * request, but the action id sends it to a different route.
   */
  public static class ActionActionsSheetFragmentToActionMoveColoniesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionMoveColoniesFragment(@NonNull String colonyId,
        @NonNull String hiveId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
    }

    public ActionActionsSheetFragmentToActionMoveColoniesFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionMoveColoniesFragment setHiveId(
        @NonNull String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    /**
     * Writes colonyId and then hiveId; a null value is written as a null string rather than
     * skipped, because the guard tests key presence, not the value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        __result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("hiveId")) {
        String hiveId = (String) arguments.get("hiveId");
        __result.putString("hiveId", hiveId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionMoveColoniesFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }

    /**
     * Equality covers both ids and the action id; changing either id through a setter changes the
     * result.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionMoveColoniesFragment that = (ActionActionsSheetFragmentToActionMoveColoniesFragment) object;
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
        return false;
      }
      if (getHiveId() != null ? !getHiveId().equals(that.getHiveId()) : that.getHiveId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With colonyId "a" and hiveId null the hash is 31*(31*1+97)+0 = 3968, then 31*3968 + actionId
     * = 123008 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionMoveColoniesFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", hiveId=" + getHiveId()
          + "}";
    }
  }

  /**
   * Reminder request with three values: colonyId, yardId and editReminderId, none of them
   * null-checked.
   */
  public static class ActionActionsSheetFragmentToActionReminderFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionReminderFragment(@NonNull String colonyId,
        @NonNull String yardId, @NonNull String editReminderId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editReminderId", editReminderId);
    }

    /**
     * Each of the three setters replaces one entry and leaves the other two alone.
     */
    public ActionActionsSheetFragmentToActionReminderFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionReminderFragment setYardId(@NonNull String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    public ActionActionsSheetFragmentToActionReminderFragment setEditReminderId(
        @NonNull String editReminderId) {
      this.arguments.put("editReminderId", editReminderId);
      return this;
    }

    /**
     * Copies up to three entries in the order colonyId, yardId, editReminderId.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionReminderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditReminderId() {
      return (String) arguments.get("editReminderId");
    }

    /**
     * Three presence-and-value pairs are checked in turn before the action id; any mismatch ends
     * the comparison early.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionReminderFragment that = (ActionActionsSheetFragmentToActionReminderFragment) object;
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
     * With all three values null the steps are 31, 961, 29791, then 31*29791 + actionId = 923521
     * plus the action id.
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
     * Text lists colonyId, yardId and editReminderId in that order after the class name and
     * numeric action id.
     */
    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionReminderFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", yardId=" + getYardId()
          + ", editReminderId=" + getEditReminderId()
          + "}";
    }
  }

  /**
   * Varroa count request holding colonyId, yardId and editCountId, stored as given without null
   * checks.
   */
  public static class ActionActionsSheetFragmentToActionVarroaCountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionsSheetFragmentToActionVarroaCountFragment(@NonNull String colonyId,
        @NonNull String yardId, @NonNull String editCountId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editCountId", editCountId);
    }

    public ActionActionsSheetFragmentToActionVarroaCountFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public ActionActionsSheetFragmentToActionVarroaCountFragment setYardId(@NonNull String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    /**
     * Replaces editCountId and returns this, so it can be chained after the factory before the
     * request is handed to navigation.
     */
    public ActionActionsSheetFragmentToActionVarroaCountFragment setEditCountId(
        @NonNull String editCountId) {
      this.arguments.put("editCountId", editCountId);
      return this;
    }

    /**
     * Builds a fresh Bundle from the three keys; as the constructor puts all three, all three
     * entries are always present, possibly with null values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
    @IdRes
    public int getActionId() {
      return R.id.action_actionsSheetFragment_to_actionVarroaCountFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditCountId() {
      return (String) arguments.get("editCountId");
    }

    /**
     * Same rule as the reminder request: exact class, then each key's presence and value in
     * declaration order, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsSheetFragmentToActionVarroaCountFragment that = (ActionActionsSheetFragmentToActionVarroaCountFragment) object;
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
     * Four multiply-by-31 steps in the order colonyId, yardId, editCountId and action id; moving a
     * value to another slot changes the hash.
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

    /**
     * Debug text only; it prints the three values through their getters, so a null value appears
     * as the text null.
     */
    @Override
    public String toString() {
      return "ActionActionsSheetFragmentToActionVarroaCountFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", yardId=" + getYardId()
          + ", editCountId=" + getEditCountId()
          + "}";
    }
  }
}
