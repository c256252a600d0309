/*
 * Typed wrapper for the single navigation argument hiveId, kept in an untyped HashMap under that
 * key. fromBundle reads it from a Bundle and toBundle writes it back. Builder assembles an
 * instance in code, and build copies the builder's map into the new args object.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HiveOverviewArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private HiveOverviewArgs() {
  }

  @SuppressWarnings("unchecked")
  private HiveOverviewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HiveOverviewArgs fromBundle(@NonNull Bundle bundle) {
    HiveOverviewArgs __result = new HiveOverviewArgs();
    // Sets the class loader the Bundle uses when it unpacks its contents.
    bundle.setClassLoader(HiveOverviewArgs.class.getClassLoader());
    // The key must be present, but its value may be null; only a missing key throws.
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
  public String getHiveId() {
    return (String) arguments.get("hiveId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every public way of creating an instance puts hiveId, so the key is present here, and a null
    // value is still written.
    if (arguments.containsKey("hiveId")) {
      String hiveId = (String) arguments.get("hiveId");
      __result.putString("hiveId", hiveId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HiveOverviewArgs that = (HiveOverviewArgs) object;
    // Compares key presence first, then the values, with null treated as equal only to null.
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
    // Matches equals: a null id contributes 0, giving a hash of 31.
    result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HiveOverviewArgs{"
        + "hiveId=" + getHiveId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so later setters on the builder leave the original unchanged.
     */
    public Builder(@NonNull HiveOverviewArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String hiveId) {
      this.arguments.put("hiveId", hiveId);
    }

    @NonNull
    public HiveOverviewArgs build() {
      HiveOverviewArgs result = new HiveOverviewArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHiveId(String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getHiveId() {
      return (String) arguments.get("hiveId");
    }
  }
}
