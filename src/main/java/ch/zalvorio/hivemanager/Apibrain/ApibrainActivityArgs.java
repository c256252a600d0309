/*
 * Holds the String navigation arguments mDeviceName and yardID for the Apibrain screen in a raw
 * map keyed by argument name. fromBundle requires both keys in the incoming Bundle and throws
 * otherwise. toBundle writes back whichever keys are stored. The Builder copies an existing
 * instance's entries or takes both values, and build hands a copy of its map to a new instance.
 * Equality takes both the presence and the value of each key into account.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ApibrainActivityArgs implements NavArgs {
    /**
     * Raw name-to-String map, written only by the two private constructors and by fromBundle.
     */
    private final HashMap arguments = new HashMap();

    private ApibrainActivityArgs() {
    }

    private ApibrainActivityArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ApibrainActivityArgs fromBundle(@NonNull Bundle bundle) {
        ApibrainActivityArgs __result = new ApibrainActivityArgs();
        // The bundle's class loader is set before any lookup so that unparcelling uses this app's
        // loader.
        bundle.setClassLoader(ApibrainActivityArgs.class.getClassLoader());
        // containsKey is true even when the stored value is null, so a null device name is
        // accepted and kept.
        if (bundle.containsKey("mDeviceName")) {
            String mDeviceName;
            mDeviceName = bundle.getString("mDeviceName");
            __result.arguments.put("mDeviceName", mDeviceName);
        } else {
            // mDeviceName is tested first; a bundle without either key fails on mDeviceName.
            throw new IllegalArgumentException("Required argument \"mDeviceName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("yardID")) {
            String yardID;
            yardID = bundle.getString("yardID");
            __result.arguments.put("yardID", yardID);
        } else {
            throw new IllegalArgumentException("Required argument \"yardID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMDeviceName() {
        // Returns whatever was stored, including null when the bundle held a null value for the
        // key.
        return (String) arguments.get("mDeviceName");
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
        // Only keys present in the map are copied into the new Bundle.
        if (arguments.containsKey("mDeviceName")) {
            String mDeviceName = (String) arguments.get("mDeviceName");
            __result.putString("mDeviceName", mDeviceName);
        }
        if (arguments.containsKey("yardID")) {
            String yardID = (String) arguments.get("yardID");
            __result.putString("yardID", yardID);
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
        ApibrainActivityArgs that = (ApibrainActivityArgs) object;
        // Comparing key presence first separates a missing key from one explicitly mapped to null.
        if (arguments.containsKey("mDeviceName") != that.arguments.containsKey("mDeviceName")) {
            return false;
        }
        if (getMDeviceName() != null ? !getMDeviceName().equals(that.getMDeviceName()) : that.getMDeviceName() != null) {
            return false;
        }
        if (arguments.containsKey("yardID") != that.arguments.containsKey("yardID")) {
            return false;
        }
        if (getYardID() != null ? !getYardID().equals(that.getYardID()) : that.getYardID() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMDeviceName() != null ? getMDeviceName().hashCode() : 0);
        // With a non-null device name whose hash is h and a null yardID, this yields 31 * (31 + h)
        // + 0.
        result = 31 * result + (getYardID() != null ? getYardID().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApibrainActivityArgs{"
            + "mDeviceName=" + getMDeviceName()
            + ", yardID=" + getYardID()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ApibrainActivityArgs original) {
            // The entries are copied, so editing the builder does not alter the source instance.
            this.arguments.putAll(original.arguments);
        }

        public Builder(String mDeviceName, String yardID) {
            this.arguments.put("mDeviceName", mDeviceName);
            this.arguments.put("yardID", yardID);
        }

        @NonNull
        public ApibrainActivityArgs build() {
            // The new instance copies this map, so each call to build gives a separate instance
            // that later setters leave unchanged.
            ApibrainActivityArgs result = new ApibrainActivityArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setMDeviceName(@NonNull String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
            return this;
        }

        @NonNull
        public Builder setYardID(@NonNull String yardID) {
            this.arguments.put("yardID", yardID);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getMDeviceName() {
            return (String) arguments.get("mDeviceName");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getYardID() {
            return (String) arguments.get("yardID");
        }
    }
}
