/*
 * Holds the colony loss screen's two string navigation arguments, colonyId and hiveId, in a
 * HashMap keyed by name. fromBundle reads them from the fragment's argument Bundle and requires
 * both keys, while toBundle writes back only the keys it holds. The nested Builder creates a new
 * instance from explicit values or from an existing one, and equals, hashCode and toString all
 * cover both values.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionColonyLossFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. Both constructors are private, so the map is filled only
   * by fromBundle or by Builder.build.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ActionColonyLossFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionColonyLossFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not reach an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ActionColonyLossFragmentArgs fromBundle(Bundle bundle) {
    ActionColonyLossFragmentArgs __result = new ActionColonyLossFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read from it.
    bundle.setClassLoader(ActionColonyLossFragmentArgs.class.getClassLoader());
    // A key that is present with a null value is accepted and stored as null. Only a missing key
    // throws.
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
    // May return null when the Bundle held the key with a null value.
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public String getHiveId() {
    return (String) arguments.get("hiveId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys present in the map, so a round trip through toBundle and fromBundle
    // keeps both values.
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
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionColonyLossFragmentArgs that = (ActionColonyLossFragmentArgs) object;
    // Checks key presence first, then compares values, treating two nulls as equal.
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
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Combines both values with multiplier 31, and a null value adds 0. For example, with both
    // values null the result is 31*(31*1+0)+0 = 961.
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    StringBuilder __result = new StringBuilder("ActionColonyLossFragmentArgs{");
    __result.append("colonyId=").append(getColonyId());
    __result.append(", hiveId=").append(getHiveId());
    __result.append("}");
    return __result.toString();
  }

  /**
   * Mutable form of the arguments, whose setters return this so calls can be chained.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActionColonyLossFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes both values up front, matching the two keys that fromBundle requires.
     */
    @SuppressWarnings("unchecked")
    public Builder(String colonyId, String hiveId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionColonyLossFragmentArgs build() {
      // The constructor copies the map, so the Builder can keep changing afterwards without
      // affecting this result.
      ActionColonyLossFragmentArgs result = new ActionColonyLossFragmentArgs(arguments);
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
