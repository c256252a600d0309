/*
 * Supplies the navigation actions that leave the create-hive screen. One action goes to the yard's
 * hive list and carries a required yardId. The global startup action is taken from
 * NavGraphDirections. Each action object turns its arguments into a Bundle and reports the
 * resource id of its action.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

public class CreateHiveFragmentDirections {
  private CreateHiveFragmentDirections() {
  }

  /**
   * Returns a new action each call. A null yardId throws IllegalArgumentException in the
   * constructor.
   */
  public static ActionCreateHiveFragmentToYardHivesFragment2 actionCreateHiveFragmentToYardHivesFragment2(
      @NonNull String yardId) {
    return new ActionCreateHiveFragmentToYardHivesFragment2(yardId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(@NonNull String yardId) {
    return NavGraphDirections.actionGlobalStartupFragment(yardId);
  }

  public static class ActionCreateHiveFragmentToYardHivesFragment2 implements NavDirections {
    /**
     * Holds only the yardId entry, which the constructor always sets.
     */
    private final HashMap arguments = new HashMap();

    private ActionCreateHiveFragmentToYardHivesFragment2(@NonNull String yardId) {
      // A null yardId is rejected at run time, because @NonNull alone is not checked here.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public ActionCreateHiveFragmentToYardHivesFragment2 setYardId(@NonNull String yardId) {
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
      // Builds a fresh Bundle on every call, so changing the returned bundle does not touch this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("yardId")) {
        String yardId = (String) arguments.get("yardId");
        __result.putString("yardId", yardId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is fixed, so two instances differ only in their yardId.
      return R.id.action_createHiveFragment_to_yardHivesFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionCreateHiveFragmentToYardHivesFragment2 that = (ActionCreateHiveFragmentToYardHivesFragment2) object;
      if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
        return false;
      }
      if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
        return false;
      }
      // Equality also requires the same action id, in addition to an equal yardId.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the yardId hash (0 for null) with the action id through the same factor of 31.
      result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCreateHiveFragmentToYardHivesFragment2(actionId=" + getActionId() + "){"
          + "yardId=" + getYardId()
          + "}";
    }
  }
}
