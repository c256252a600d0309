/*
 * Converts one required navigation argument, hiveid, between a Bundle and a typed getter, keeping
 * it in a private HashMap. Null is rejected at each entry point: fromBundle, the Builder
 * constructor and setHiveid throw IllegalArgumentException on null, and fromBundle also throws
 * when the key is absent. toBundle writes the key back only when present, and build copies the
 * builder's map into a new instance.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionNewColonyFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ActionNewColonyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionNewColonyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionNewColonyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionNewColonyFragmentArgs __result = new ActionNewColonyFragmentArgs();
    // The class loader is set before reading so the bundle unparcels its contents with this app's
    // loader.
    bundle.setClassLoader(ActionNewColonyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("hiveid")) {
      String hiveid;
      hiveid = bundle.getString("hiveid");
      // A key present with a null value is rejected as well, so an instance from fromBundle never
      // returns null from getHiveid.
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hiveid", hiveid);
    } else {
      throw new IllegalArgumentException("Required argument \"hiveid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHiveid() {
    return (String) arguments.get("hiveid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hiveid")) {
      String hiveid = (String) arguments.get("hiveid");
      __result.putString("hiveid", hiveid);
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
    ActionNewColonyFragmentArgs that = (ActionNewColonyFragmentArgs) object;
    // Presence is compared before value, so an instance without the key never equals one that
    // holds it.
    if (arguments.containsKey("hiveid") != that.arguments.containsKey("hiveid")) {
      return false;
    }
    if (getHiveid() != null ? !getHiveid().equals(that.getHiveid()) : that.getHiveid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines as 31 * 1 plus the id's hash, so equal ids give equal hashes.
    result = 31 * result + (getHiveid() != null ? getHiveid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionNewColonyFragmentArgs{"
        + "hiveid=" + getHiveid()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ActionNewColonyFragmentArgs original) {
      // Copies without checking, since the original was already checked when it was built or read.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String hiveid) {
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hiveid", hiveid);
    }

    @NonNull
    public ActionNewColonyFragmentArgs build() {
      // The private constructor copies this map with putAll, so later setHiveid calls do not reach
      // built instances.
      ActionNewColonyFragmentArgs result = new ActionNewColonyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHiveid(@NonNull String hiveid) {
      if (hiveid == null) {
        throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hiveid", hiveid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHiveid() {
      return (String) arguments.get("hiveid");
    }
  }
}
