/*
 * Carries the single required navigation argument, yardID, in a map keyed by its name. fromBundle
 * copies it from a Bundle and throws when the key is absent, and toBundle writes it back only when
 * present. equals, hashCode and toString all read it through getYardID. The nested Builder starts
 * from an existing instance or a yardID and copies its map into each object it builds.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BluetoothListenerFragmentArgs implements NavArgs {
  /**
   * Raw map holding the "yardID" entry; the key may be present with a null value, which equals
   * treats differently from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private BluetoothListenerFragmentArgs() {
  }

  private BluetoothListenerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BluetoothListenerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BluetoothListenerFragmentArgs __result = new BluetoothListenerFragmentArgs();
    // Sets the class loader the Bundle uses when it unpacks its values.
    bundle.setClassLoader(BluetoothListenerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("yardID")) {
      String yardID;
      yardID = bundle.getString("yardID");
      __result.arguments.put("yardID", yardID);
    } else {
      // No default exists, so a Bundle without yardID cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"yardID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getYardID() {
    return (String) arguments.get("yardID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("yardID")) {
      String yardID = (String) arguments.get("yardID");
      __result.putString("yardID", yardID);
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
    BluetoothListenerFragmentArgs that = (BluetoothListenerFragmentArgs) object;
    // Presence is compared first, so an instance lacking yardID never equals one whose key maps to
    // null, although both getters return null.
    if (arguments.containsKey("yardID") != that.arguments.containsKey("yardID")) {
      return false;
    }
    if (getYardID() != null ? !getYardID().equals(that.getYardID()) : that.getYardID() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and adds the yardID hash, so a null yardID gives 31 * 1 + 0 = 31.
    result = 31 * result + (getYardID() != null ? getYardID().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "BluetoothListenerFragmentArgs{"
        + "yardID=" + getYardID()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull BluetoothListenerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String yardID) {
      this.arguments.put("yardID", yardID);
    }

    @NonNull
    public BluetoothListenerFragmentArgs build() {
      // The private constructor copies the map with putAll, so later setYardID calls on this
      // builder do not change objects it has already built.
      BluetoothListenerFragmentArgs result = new BluetoothListenerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setYardID(@NonNull String yardID) {
      this.arguments.put("yardID", yardID);
      return this;
    }

    @NonNull
    public String getYardID() {
      return (String) arguments.get("yardID");
    }
  }
}
