/*
 * Holds the device info screen's single required navigation argument, the device name, stored in a
 * map under "mDeviceName". fromBundle rejects a Bundle without that key, and toBundle writes the
 * key back when it is present. The Builder copies or assembles an instance, and its map is copied
 * on build. Equality and hashing take into account both whether the key is present and its value.
 */
package ch.zalvorio.hivemanager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeviceInfoFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private DeviceInfoFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so later Builder changes leave this instance unchanged.
     */
    private DeviceInfoFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static DeviceInfoFragmentArgs fromBundle(Bundle bundle) {
        DeviceInfoFragmentArgs __result = new DeviceInfoFragmentArgs();
        // Sets the class loader before reading so the Bundle can unparcel its contents.
        bundle.setClassLoader(DeviceInfoFragmentArgs.class.getClassLoader());
        // A present key with a null value is accepted and stored; only an absent key throws, which
        // DeviceInfoFragment relies on when it calls this.
        if (bundle.containsKey("mDeviceName")) {
            String mDeviceName;
            mDeviceName = bundle.getString("mDeviceName");
            __result.arguments.put("mDeviceName", mDeviceName);
        } else {
            throw new IllegalArgumentException("Required argument \"mDeviceName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getMDeviceName() {
        return (String) arguments.get("mDeviceName");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("mDeviceName")) {
            String mDeviceName = (String) arguments.get("mDeviceName");
            __result.putString("mDeviceName", mDeviceName);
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
        DeviceInfoFragmentArgs that = (DeviceInfoFragmentArgs) object;
        // Presence is checked first so an absent key and a null value are not treated as equal.
        if (arguments.containsKey("mDeviceName") != that.arguments.containsKey("mDeviceName")) {
            return false;
        }
        if (getMDeviceName() != null ? !getMDeviceName().equals(that.getMDeviceName()) : that.getMDeviceName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a name with hash h the result is 31 + h; a null name gives 31.
        result = 31 * result + (getMDeviceName() != null ? getMDeviceName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoFragmentArgs{"
                + "mDeviceName=" + getMDeviceName()
                + "}";
    }

    /**
     * setMDeviceName replaces the single entry and returns the same Builder for chaining.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(DeviceInfoFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
        }

        @NonNull
        public DeviceInfoFragmentArgs build() {
            DeviceInfoFragmentArgs result = new DeviceInfoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setMDeviceName(@NonNull String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMDeviceName() {
            return (String) arguments.get("mDeviceName");
        }
    }
}
