/*
 * Carries the two string navigation arguments of the honey harvest screen, colonyId and
 * editHoneyHarvestId, in a raw HashMap keyed by argument name. fromBundle requires both keys in
 * the incoming Bundle and throws IllegalArgumentException for the first one missing, and toBundle
 * writes back only the keys the map holds. The nested Builder starts from an existing instance or
 * from both values, and build copies its map into a new instance through a private constructor.
 * equals compares key presence and then value for each argument, and hashCode combines both values
 * with the factor 31, treating null as 0.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionHoneyHarvestFragmentArgs implements NavArgs {
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionHoneyHarvestFragmentArgs that = (ActionHoneyHarvestFragmentArgs)object;
    // Presence is checked on its own, because an absent key and a key holding null both give null
    // from the getter.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    // Example: colonyId "a" (hash 97) and a null editHoneyHarvestId give 31 * (31 + 97) + 0 =
    // 3968.
    result = 31 * result + (getEditHoneyHarvestId() != null ? getEditHoneyHarvestId().hashCode() : 0);
    return result;
  }

  /**
   * Read by the getters, toBundle, equals and hashCode; only fromBundle and the Builder fill it,
   * and each of them sets both keys.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ActionHoneyHarvestFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionHoneyHarvestFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionHoneyHarvestFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionHoneyHarvestFragmentArgs __result = new ActionHoneyHarvestFragmentArgs();
    // Set before reading so the Bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(ActionHoneyHarvestFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      // A key mapped to null or to a non-String value gives null here, and that null is stored, so
      // the key still counts as present.
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    // The fragment passes its edit id through this key, so a caller must supply it even when
    // creating a new harvest.
    if (bundle.containsKey("editHoneyHarvestId")) {
      String editHoneyHarvestId;
      editHoneyHarvestId = bundle.getString("editHoneyHarvestId");
      __result.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
    }
    else {
      // Neither argument has a default value, so a Bundle missing this key fails here after
      // colonyId has already been read.
      throw new IllegalArgumentException("Required argument \"editHoneyHarvestId\" is missing and does not have an android:defaultValue");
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
  public String getEditHoneyHarvestId() {
    return (String) arguments.get("editHoneyHarvestId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys missing from the map are left out rather than written as null, so fromBundle's presence
    // checks behave the same on a round trip.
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
  public String toString() {
    return "ActionHoneyHarvestFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", editHoneyHarvestId=" + getEditHoneyHarvestId()
        + "}";
  }

  /**
   * Holds its own map; build copies it, so setters called after build leave earlier results
   * unchanged.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActionHoneyHarvestFragmentArgs original) {
      // Copies the original's entries, so edits on this Builder never reach that instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String colonyId, @NonNull String editHoneyHarvestId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
    }

    @NonNull
    public ActionHoneyHarvestFragmentArgs build() {
      ActionHoneyHarvestFragmentArgs result = new ActionHoneyHarvestFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public Builder setEditHoneyHarvestId(@NonNull String editHoneyHarvestId) {
      this.arguments.put("editHoneyHarvestId", editHoneyHarvestId);
      return this;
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
  }
}
