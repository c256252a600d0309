/*
 * Holds the three string arguments the reminder form needs (colonyId, yardId and editReminderId)
 * in a map keyed by their names. fromBundle reads them from a navigation Bundle and rejects any
 * missing key. toBundle writes back whichever keys are present. The nested Builder assembles or
 * copies a set of arguments, and build copies its map into a new instance. equals, hashCode and
 * toString all read through the same three getters.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionReminderFragmentArgs implements NavArgs {
  /**
   * Maps argument name to String value; the getters cast on read, and a key can be present with a
   * null value when the bundle held null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle, which fills the map itself.
   */
  private ActionReminderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionReminderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionReminderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionReminderFragmentArgs __result = new ActionReminderFragmentArgs();
    // Sets the class loader before any value is read so the bundle unparcels with the app's class
    // loader.
    bundle.setClassLoader(ActionReminderFragmentArgs.class.getClassLoader());
    // Keys are checked in the order colonyId, yardId, editReminderId; the first absent one throws
    // IllegalArgumentException naming it, while a key present with a null value passes and stores
    // null.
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
    // Required even for the create path; the reminder form treats an id with no stored reminder as
    // a new one.
    if (bundle.containsKey("editReminderId")) {
      String editReminderId;
      editReminderId = bundle.getString("editReminderId");
      __result.arguments.put("editReminderId", editReminderId);
    } else {
      throw new IllegalArgumentException("Required argument \"editReminderId\" is missing and does not have an android:defaultValue");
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
  public String getYardId() {
    return (String) arguments.get("yardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEditReminderId() {
    return (String) arguments.get("editReminderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys present in the map, so a later fromBundle on this bundle succeeds only when
    // all three were set.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionReminderFragmentArgs that = (ActionReminderFragmentArgs) object;
    // Equal when each key is present in both or in neither and the values match, with two nulls
    // counting as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three values in order with multiplier 31 and null counted as 0; with all three
    // null the steps give 31, 961, then 29791.
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    result = 31 * result + (getEditReminderId() != null ? getEditReminderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionReminderFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", yardId=" + getYardId()
        + ", editReminderId=" + getEditReminderId()
        + "}";
  }

  /**
   * Mutable staging map; both constructors fill all three keys, so anything built from it passes a
   * later fromBundle on its toBundle output.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ActionReminderFragmentArgs original) {
      // Copies the entries, so editing the builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String colonyId, @NonNull String yardId, @NonNull String editReminderId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("yardId", yardId);
      this.arguments.put("editReminderId", editReminderId);
    }

    @NonNull
    public ActionReminderFragmentArgs build() {
      ActionReminderFragmentArgs result = new ActionReminderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public Builder setYardId(@NonNull String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    @NonNull
    public Builder setEditReminderId(@NonNull String editReminderId) {
      this.arguments.put("editReminderId", editReminderId);
      return this;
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
  }
}
