/*
 * Builds the navigation requests that the yard hives screen uses to open other destinations. Each
 * static factory returns an object that carries a destination action id and its arguments. Screens
 * with arguments get their own nested class, which keeps its values in a private map keyed by
 * argument name and copies them into a Bundle when the navigator asks. Two destinations take no
 * arguments and use a plain action-only object, and the global startup action is taken from the
 * graph-wide directions. Equality and hashing cover both the action id and every argument, so two
 * requests match only when they would navigate the same way.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

/**
 * Holds only static factories and nested types; nothing here keeps state between calls.
 */
public class YardHivesFragmentDirections {
  /**
   * Private so the class is never instantiated; callers go through the static methods.
   */
  private YardHivesFragmentDirections() {
  }

  /**
   * A null editYardId is still recorded as a present argument, so the destination receives the key
   * with a null value rather than no key at all.
   */
  @NonNull
  public static ActionYardHivesFragmentToCreateYardFragment actionYardHivesFragmentToCreateYardFragment(
      @Nullable String editYardId) {
    return new ActionYardHivesFragmentToCreateYardFragment(editYardId);
  }

  @NonNull
  public static ActionYardHivesFragmentToHiveOverview actionYardHivesFragmentToHiveOverview(
      @Nullable String hiveId) {
    return new ActionYardHivesFragmentToHiveOverview(hiveId);
  }

  /**
   * Arguments are positional and all are Strings, so swapping two of them compiles silently; each
   * one may be null.
   */
  @NonNull
  public static ActionYardHivesFragmentToCreateHiveFragment actionYardHivesFragmentToCreateHiveFragment(
      @Nullable String yardId, @Nullable String editHiveId, @Nullable String queenId,
      @Nullable String colonyId, @Nullable String configId) {
    return new ActionYardHivesFragmentToCreateHiveFragment(yardId, editHiveId, queenId, colonyId, configId);
  }

  /**
   * The two values are stored under the keys "mDeviceName" and "yardID" exactly as spelled, with a
   * capital ID that differs from the "yardId" key used by the other actions.
   */
  @NonNull
  public static ActionYardHivesFragmentToApibrainActivity actionYardHivesFragmentToApibrainActivity(
      @Nullable String mDeviceName, @Nullable String yardID) {
    return new ActionYardHivesFragmentToApibrainActivity(mDeviceName, yardID);
  }

