/*
 * Holds the disease screen's two string navigation arguments, colonyId and editDiseaseId, in a
 * name-keyed HashMap. fromBundle requires both keys in the argument Bundle, although either value
 * may be null. toBundle writes back whatever keys the map holds. The nested Builder produces new
 * instances, and equals and hashCode compare both key presence and value.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionDiseaseFragmentArgs implements NavArgs {
  /**
   * Filled only through fromBundle or Builder.build, since both constructors are private.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ActionDiseaseFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionDiseaseFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries rather than sharing its map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ActionDiseaseFragmentArgs fromBundle(Bundle bundle) {
    ActionDiseaseFragmentArgs __result = new ActionDiseaseFragmentArgs();
    // Sets this class's loader on the Bundle before reading any values from it.
    bundle.setClassLoader(ActionDiseaseFragmentArgs.class.getClassLoader());
    // Only a missing key throws. A key that is present with a null value yields a null argument.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    // The fragment passes this id straight to Storage.getDisease. A value that matches no record
    // leaves the screen in create mode.
    if (bundle.containsKey("editDiseaseId")) {
      String editDiseaseId;
      editDiseaseId = bundle.getString("editDiseaseId");
      __result.arguments.put("editDiseaseId", editDiseaseId);
    } else {
      throw new IllegalArgumentException("Required argument \"editDiseaseId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public String getEditDiseaseId() {
    // May return null when the Bundle held this key with a null value.
    return (String) arguments.get("editDiseaseId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so fromBundle accepts the Bundle that toBundle
    // produces from a complete instance.
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("editDiseaseId")) {
      String editDiseaseId = (String) arguments.get("editDiseaseId");
      __result.putString("editDiseaseId", editDiseaseId);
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
    ActionDiseaseFragmentArgs that = (ActionDiseaseFragmentArgs) object;
    // Differing key presence makes two instances unequal even if both getters return null.
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
    // Compares values with null treated as equal only to null.
    if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
      return false;
    }
    if (arguments.containsKey("editDiseaseId") != that.arguments.containsKey("editDiseaseId")) {
      return false;
    }
    if (getEditDiseaseId() != null ? !getEditDiseaseId().equals(that.getEditDiseaseId()) : that.getEditDiseaseId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Combines both values with multiplier 31, null adding 0. For example, colonyId null and
    // editDiseaseId null give 961.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getEditDiseaseId() != null ? getEditDiseaseId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    StringBuilder __result = new StringBuilder("ActionDiseaseFragmentArgs{");
    __result.append("colonyId=").append(getColonyId());
    __result.append(", editDiseaseId=").append(getEditDiseaseId());
    __result.append("}");
    return __result.toString();
  }

  /**
   * Mutable counterpart of the arguments. Its setters return this for chaining, and build() takes
   * a snapshot of them.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActionDiseaseFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String colonyId, String editDiseaseId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editDiseaseId", editDiseaseId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDiseaseFragmentArgs build() {
      // The map is copied into the result, so later setter calls on this Builder leave this
      // instance unchanged.
      ActionDiseaseFragmentArgs result = new ActionDiseaseFragmentArgs(arguments);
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
    public Builder setEditDiseaseId(String editDiseaseId) {
      this.arguments.put("editDiseaseId", editDiseaseId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    public String getEditDiseaseId() {
      return (String) arguments.get("editDiseaseId");
    }
  }
}
