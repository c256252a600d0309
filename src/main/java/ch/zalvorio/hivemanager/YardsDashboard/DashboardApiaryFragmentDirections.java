/*
 * Builds the navigation requests that leave the apiary dashboard: static factories return objects
 * that pair a navigation action id with a Bundle of string arguments. Each argument-carrying class
 * keeps its values in a map keyed by argument name. The setters change that map, and getArguments
 * copies it into a fresh Bundle when navigation reads it. Equality and hashing combine the stored
 * value with the action id, so two requests match only when both agree. The subscription action
 * needs no arguments, and the global startup action is passed on to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.YardsDashboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

public class DashboardApiaryFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private DashboardApiaryFragmentDirections() {
  }

  /**
   * A null editYardId is accepted, and setEditYardId can still change it before the request is
   * used.
   */
  @NonNull
  public static ActionDashboardApiaryFragmentToCreateYardFragment actionDashboardApiaryFragmentToCreateYardFragment(
      @Nullable String editYardId) {
    return new ActionDashboardApiaryFragmentToCreateYardFragment(editYardId);
  }

  /**
   * A null yardId throws IllegalArgumentException from the constructor, before any navigation
   * happens.
   */
  @NonNull
  public static ActionDashboardApiaryFragmentToYardHivesFragment actionDashboardApiaryFragmentToYardHivesFragment(
      @NonNull String yardId) {
    return new ActionDashboardApiaryFragmentToYardHivesFragment(yardId);
  }

  @NonNull
  public static NavDirections actionDashboardApiaryFragmentToSubscriptionFragment() {
    // ActionOnlyNavDirections carries only the action id, so the destination receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_dashboardApiaryFragment_to_subscriptionFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @Nullable String nextFragment) {
    // Delegates to NavGraphDirections, so the startup action from this screen is the same object
    // type as from any graph-wide call.
    return NavGraphDirections.actionGlobalStartupFragment(nextFragment);
  }

  @NonNull
  public static ActionDashboardApiaryFragmentToHiveOverview actionDashboardApiaryFragmentToHiveOverview(
      @Nullable String hiveId) {
    return new ActionDashboardApiaryFragmentToHiveOverview(hiveId);
  }

  public static class ActionDashboardApiaryFragmentToCreateYardFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always inserts the key, even with a
     * null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardApiaryFragmentToCreateYardFragment(@Nullable String editYardId) {
      this.arguments.put("editYardId", editYardId);
    }

    @NonNull
    public ActionDashboardApiaryFragmentToCreateYardFragment setEditYardId(
        @Nullable String editYardId) {
      this.arguments.put("editYardId", editYardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so this branch always runs and a null id still goes
      // into the Bundle as a null string.
      if (arguments.containsKey("editYardId")) {
        String editYardId = (String) arguments.get("editYardId");
        __result.putString("editYardId", editYardId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardApiaryFragment_to_createYardFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEditYardId() {
      return (String) arguments.get("editYardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardApiaryFragmentToCreateYardFragment that = (ActionDashboardApiaryFragmentToCreateYardFragment) object;
      // Compares whether each side holds the key before comparing values.
      if (arguments.containsKey("editYardId") != that.arguments.containsKey("editYardId")) {
        return false;
      }
      // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
      // one.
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
      // With a null id the value is 31 * 1 + 0 = 31, and the next line gives 31 * 31 + actionId =
      // 961 + actionId.
      result = 31 * result + (getEditYardId() != null ? getEditYardId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For a null id this prints "...(actionId=<id>){editYardId=null}".
      return "ActionDashboardApiaryFragmentToCreateYardFragment(actionId=" + getActionId() + "){"
          + "editYardId=" + getEditYardId()
          + "}";
    }
  }

  public static class ActionDashboardApiaryFragmentToYardHivesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDashboardApiaryFragmentToYardHivesFragment(@NonNull String yardId) {
      // The annotation alone does not stop a null at runtime, so this check enforces it. getYardId
      // therefore never returns null.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public ActionDashboardApiaryFragmentToYardHivesFragment setYardId(@NonNull String yardId) {
      // The same null rule as the constructor, so a setter call cannot break it.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here because the constructor stores the key, so the Bundle always carries a
      // non-null yardId.
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        __result.putString("yardId", yardId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardApiaryFragment_to_yardHivesFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardApiaryFragmentToYardHivesFragment that = (ActionDashboardApiaryFragmentToYardHivesFragment) object;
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
      // A yardId is never null here, so only the string hash and the action id shape the result.
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardApiaryFragmentToYardHivesFragment(actionId=" + getActionId() + "){"
          + "yardId=" + getYardId()
          + "}";
    }
  }

  public static class ActionDashboardApiaryFragmentToHiveOverview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDashboardApiaryFragmentToHiveOverview(@Nullable String hiveId) {
      // A null hiveId is stored as is and reaches the Bundle as a null string.
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    public ActionDashboardApiaryFragmentToHiveOverview setHiveId(@Nullable String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, because the constructor always stores the key.
      if (arguments.containsKey("hiveId")) {
        String hiveId = (String) arguments.get("hiveId");
        __result.putString("hiveId", hiveId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardApiaryFragment_to_hiveOverview;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardApiaryFragmentToHiveOverview that = (ActionDashboardApiaryFragmentToHiveOverview) object;
      if (arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
        return false;
      }
      // Null-safe: two null hive ids with the same action id make the requests equal.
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
      // Same scheme as the other classes: for a null hiveId the result is 961 + actionId.
      result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardApiaryFragmentToHiveOverview(actionId=" + getActionId() + "){"
          + "hiveId=" + getHiveId()
          + "}";
    }
  }
}
