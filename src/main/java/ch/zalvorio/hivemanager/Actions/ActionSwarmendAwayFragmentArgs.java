/*
 * Carries the single colonyId string argument for the swarmed-away screen in a map keyed by name.
 * fromBundle requires the key and throws IllegalArgumentException when it is absent, and toBundle
 * writes it back only when present. The nested Builder sets or copies the value, and build copies
 * its map into a new instance.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionSwarmendAwayFragmentArgs implements NavArgs {
  /**
   * Maps argument name to String; getColonyId casts on read, and the value is null when the bundle
   * stored null under the key.
   */
  private final HashMap arguments = new HashMap();

  private ActionSwarmendAwayFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ActionSwarmendAwayFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionSwarmendAwayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActionSwarmendAwayFragmentArgs __result = new ActionSwarmendAwayFragmentArgs();
    // Sets the class loader before reading so the bundle unparcels with the app's class loader.
    bundle.setClassLoader(ActionSwarmendAwayFragmentArgs.class.getClassLoader());
    // Only presence of the key is required; a key present with a null value passes and stores
    // null.
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes colonyId only when present, so a later fromBundle on this bundle fails if it was
    // never set.
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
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
    ActionSwarmendAwayFragmentArgs that = (ActionSwarmendAwayFragmentArgs) object;
    // Equal when colonyId is present in both or in neither and the values match, with two nulls
    // counting as equal.
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
    if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one key the result is 31 plus the hash of colonyId, or just 31 when it is null.
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionSwarmendAwayFragmentArgs{"
        + "colonyId=" + getColonyId()
        + "}";
  }

  /**
   * Mutable staging map; both constructors set colonyId, so anything built from it carries the
   * key.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ActionSwarmendAwayFragmentArgs original) {
      // Copies the entries, so editing the builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
    }

    @NonNull
    public ActionSwarmendAwayFragmentArgs build() {
      // The private constructor copies the map, so later setColonyId calls do not alter this
      // result.
      ActionSwarmendAwayFragmentArgs result = new ActionSwarmendAwayFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColonyId(@NonNull String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }
  }
}
