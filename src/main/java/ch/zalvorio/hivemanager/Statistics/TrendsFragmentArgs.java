/*
 * Carries the one navigation argument of the trends screen, a non-null String yardId, held in a
 * raw HashMap under the key "yardId". fromBundle reads it from a Bundle and turns a missing key or
 * a null value into an IllegalArgumentException. toBundle writes it back under the same key, so
 * the two round-trip. Builder is the other way in: it starts from a yard id or from existing args,
 * and build() copies its map into a new instance, so later setYardId calls on the builder leave
 * already built args unchanged. equals, hashCode and toString look only at yardId.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TrendsFragmentArgs implements NavArgs {
  /**
   * Every path that creates an instance either puts "yardId" here or throws, so getYardId can cast
   * without checking for the key.
   */
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle uses this constructor, and it fills the map right after.
   */
  private TrendsFragmentArgs() {
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private TrendsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TrendsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TrendsFragmentArgs __result = new TrendsFragmentArgs();
    // Set before reading so that parcelled values in the bundle are unpacked with this app's class
    // loader.
    bundle.setClassLoader(TrendsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("yardId")) {
      String yardId;
      yardId = bundle.getString("yardId");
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
  @NonNull
  public String getYardId() {
    return (String) arguments.get("yardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    TrendsFragmentArgs that = (TrendsFragmentArgs) object;
    if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
      return false;
    }
    // Ids are compared by value with equals, so two args built from equal strings are equal.
    if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For yardId "a" this gives 31 * 1 + 97 = 128; a null id would add 0, giving 31.
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrendsFragmentArgs{"
        + "yardId=" + getYardId()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries into the builder's own map, so editing the builder leaves original
     * unchanged.
     */
    public Builder(TrendsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String yardId) {
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
    }

    @NonNull
    public TrendsFragmentArgs build() {
      TrendsFragmentArgs result = new TrendsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setYardId(@NonNull String yardId) {
      if (yardId == null) {
        throw new IllegalArgumentException("Argument \"yardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("yardId", yardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getYardId() {
      return (String) arguments.get("yardId");
    }
  }
}
