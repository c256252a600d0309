/*
 * Wraps the navigation Bundle for the empty-hive actions screen, which carries three required
 * string arguments: colonyId, hiveId and yarId. fromBundle checks them in that order and throws on
 * the first one missing. toBundle writes back only the keys that are present, and equals and
 * hashCode cover all three. The nested Builder fills its own map and copies it into a new instance
 * on build.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EmptyHiveActionsFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EmptyHiveActionsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so the built instance does not share the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private EmptyHiveActionsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EmptyHiveActionsFragmentArgs fromBundle(Bundle bundle) {
    EmptyHiveActionsFragmentArgs __result = new EmptyHiveActionsFragmentArgs();
    // Sets the loader before any value is read from the bundle.
    bundle.setClassLoader(EmptyHiveActionsFragmentArgs.class.getClassLoader());
    // The order of checks decides the message: a bundle missing both hiveId and yarId reports
    // hiveId.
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
    // Callers must use the key "yarId" exactly; its value lands in a local named yardId.
    if (bundle.containsKey("yarId")) {
      String yardId;
      yardId = bundle.getString("yarId");
      __result.arguments.put("yarId", yardId);
    } else {
      throw new IllegalArgumentException("Required argument \"yarId\" is missing and does not have an android:defaultValue");
    }
    // A key present with a null value passes these checks, so the getters may return null.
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
  public String getYarId() {
    // Returns null when the value stored under "yarId" is null.
    return (String) arguments.get("yarId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present. Instances from fromBundle or the three-argument Builder
    // hold all three, and a Builder copied from an instance keeps that instance's keys.
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("hiveId")) {
      String hiveId = (String) arguments.get("hiveId");
      __result.putString("hiveId", hiveId);
    }
    if (arguments.containsKey("yarId")) {
      String yardId = (String) arguments.get("yarId");
      __result.putString("yarId", yardId);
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
    EmptyHiveActionsFragmentArgs that = (EmptyHiveActionsFragmentArgs) object;
    // For each key, presence is compared first and then the values, with two nulls counting as
    // equal; the first difference returns false.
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
    if (arguments.containsKey("yarId") != that.arguments.containsKey("yarId")) {
      return false;
    }
    if (getYarId() != null ? !getYarId().equals(that.getYarId()) : that.getYarId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes the three values in a fixed order; with all three null the result is ((31 * 1) * 31) *
    // 31 = 29791, and larger hash values wrap in int arithmetic.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getHiveId() != null ? getHiveId().hashCode() : 0);
    result = 31 * result + (getYarId() != null ? getYarId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for any argument whose value is null.
    return "EmptyHiveActionsFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", hiveId=" + getHiveId()
        + ", yarId=" + getYarId()
        + "}";
  }

  /**
   * Setters return the Builder for chaining, and build copies the map, so one Builder can produce
   * several independent instances.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EmptyHiveActionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String colonyId, String hiveId, String yarId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("hiveId", hiveId);
      this.arguments.put("yarId", yarId);
    }

    public EmptyHiveActionsFragmentArgs build() {
      EmptyHiveActionsFragmentArgs result = new EmptyHiveActionsFragmentArgs(arguments);
      return result;
    }

    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public Builder setHiveId(String hiveId) {
      this.arguments.put("hiveId", hiveId);
      return this;
    }

    /**
     * Overwrites any earlier value under "yarId"; instances already built are not affected.
     */
    public Builder setYarId(String yarId) {
      this.arguments.put("yarId", yarId);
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

    @SuppressWarnings("unchecked")
    public String getYarId() {
      return (String) arguments.get("yarId");
    }
  }
}
