/*
 * Carries the two string arguments of the powdered-sugar screen, the colony id and the id of an
 * entry to edit, in a map keyed by their bundle names. fromBundle reads them from a navigation
 * Bundle and toBundle writes them back. Builder assembles a set of arguments in code. Equality and
 * hashing depend only on which of the two keys are present and on their string values.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionVarroaPwdSugarFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast its entries to String.
   */
  private final HashMap arguments = new HashMap();

  private ActionVarroaPwdSugarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionVarroaPwdSugarFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ActionVarroaPwdSugarFragmentArgs fromBundle(Bundle bundle) {
    ActionVarroaPwdSugarFragmentArgs __result = new ActionVarroaPwdSugarFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(ActionVarroaPwdSugarFragmentArgs.class.getClassLoader());
    // Both keys are required. A missing key throws IllegalArgumentException, while a key that is
    // present with a null value is accepted and stored as null.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("editPowdSugarId")) {
      String editPowdSugarId;
      editPowdSugarId = bundle.getString("editPowdSugarId");
      __result.arguments.put("editPowdSugarId", editPowdSugarId);
    } else {
      throw new IllegalArgumentException("Required argument \"editPowdSugarId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public String getEditPowdSugarId() {
    return (String) arguments.get("editPowdSugarId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Only keys present in the map are written, so arguments read by fromBundle come back with
    // both keys.
    Bundle __result = new Bundle();
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("editPowdSugarId")) {
      String editPowdSugarId = (String) arguments.get("editPowdSugarId");
      __result.putString("editPowdSugarId", editPowdSugarId);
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
    ActionVarroaPwdSugarFragmentArgs that = (ActionVarroaPwdSugarFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a key mapped to null are
    // told apart.
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
    if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
      return false;
    }
    if (arguments.containsKey("editPowdSugarId") != that.arguments.containsKey("editPowdSugarId")) {
      return false;
    }
    if (getEditPowdSugarId() != null ? !getEditPowdSugarId().equals(that.getEditPowdSugarId()) : that.getEditPowdSugarId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with both ids null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    result = 31 * result + (getEditPowdSugarId() != null ? getEditPowdSugarId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionVarroaPwdSugarFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", editPowdSugarId=" + getEditPowdSugarId()
        + "}";
  }

  public static class Builder {
    /**
     * The builder keeps its own map, and build copies it into the new arguments, so later setter
     * calls leave arguments already built unchanged.
     */
    private final HashMap arguments = new HashMap();

    public Builder(ActionVarroaPwdSugarFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both ids are put even when null, so arguments built from here always contain both keys.
     */
    public Builder(String colonyId, String editPowdSugarId) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("editPowdSugarId", editPowdSugarId);
    }

    public ActionVarroaPwdSugarFragmentArgs build() {
      ActionVarroaPwdSugarFragmentArgs result = new ActionVarroaPwdSugarFragmentArgs(arguments);
      return result;
    }

    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    public Builder setEditPowdSugarId(String editPowdSugarId) {
      this.arguments.put("editPowdSugarId", editPowdSugarId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    public String getEditPowdSugarId() {
      return (String) arguments.get("editPowdSugarId");
    }
  }
}
