/*
 * Builds the navigation requests that leave the empty-hive actions screen. Static factory methods
 * return NavDirections objects that pair a destination action id from R with string arguments, for
 * the new-colony and move-colonies actions, while the global startup action is handed to
 * NavGraphDirections. Each directions object keeps its arguments in a private map filled by its
 * constructor and setters, and getArguments copies them into a fresh Bundle when navigation asks
 * for it. equals and hashCode use those same arguments plus the action id, so two requests for the
 * same action with equal arguments compare equal.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.HashMap;

public class EmptyHiveActionsFragmentDirections {
  /**
   * Private constructor: the class only hosts static factories and the nested directions types, so
   * it is never instantiated.
   */
  private EmptyHiveActionsFragmentDirections() {
  }

  @NonNull
  public static ActionEmptyhiveActionsFragmentToActionNewColonyFragment actionEmptyhiveActionsFragmentToActionNewColonyFragment(
      @NonNull String hiveid) {
    return new ActionEmptyhiveActionsFragmentToActionNewColonyFragment(hiveid);
  }

  @NonNull
  public static ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment actionEmptyhiveActionsFragmentToActionMoveColoniesFragment(
      @NonNull String colonyId, @NonNull String hiveId) {
    return new ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment(colonyId, hiveId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(@NonNull String colonyId) {
    // Returns the NavGraphDirections object unchanged, so this screen uses the same startup action
    // as the rest of the graph.
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }

  /**
   * Carries the hive id to the new-colony screen; navigation reads getActionId and getArguments
   * from it to perform the move.
   */
  public static class ActionEmptyhiveActionsFragmentToActionNewColonyFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; only Strings are ever put into it here, which is why the
     * getters cast and the unchecked warnings are suppressed.
     */
    private final HashMap arguments = new HashMap();

    private ActionEmptyhiveActionsFragmentToActionNewColonyFragment(@NonNull String hiveid) {
      // Rejects null up front so a built object always holds a non-null hiveid entry; the setter
      // repeats the same check.
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hiveid", hiveid);
    }

    @NonNull
    public ActionEmptyhiveActionsFragmentToActionNewColonyFragment setHiveid(@NonNull String hiveid) {
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous value and returns this, so calls can be chained before navigating.
      this.arguments.put("hiveid", hiveid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on every call, filled from the map at that moment.
      Bundle __result = new Bundle();
      // Only keys present in the map are written; an absent key is left out of the Bundle rather
      // than stored as null.
      if (arguments.containsKey("hiveid")) {
        String hiveid = (String) arguments.get("hiveid");
        __result.putString("hiveid", hiveid);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHiveid() {
      return (String) arguments.get("hiveid");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable java.lang.Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionEmptyhiveActionsFragmentToActionNewColonyFragment that = (ActionEmptyhiveActionsFragmentToActionNewColonyFragment) object;
        // Key presence is compared first, so a missing entry and an entry holding null are told
        // apart even though the getter returns null for both.
        if (arguments.containsKey("hiveid") != that.arguments.containsKey("hiveid")) {
          return false;
        }
        // Null-safe string comparison: two null values count as equal.
        if (getHiveid() != null ? !getHiveid().equals(that.getHiveid()) : that.getHiveid() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The 31-multiplier hash covers the same fields equals uses: with hash h for hiveid and
      // action id a, the result is 31 * (31 + h) + a, so equal objects get equal hashes.
      result = 31 * result + (getHiveid() != null ? getHiveid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEmptyhiveActionsFragmentToActionNewColonyFragment(actionId=" + getActionId() + "){"
          + "hiveid=" + getHiveid()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation action in the generated resources; it selects which edge of the
      // graph is followed.
      return R.id.action_emptyhiveActionsFragment_to_actionNewColonyFragment;
    }
  }

  /**
   * Carries a colony id and a hive id to the move-colonies screen under the same keys the getters
   * read.
   */
  public static class ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both arguments are stored at construction, so getArguments writes both keys unless a setter
     * replaces a value.
     */
    private ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment(@NonNull String colonyId,
        @NonNull String hiveId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    public ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment setColonyId(
        @NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment setHiveId(
        @NonNull String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable java.lang.Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment that = (ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment) object;
        // Each field is checked for key presence and then value, in the same order hashCode uses,
        // before the action id is compared.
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
      return false;
    }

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
      // Text for logging only; equals and hashCode do not depend on it.
      return "ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment(actionId=" + getActionId() + "){"
          + "colonyId=" + getColonyId()
          + ", hiveId=" + getHiveId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_emptyhiveActionsFragment_to_actionMoveColoniesFragment;
    }
  }
}
