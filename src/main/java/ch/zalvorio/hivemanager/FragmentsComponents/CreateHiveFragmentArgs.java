/*
 * Holds the five string navigation arguments of the create-hive screen (yardId, editHiveId,
 * queenId, colonyId, configId) in a map keyed by name. fromBundle reads them from a Bundle and
 * requires every key. toBundle writes back the keys that are present. Builder assembles an
 * instance by hand or copies one, and equals, hashCode and toString work on the five values.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateHiveFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to value. The getters cast the values back to String.
   */
  private final HashMap arguments = new HashMap();

  private CreateHiveFragmentArgs() {
  }

  private CreateHiveFragmentArgs(HashMap argumentsMap) {
    // The map is copied, so later changes to the Builder do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CreateHiveFragmentArgs fromBundle(Bundle bundle) {
    CreateHiveFragmentArgs __result = new CreateHiveFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(CreateHiveFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order. The first missing one throws IllegalArgumentException, so
    // a bundle that lacks both queenId and configId fails on queenId.
    if (bundle.containsKey("yardId")) {
      String yardId;
      // getString may return null for a key that is present, and that null is stored as is.
      yardId = bundle.getString("yardId");
      __result.arguments.put("yardId", yardId);
    } else {
      throw new IllegalArgumentException("Required argument \"yardId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("editHiveId")) {
      String editHiveId;
      editHiveId = bundle.getString("editHiveId");
      __result.arguments.put("editHiveId", editHiveId);
    } else {
      throw new IllegalArgumentException("Required argument \"editHiveId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("queenId")) {
      String queenId;
      queenId = bundle.getString("queenId");
      __result.arguments.put("queenId", queenId);
    } else {
      throw new IllegalArgumentException("Required argument \"queenId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("configId")) {
      String configId;
      configId = bundle.getString("configId");
      __result.arguments.put("configId", configId);
    } else {
      throw new IllegalArgumentException("Required argument \"configId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getYardId() {
    // Returns null if the key is absent or was stored as null.
    return (String) arguments.get("yardId");
  }

  @SuppressWarnings("unchecked")
  public String getEditHiveId() {
    return (String) arguments.get("editHiveId");
  }

  @SuppressWarnings("unchecked")
  public String getQueenId() {
    return (String) arguments.get("queenId");
  }

  @SuppressWarnings("unchecked")
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public String getConfigId() {
    return (String) arguments.get("configId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Only keys present in the map are written. An instance from fromBundle or from the
    // five-argument Builder has all five.
    Bundle __result = new Bundle();
    if (arguments.containsKey("yardId")) {
      String yardId = (String) arguments.get("yardId");
      __result.putString("yardId", yardId);
    }
    if (arguments.containsKey("editHiveId")) {
      String editHiveId = (String) arguments.get("editHiveId");
      __result.putString("editHiveId", editHiveId);
    }
    if (arguments.containsKey("queenId")) {
      String queenId = (String) arguments.get("queenId");
      __result.putString("queenId", queenId);
    }
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("configId")) {
      String configId = (String) arguments.get("configId");
      __result.putString("configId", configId);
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
    CreateHiveFragmentArgs that = (CreateHiveFragmentArgs) object;
    // For each key, both its presence and its value must match. Two null values count as equal.
    if (arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
      return false;
    }
    if (getYardId() != null ? !getYardId().equals(that.getYardId()) : that.getYardId() != null) {
      return false;
    }
    if (arguments.containsKey("editHiveId") != that.arguments.containsKey("editHiveId")) {
      return false;
    }
    if (getEditHiveId() != null ? !getEditHiveId().equals(that.getEditHiveId()) : that.getEditHiveId() != null) {
      return false;
    }
    if (arguments.containsKey("queenId") != that.arguments.containsKey("queenId")) {
      return false;
    }
    if (getQueenId() != null ? !getQueenId().equals(that.getQueenId()) : that.getQueenId() != null) {
      return false;
    }
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
    if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
      return false;
    }
    if (arguments.containsKey("configId") != that.arguments.containsKey("configId")) {
      return false;
    }
    if (getConfigId() != null ? !getConfigId().equals(that.getConfigId()) : that.getConfigId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each value is folded in as 31 times the running result plus its hash, with null counting as
    // 0. With all five values null, the result goes 31, 961, 29791, 923521, 28629151.
    int result = 1;
    result = 31 * result + (getYardId() != null ? getYardId().hashCode() : 0);
    result = 31 * result + (getEditHiveId() != null ? getEditHiveId().hashCode() : 0);
    result = 31 * result + (getQueenId() != null ? getQueenId().hashCode() : 0);
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getConfigId() != null ? getConfigId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateHiveFragmentArgs{"
        + "yardId=" + getYardId()
        + ", editHiveId=" + getEditHiveId()
        + ", queenId=" + getQueenId()
        + ", colonyId=" + getColonyId()
        + ", configId=" + getConfigId()
        + "}";
  }

  /**
   * Collects argument values in its own map, and build() copies them into a new instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CreateHiveFragmentArgs original) {
      // The copy lets the setters change the builder without touching the original arguments.
      this.arguments.putAll(original.arguments);
    }

    /**
     * All five keys are stored with no null checks, so null values pass through to build().
     */
    public Builder(String yardId, String editHiveId, String queenId, String colonyId,
        String configId) {
      this.arguments.put("yardId", yardId);
      this.arguments.put("editHiveId", editHiveId);
      this.arguments.put("queenId", queenId);
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("configId", configId);
    }

    public CreateHiveFragmentArgs build() {
      // The constructor copies the map, so the builder can be changed and built again without
      // affecting earlier results.
      CreateHiveFragmentArgs result = new CreateHiveFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters return the builder, so calls can be chained.
     */
    public Builder setYardId(String yardId) {
      this.arguments.put("yardId", yardId);
      return this;
    }

    public Builder setEditHiveId(String editHiveId) {
      this.arguments.put("editHiveId", editHiveId);
      return this;
    }

    public Builder setQueenId(String queenId) {
      this.arguments.put("queenId", queenId);
      return this;
    }

    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public Builder setConfigId(String configId) {
      this.arguments.put("configId", configId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getYardId() {
      return (String) arguments.get("yardId");
    }

    @SuppressWarnings("unchecked")
    public String getEditHiveId() {
      return (String) arguments.get("editHiveId");
    }

    @SuppressWarnings("unchecked")
    public String getQueenId() {
      return (String) arguments.get("queenId");
    }

    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    public String getConfigId() {
      return (String) arguments.get("configId");
    }
  }
}