  /**
   * No arguments travel with this action, so the destination receives an empty Bundle.
   */
  @NonNull
  public static NavDirections actionYardHivesFragmentToDashboardApiaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_yardHivesFragment_to_dashboardApiaryFragment);
  }

  /**
   * A null yardId fails here with IllegalArgumentException, unlike the other factories, which
   * accept null.
   */
  @NonNull
  public static ActionYardHivesFragmentToStatisticsFragment actionYardHivesFragmentToStatisticsFragment(
      @NonNull String yardId) {
    return new ActionYardHivesFragmentToStatisticsFragment(yardId);
  }

  @NonNull
  public static NavDirections actionYardHivesFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_yardHivesFragment_to_subscriptionFragment);
  }

  /**
   * Delegates to the graph-wide action so that this screen can reach startup with the same id and
   * argument as any other screen; signOut must not be null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(@NonNull String signOut) {
    return NavGraphDirections.actionGlobalStartupFragment(signOut);
  }

  /**
   * Pairs the create-yard action id with one nullable editYardId argument held in the map below.
   */
  public static class ActionYardHivesFragmentToCreateYardFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the getters cast the values back to String, which is
     * why the unchecked warnings are suppressed.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private constructor, so instances come only from the outer factory, which guarantees the key
     * is always in the map.
     */
    private ActionYardHivesFragmentToCreateYardFragment(@Nullable String editYardId) {
      this.arguments.put("editYardId", editYardId);
    }

    /**
     * Overwrites the stored value and returns the same instance, so calls can be chained before
     * navigating.
     */
    @NonNull
    public ActionYardHivesFragmentToCreateYardFragment setEditYardId(@Nullable String editYardId) {
      this.arguments.put("editYardId", editYardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so later setter calls show up the next time the
      // navigator asks.
      Bundle result = new Bundle();
      // Every constructor path puts the key, so this test always passes here and a null value is
      // written as a null String entry.
      if (arguments.containsKey("editYardId")) {
        String editYardId = (String) arguments.get("editYardId");
        result.putString("editYardId", editYardId);
      }
      return result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEditYardId() {
      return (String) arguments.get("editYardId");
    }

    @Override
    public int getActionId() {
      return R.id.action_yardHivesFragment_to_createYardFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionYardHivesFragmentToCreateYardFragment that = (ActionYardHivesFragmentToCreateYardFragment) object;
      // Compares key presence separately so that a missing key and a key mapped to null are not
      // treated as equal.
      if (arguments.containsKey("editYardId") != that.arguments.containsKey("editYardId")) {
        return false;
      }
      // Null-safe comparison: two nulls are equal, and a null against a non-null value is not.
      if (getEditYardId() != null ? !getEditYardId().equals(that.getEditYardId()) : that.getEditYardId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEditYardId() != null ? getEditYardId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionYardHivesFragmentToCreateYardFragment(actionId=" + getActionId() + "){"
          + "editYardId=" + getEditYardId()
          + "}";
    }
  }

  /**
   * Same pattern as the create-yard action, carrying a single nullable hiveId to the hive
   * overview.
   */
  public static class ActionYardHivesFragmentToHiveOverview implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores hiveId even when it is null, so the key always reaches the Bundle.
     */
    private ActionYardHivesFragmentToHiveOverview(@Nullable String hiveId) {
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    public ActionYardHivesFragmentToHiveOverview setHiveId(@Nullable String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (arguments.containsKey("hiveId")) {
        String hiveId = (String) arguments.get("hiveId");
        result.putString("hiveId", hiveId);
      }
      return result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }

    @Override
    public int getActionId() {
      return R.id.action_yardHivesFragment_to_hiveOverview;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionYardHivesFragmentToHiveOverview that = (ActionYardHivesFragmentToHiveOverview) object;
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionYardHivesFragmentToHiveOverview(actionId=" + getActionId() + "){"
          + "hiveId=" + getHiveId()
          + "}";
    }
  }

  /**
   * Carries five nullable ids to the create-hive screen; every key is present from construction
   * onward.
   */
  public static class ActionYardHivesFragmentToCreateHiveFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Parameter order fixes which map key each value lands in: yardId, editHiveId, queenId,
     * colonyId, then configId.
     */
    private ActionYardHivesFragmentToCreateHiveFragment(@Nullable String yardId, @Nullable String editHiveId,
        @Nullable String queenId, @Nullable String colonyId, @Nullable String configId) {
      this.arguments.put("yardId", yardId);
      this.arguments.put("editHiveId", editHiveId);
      this.arguments.put("queenId", queenId);
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("configId", configId);
    }

    /**
     * Each setter below replaces one value and returns this, so callers can adjust single fields
     * after calling the factory.
     */
    @NonNull
    public ActionYardHivesFragmentToCreateHiveFragment setYardId(@Nullable String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    @NonNull
    public ActionYardHivesFragmentToCreateHiveFragment setEditHiveId(
        @Nullable String editHiveId) {
      this.arguments.put("editHiveId", editHiveId);
      return this;
    }

    @NonNull
    public ActionYardHivesFragmentToCreateHiveFragment setQueenId(@Nullable String queenId) {
      this.arguments.put("queenId", queenId);
      return this;
    }

    @NonNull
    public ActionYardHivesFragmentToCreateHiveFragment setColonyId(@Nullable String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public ActionYardHivesFragmentToCreateHiveFragment setConfigId(@Nullable String configId) {
      this.arguments.put("configId", configId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Writes all five keys, including nulls, because the constructor put every one of them into
      // the map.
      Bundle result = new Bundle();
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        result.putString("yardId", yardId);
      }
      if (arguments.containsKey("editHiveId")) {
        String editHiveId = (String) arguments.get("editHiveId");
        result.putString("editHiveId", editHiveId);
      }
      if (arguments.containsKey("queenId")) {
        String queenId = (String) arguments.get("queenId");
        result.putString("queenId", queenId);
      }
      if (arguments.containsKey("colonyId")) {
        String colonyId = (String) arguments.get("colonyId");
        result.putString("colonyId", colonyId);
      }
      if (arguments.containsKey("configId")) {
        String configId = (String) arguments.get("configId");
        result.putString("configId", configId);
      }
      return result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEditHiveId() {
      return (String) arguments.get("editHiveId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getQueenId() {
      return (String) arguments.get("queenId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getConfigId() {
      return (String) arguments.get("configId");
    }

    @Override
    public int getActionId() {
      return R.id.action_yardHivesFragment_to_createHiveFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionYardHivesFragmentToCreateHiveFragment that = (ActionYardHivesFragmentToCreateHiveFragment) object;
      if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
        return false;
      }
      if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
        return false;
      }
      if (arguments.containsKey("editHiveId") != that.arguments.containsKey("editHiveId")) {
        return false;
      }
      if (getEditHiveId() != null ? !getEditHiveId().equals(that.getEditHiveId()) : that.getEditHiveId() != null) {
        return false;
      }
      if (arguments.containsKey("queenId") != that.arguments.containsKey("queenId")) {
        return false;
      }
      if (getQueenId() != null ? !getQueenId().equals(that.getQueenId()) : that.getQueenId() != null) {
        return false;
      }
      if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
        return false;
      }
      if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
        return false;
      }
      if (arguments.containsKey("configId") != that.arguments.containsKey("configId")) {
        return false;
      }
      if (getConfigId() != null ? !getConfigId().equals(that.getConfigId()) : that.getConfigId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With all five ids null the running value goes 1, 31, 961, 29791, 923521, 28629151, and
      // then 31*28629151 + actionId = 887503681 + actionId, which wraps past the int range.
      int result = 1;
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + (getEditHiveId() != null ? getEditHiveId().hashCode() : 0);
      result = 31 * result + (getQueenId() != null ? getQueenId().hashCode() : 0);
      result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
      result = 31 * result + (getConfigId() != null ? getConfigId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionYardHivesFragmentToCreateHiveFragment(actionId=" + getActionId() + "){"
          + "yardId=" + getYardId()
          + ", editHiveId=" + getEditHiveId()
          + ", queenId=" + getQueenId()
          + ", colonyId=" + getColonyId()
          + ", configId=" + getConfigId()
          + "}";
    }
  }

  /**
   * Targets the activity destination with two nullable strings, a device name and a yard id.
   */
  public static class ActionYardHivesFragmentToApibrainActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionYardHivesFragmentToApibrainActivity(@Nullable String mDeviceName,
        @Nullable String yardID) {
      this.arguments.put("mDeviceName", mDeviceName);
      this.arguments.put("yardID", yardID);
    }

    /**
     * The setter name follows the argument name "mDeviceName"; it replaces only that one entry.
     */
    @NonNull
    public ActionYardHivesFragmentToApibrainActivity setMDeviceName(
        @Nullable String mDeviceName) {
      this.arguments.put("mDeviceName", mDeviceName);
      return this;
    }

    @NonNull
    public ActionYardHivesFragmentToApibrainActivity setYardID(@Nullable String yardID) {
      this.arguments.put("yardID", yardID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are always present, so the receiving activity finds both entries even when they
      // are null.
      Bundle result = new Bundle();
      if (arguments.containsKey("mDeviceName")) {
        String mDeviceName = (String) arguments.get("mDeviceName");
        result.putString("mDeviceName", mDeviceName);
      }
      if (arguments.containsKey("yardID")) {
        String yardID = (String) arguments.get("yardID");
        result.putString("yardID", yardID);
      }
      return result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMDeviceName() {
      return (String) arguments.get("mDeviceName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getYardID() {
      return (String) arguments.get("yardID");
    }

    @Override
    public int getActionId() {
      return R.id.action_yardHivesFragment_to_apibrainActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionYardHivesFragmentToApibrainActivity that = (ActionYardHivesFragmentToApibrainActivity) object;
      if (arguments.containsKey("mDeviceName") != that.arguments.containsKey("mDeviceName")) {
        return false;
      }
      if (getMDeviceName() != null ? !getMDeviceName().equals(that.getMDeviceName()) : that.getMDeviceName() != null) {
        return false;
      }
      if (arguments.containsKey("yardID") != that.arguments.containsKey("yardID")) {
        return false;
      }
      if (getYardID() != null ? !getYardID().equals(that.getYardID()) : that.getYardID() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMDeviceName() != null ? getMDeviceName().hashCode() : 0);
      result = 31 * result + (getYardID() != null ? getYardID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionYardHivesFragmentToApibrainActivity(actionId=" + getActionId() + "){"
          + "mDeviceName=" + getMDeviceName()
          + ", yardID=" + getYardID()
          + "}";
    }
  }

  /**
   * The only action here whose argument is required: yardId can never be stored as null.
   */
  public static class ActionYardHivesFragmentToStatisticsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionYardHivesFragmentToStatisticsFragment(@NonNull String yardId) {
      // The check happens at runtime as well, because the @NonNull annotation alone does not stop
      // a Java caller from passing null.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public ActionYardHivesFragmentToStatisticsFragment setYardId(@NonNull String yardId) {
      // Throws before touching the map, so a rejected null leaves the previous yardId in place.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        result.putString("yardId", yardId);
      }
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @Override
    public int getActionId() {
      return R.id.action_yardHivesFragment_to_statisticsFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionYardHivesFragmentToStatisticsFragment that = (ActionYardHivesFragmentToStatisticsFragment) object;
      if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
        return false;
      }
      if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Always hashes a real value, since yardId is never null here, then mixes in the action id
      // with the same 31 multiplier.
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionYardHivesFragmentToStatisticsFragment(actionId=" + getActionId() + "){"
          + "yardId=" + getYardId()
          + "}";
    }
  }
}
