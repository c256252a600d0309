/*
 * Holds the navigation arguments of the statistics screen, whose single argument is a non-null
 * yardId kept under the key "yardId" in an untyped map. fromBundle reads and checks it from an
 * incoming Bundle, and toBundle writes it back. The nested Builder creates or copies an instance
 * with the same null checks. Equality and hash code depend only on whether yardId is present and
 * on its value.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StatisticsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; each accessor casts the stored value back to String.
   */
  private final HashMap arguments = new HashMap();

  private StatisticsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StatisticsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StatisticsFragmentArgs fromBundle(Bundle bundle) {
    StatisticsFragmentArgs __result = new StatisticsFragmentArgs();
    // Setting the class loader before reading lets the bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(StatisticsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("yardId")) {
      String yardId;
      yardId = bundle.getString("yardId");
      // A key that is present but holds null is rejected just like a missing key.
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("yardId", yardId);
    } else {
      throw new IllegalArgumentException("Required argument \"yardId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getYardId() {
    return (String) arguments.get("yardId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance whose map lacks yardId yields an empty Bundle rather than a null entry.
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
    StatisticsFragmentArgs that = (StatisticsFragmentArgs) object;
    // Presence is compared first, so an instance without the key differs from one that holds it.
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
    // Uses the usual 31-based hash over the one field, so equal instances hash alike; a null
    // yardId contributes 0.
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StatisticsFragmentArgs{"
        + "yardId=" + getYardId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(StatisticsFragmentArgs original) {
      // Copies the original's entries, so later setYardId calls on the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(String yardId) {
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public StatisticsFragmentArgs build() {
      // The constructor copies the builder's map, so building again after further setters gives an
      // independent instance.
      StatisticsFragmentArgs result = new StatisticsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setYardId(String yardId) {
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getYardId() {
      return (String) arguments.get("yardId");
    }
  }
}
