/*
 * Holds the inspection screen's three string navigation arguments, colonyId, latestinspectionId
 * and editInspectionId, in a raw HashMap keyed by those names. fromBundle reads them from a Bundle
 * and fails if any key is absent. toBundle writes the keys that are present back out, and the
 * nested Builder assembles the same map for a navigation call. equals, hashCode and toString all
 * go through the three getters, so two instances are equal when they hold the same keys with equal
 * values.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionInspectionFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to String value. Every getter casts its entry back to String, and
   * a key missing from the map reads as null.
   */
  private final HashMap arguments = new HashMap();
  private ActionInspectionFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later changes to the builder do not reach the built instance.
   */
  private ActionInspectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ActionInspectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionInspectionFragmentArgs __result = new ActionInspectionFragmentArgs();
    // The class loader is set before any key is read, so the bundle can unmarshal values that need
    // this app's classes.
    bundle.setClassLoader(ActionInspectionFragmentArgs.class.getClassLoader());
    // Keys are checked in the order colonyId, latestinspectionId, editInspectionId, and the first
    // missing one throws. A key that is present with a null or non-String value passes the check
    // and stores null, despite the @NonNull getters.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("latestinspectionId")) {
      String latestinspectionId;
      latestinspectionId = bundle.getString("latestinspectionId");
      __result.arguments.put("latestinspectionId", latestinspectionId);
    } else {
      throw new IllegalArgumentException("Required argument \"latestinspectionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("editInspectionId")) {
      String editInspectionId;
      editInspectionId = bundle.getString("editInspectionId");
      __result.arguments.put("editInspectionId", editInspectionId);
    } else {
      throw new IllegalArgumentException("Required argument \"editInspectionId\" is missing and does not have an android:defaultValue");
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
  public String getLatestinspectionId() {
    return (String) arguments.get("latestinspectionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEditInspectionId() {
    return (String) arguments.get("editInspectionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present in the map. Instances made by fromBundle or by the
    // three-argument Builder always hold all three.
    Bundle __result = new Bundle();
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionInspectionFragmentArgs that = (ActionInspectionFragmentArgs) object;
    // Each argument is compared first by whether its key is present, then by value, with null
    // equal to null.
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three values with multiplier 31, a null counting as 0. With all three null the
    // result is 31*(31*(31*1)) = 29791.
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getLatestinspectionId() != null ? getLatestinspectionId().hashCode() : 0);
    result = 31 * result + (getEditInspectionId() != null ? getEditInspectionId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionInspectionFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", latestinspectionId=" + getLatestinspectionId()
        + ", editInspectionId=" + getEditInspectionId()
        + "}";
  }

  /**
   * Builds the argument set for navigating to the inspection screen. It starts either from all
   * three values or from a copy of an existing instance's map, and the setters override single
   * entries and return this for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ActionInspectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String colonyId, @NonNull String latestinspectionId,
        @NonNull String editInspectionId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("latestinspectionId", latestinspectionId);
      this.arguments.put("editInspectionId", editInspectionId);
    }

    @NonNull
    public ActionInspectionFragmentArgs build() {
      ActionInspectionFragmentArgs result = new ActionInspectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public Builder setLatestinspectionId(@NonNull String latestinspectionId) {
      this.arguments.put("latestinspectionId", latestinspectionId);
      return this;
    }

    @NonNull
    public Builder setEditInspectionId(@NonNull String editInspectionId) {
      this.arguments.put("editInspectionId", editInspectionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLatestinspectionId() {
      return (String) arguments.get("latestinspectionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEditInspectionId() {
      return (String) arguments.get("editInspectionId");
    }
  }
}
