/*
 * Converts the two navigation arguments, colonyId and hiveId, between a Bundle and typed getters,
 * keeping them in a private HashMap keyed by argument name. fromBundle requires both keys and
 * throws when either is absent, while toBundle writes back only the keys the map holds. Builder
 * starts from an existing instance or from two values, lets either value be replaced, and build
 * copies its map into a new instance, so later builder changes do not reach objects already built.
 * equals and hashCode compare key presence and values.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionMoveColoniesFragmentArgs implements NavArgs {
  /**
   * Keys are the literal argument names and values are Strings; a value may be null, since neither
   * fromBundle nor Builder rejects null here.
   */
  private final HashMap arguments = new HashMap();

  private ActionMoveColoniesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionMoveColoniesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionMoveColoniesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionMoveColoniesFragmentArgs __result = new ActionMoveColoniesFragmentArgs();
    // The class loader is set before any value is read so the bundle unparcels its contents with
    // this app's loader.
    bundle.setClassLoader(ActionMoveColoniesFragmentArgs.class.getClassLoader());
    // Only an absent key throws; a key present with a null value is stored as null.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hiveId")) {
      String hiveId;
      hiveId = bundle.getString("hiveId");
      __result.arguments.put("hiveId", hiveId);
    } else {
      throw new IllegalArgumentException("Required argument \"hiveId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public String getHiveId() {
    return (String) arguments.get("hiveId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from fromBundle or from the two-value Builder always hold both keys, so both are
    // written in that case.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionMoveColoniesFragmentArgs that = (ActionMoveColoniesFragmentArgs) object;
    // Presence is compared before value, so a missing key and a key mapped to null make instances
    // unequal even though both getters return null.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null values count as 0, so two null arguments give 31 * (31 * 1 + 0) + 0 = 961; equal
    // instances have equal values and so equal hashes.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionMoveColoniesFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", hiveId=" + getHiveId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActionMoveColoniesFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String colonyId, String hiveId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    public ActionMoveColoniesFragmentArgs build() {
      // The private constructor copies this map with putAll, so the built instance does not share
      // state with the builder.
      ActionMoveColoniesFragmentArgs result = new ActionMoveColoniesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHiveId(String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }
  }
}
