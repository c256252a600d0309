/*
 * Holds the three string arguments (colonyId, hiveId, yardId) for the action sheet and converts
 * them between a Bundle and typed getters. fromBundle reads a Bundle and requires all three keys.
 * toBundle writes back only the keys present, so a fromBundle result round-trips unchanged.
 * equals, hashCode and toString cover the same three entries. Builder offers a mutable copy that
 * build() turns into a new instance.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionsSheetFragmentArgs implements NavArgs {
  @SuppressWarnings("StaticFinalJavaLangSystemImports")
  private final HashMap arguments = new HashMap();

  private ActionsSheetFragmentArgs() {
  }

  @SuppressWarnings("CopyConstructorMissesField")
  private ActionsSheetFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the builder do not change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionsSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionsSheetFragmentArgs __result = new ActionsSheetFragmentArgs();
    // Makes the bundle use this class's loader if it has to unparcel stored values.
    bundle.setClassLoader(ActionsSheetFragmentArgs.class.getClassLoader());
    // containsKey tells a missing key apart from a key stored with null. Only a missing key
    // throws; a null value is accepted and kept.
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
    if (bundle.containsKey("yardId")) {
      String yardId;
      yardId = bundle.getString("yardId");
      __result.arguments.put("yardId", yardId);
    } else {
      throw new IllegalArgumentException("Required argument \"yardId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getColonyId() {
    // Returns null both for an absent key and for a stored null; after fromBundle the key is
    // always present.
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getHiveId() {
    return (String) arguments.get("hiveId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getYardId() {
    return (String) arguments.get("yardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Keys absent from the map are left out of the bundle rather than written as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("hiveId")) {
      String hiveId = (String) arguments.get("hiveId");
      __result.putString("hiveId", hiveId);
    }
    if (arguments.containsKey("yardId")) {
      String yardId = (String) arguments.get("yardId");
      __result.putString("yardId", yardId);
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
    ActionsSheetFragmentArgs that = (ActionsSheetFragmentArgs) object;
    // Two instances are equal only if each key is present in both or absent in both, and the
    // values match with null equal to null.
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
    if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
      return false;
    }
    if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three values in a fixed order with the usual 31 multiplier and 0 for null. With
    // all three null: 1 becomes 31, then 961, then 29791.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent and null values both print as "null".
    return "ActionsSheetFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", hiveId=" + getHiveId()
        + ", yardId=" + getYardId()
        + "}";
  }

  /**
   * Mutable holder for the same three entries.
   */
  public static class Builder {
    @SuppressWarnings("StaticFinalJavaLangSystemImports")
    private final HashMap arguments = new HashMap();

    public Builder(ActionsSheetFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(String colonyId, String hiveId, String yardId) {
      // All three keys are stored even when the given value is null, so a built instance always
      // has them.
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public ActionsSheetFragmentArgs build() {
      // Passes this builder's map to the private constructor, which copies it.
      ActionsSheetFragmentArgs result = new ActionsSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColonyId(String colonyId) {
      // Returns this builder so setter calls can be chained.
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    public Builder setHiveId(String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @NonNull
    public Builder setYardId(String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getYardId() {
      return (String) arguments.get("yardId");
    }
  }
}
