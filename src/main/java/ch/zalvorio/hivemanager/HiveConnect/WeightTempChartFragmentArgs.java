/*
 * Carries the two string arguments the chart fragment needs, JsonString and ChartType, between a
 * Bundle and typed getters. fromBundle checks both keys and copies them into a private map.
 * toBundle writes back whichever keys are present. Builder assembles a new instance either from
 * two values or by copying an existing instance. fromBundle and the two-argument Builder both
 * reject a missing or null value, so instances made through them answer both getters with a
 * string. equals, hashCode and toString all work from the same map.
 */
package ch.zalvorio.hivemanager.HiveConnect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WeightTempChartFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name with String values; the map is raw-typed, hence the unchecked casts in
   * the getters.
   */
  private final HashMap arguments = new HashMap();

  private WeightTempChartFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to a Builder do not alter an instance already built.
   */
  private WeightTempChartFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WeightTempChartFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WeightTempChartFragmentArgs __result = new WeightTempChartFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel its values.
    bundle.setClassLoader(WeightTempChartFragmentArgs.class.getClassLoader());
    // A missing or null JsonString throws IllegalArgumentException before ChartType is looked at.
    if (bundle.containsKey("JsonString")) {
      String JsonString;
      JsonString = bundle.getString("JsonString");
      if (JsonString == null) {
        throw new IllegalArgumentException("Argument \"JsonString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("JsonString", JsonString);
    } else {
      throw new IllegalArgumentException("Required argument \"JsonString\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ChartType")) {
      String ChartType;
      ChartType = bundle.getString("ChartType");
      if (ChartType == null) {
        throw new IllegalArgumentException("Argument \"ChartType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ChartType", ChartType);
    } else {
      throw new IllegalArgumentException("Required argument \"ChartType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getJsonString() {
    return (String) arguments.get("JsonString");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getChartType() {
    return (String) arguments.get("ChartType");
  }

  /**
   * Keys absent from the map are left out of the bundle rather than written as null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("JsonString")) {
      String JsonString = (String) arguments.get("JsonString");
      __result.putString("JsonString", JsonString);
    }
    if (arguments.containsKey("ChartType")) {
      String ChartType = (String) arguments.get("ChartType");
      __result.putString("ChartType", ChartType);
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
    WeightTempChartFragmentArgs that = (WeightTempChartFragmentArgs) object;
    // Two instances are equal only when each key is present in both or in neither, and the values
    // match.
    if (arguments.containsKey("JsonString") != that.arguments.containsKey("JsonString")) {
      return false;
    }
    if (getJsonString() != null ? !getJsonString().equals(that.getJsonString()) : that.getJsonString() != null) {
      return false;
    }
    if (arguments.containsKey("ChartType") != that.arguments.containsKey("ChartType")) {
      return false;
    }
    if (getChartType() != null ? !getChartType().equals(that.getChartType()) : that.getChartType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two values with the usual multiplier of 31, counting null as 0, over the same
    // values that equals compares.
    result = 31 * result + (getJsonString() != null ? getJsonString().hashCode() : 0);
    result = 31 * result + (getChartType() != null ? getChartType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeightTempChartFragmentArgs{"
        + "JsonString=" + getJsonString()
        + ", ChartType=" + getChartType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments, so one value can be changed while
     * the other is kept.
     */
    public Builder(WeightTempChartFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both values are checked here, so a builder made this way can build a complete instance.
     */
    public Builder(@NonNull String JsonString, @NonNull String ChartType) {
      if (JsonString == null) {
        throw new IllegalArgumentException("Argument \"JsonString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("JsonString", JsonString);
      if (ChartType == null) {
        throw new IllegalArgumentException("Argument \"ChartType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ChartType", ChartType);
    }


    @NonNull
    public WeightTempChartFragmentArgs build() {
      WeightTempChartFragmentArgs result = new WeightTempChartFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters reject null and return this so calls can be chained.
     */
    @NonNull
    public Builder setJsonString(@NonNull String JsonString) {
      if (JsonString == null) {
        throw new IllegalArgumentException("Argument \"JsonString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("JsonString", JsonString);
      return this;
    }

    @NonNull
    public Builder setChartType(@NonNull String ChartType) {
      if (ChartType == null) {
        throw new IllegalArgumentException("Argument \"ChartType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ChartType", ChartType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getJsonString() {
      return (String) arguments.get("JsonString");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChartType() {
      return (String) arguments.get("ChartType");
    }
  }
}
