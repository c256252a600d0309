/*
 * Holds the three string arguments of the varroa count screen (colony id, yard id and edit-count
 * id) in a map that is read from or written to a Bundle. fromBundle requires every key and throws
 * IllegalArgumentException naming the first missing one, though a present key may still map to
 * null. toBundle writes only the keys present in the map, and equals and hashCode compare all
 * three values, null included. The nested Builder fills its own map and copies it into each
 * instance it builds.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionVarroaCountFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The getters cast the values back to String.
   */
  private final HashMap arguments = new HashMap();

  private ActionVarroaCountFragmentArgs() {
  }

  private ActionVarroaCountFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ActionVarroaCountFragmentArgs fromBundle(Bundle bundle) {
    ActionVarroaCountFragmentArgs __result = new ActionVarroaCountFragmentArgs();
    // Makes the bundle unparcel its contents with the app's class loader before the keys are
    // checked.
    bundle.setClassLoader(ActionVarroaCountFragmentArgs.class.getClassLoader());
    // Keys are checked in the order colonyId, yardId, editCountId, so only the first missing key
    // is reported.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("yardId")) {
      String yardId;
      yardId = bundle.getString("yardId");
      __result.arguments.put("yardId", yardId);
    } else {
      throw new IllegalArgumentException("Required argument \"yardId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("editCountId")) {
      String editCountId;
      editCountId = bundle.getString("editCountId");
      __result.arguments.put("editCountId", editCountId);
    } else {
      throw new IllegalArgumentException("Required argument \"editCountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key absent from the map is left out of the bundle rather than written as null.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionVarroaCountFragmentArgs that = (ActionVarroaCountFragmentArgs) object;
    // Key presence is compared before the values, so a missing key and a key holding null are not
    // treated as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values with the usual multiplier of 31, using 0 for null, which matches
    // the value comparison in equals.
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    result = 31 * result + (getEditCountId() != null ? getEditCountId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionVarroaCountFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", yardId=" + getYardId()
        + ", editCountId=" + getEditCountId()
        + "}";
  }

  /**
   * Starts either from an existing instance or from all three values. The setters chain, and build
   * copies the map, so later setter calls do not change instances already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ActionVarroaCountFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String colonyId, String yardId, String editCountId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editCountId", editCountId);
    }

    public ActionVarroaCountFragmentArgs build() {
      ActionVarroaCountFragmentArgs result = new ActionVarroaCountFragmentArgs(arguments);
      return result;
    }

    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public Builder setYardId(String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    public Builder setEditCountId(String editCountId) {
      this.arguments.put("editCountId", editCountId);
      return this;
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
  }
}
