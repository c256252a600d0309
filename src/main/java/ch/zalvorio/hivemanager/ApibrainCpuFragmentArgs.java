/*
 * Carries the two string navigation arguments, yardID and mDeviceName, for the screen that
 * receives them. Both are kept as entries of a raw map under those exact keys. fromBundle reads
 * them from an incoming Bundle and insists that both keys be present, while toBundle writes back
 * only the keys the map holds. The nested Builder copies or assembles an instance before build
 * hands over its map. Equality, hashing and the text form all go through the getters.
 */
package ch.zalvorio.hivemanager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ApibrainCpuFragmentArgs implements NavArgs {

    /**
     * Keyed by the argument names "yardID" and "mDeviceName". An absent key and a key mapped to
     * null are distinct states, and equals tells them apart.
     */
    private final HashMap arguments = new HashMap();

    private ApibrainCpuFragmentArgs() {
    }

    /**
     * Copies the entries into this instance's own map, so later changes to the Builder's map do
     * not reach an instance that is already built.
     */
    private ApibrainCpuFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static ApibrainCpuFragmentArgs fromBundle(Bundle bundle) {
        ApibrainCpuFragmentArgs __result = new ApibrainCpuFragmentArgs();
        // Sets the class loader before any read so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(ApibrainCpuFragmentArgs.class.getClassLoader());
        // A present key whose value is null is still accepted and stored as null; only a missing
        // key throws.
        if (bundle.containsKey("yardID")) {
            String yardID;
            yardID = bundle.getString("yardID");
            __result.arguments.put("yardID", yardID);
        } else {
            // Both arguments are required, so a Bundle lacking yardID fails here before
            // mDeviceName is checked at all.
            throw new IllegalArgumentException("Required argument \"yardID\" is missing and does not have an android:defaultValue");
        }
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
    public String getYardID() {
        return (String) arguments.get("yardID");
    }

    @SuppressWarnings("unchecked")
    public String getMDeviceName() {
        return (String) arguments.get("mDeviceName");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Keys are written only when present, so a round trip through fromBundle then toBundle
        // reproduces both keys, null values included.
        if (arguments.containsKey("yardID")) {
            String yardID = (String) arguments.get("yardID");
            __result.putString("yardID", yardID);
        }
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
        ApibrainCpuFragmentArgs that = (ApibrainCpuFragmentArgs) object;
        // Presence is compared before value so that a missing key and a key holding null do not
        // count as equal.
        if (arguments.containsKey("yardID") != that.arguments.containsKey("yardID")) {
            return false;
        }
        if (getYardID() != null ? !getYardID().equals(that.getYardID()) : that.getYardID() != null) {
            return false;
        }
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
        // Uses the usual 31-multiplier mix; with both values null the result is 31 * (31 * 1 + 0)
        // + 0 = 961. Key presence is left out of the hash, which stays consistent with equals
        // because equal instances share values.
        result = 31 * result + (getYardID() != null ? getYardID().hashCode() : 0);
        result = 31 * result + (getMDeviceName() != null ? getMDeviceName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApibrainCpuFragmentArgs{"
                + "yardID=" + getYardID()
                + ", mDeviceName=" + getMDeviceName()
                + "}";
    }

    /**
     * Mutable holder for assembling an instance; each setter replaces one key and returns the same
     * Builder for chaining.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ApibrainCpuFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Stores both values as given, so a Builder made here always has both keys, even when a
         * value is null.
         */
        public Builder(String yardID, String mDeviceName) {
            this.arguments.put("yardID", yardID);
            this.arguments.put("mDeviceName", mDeviceName);
        }

        @NonNull
        public ApibrainCpuFragmentArgs build() {
            // The new instance copies this map, so further setter calls on the Builder do not
            // alter instances already built.
            ApibrainCpuFragmentArgs result = new ApibrainCpuFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setYardID(@NonNull String yardID) {
            this.arguments.put("yardID", yardID);
            return this;
        }

        @NonNull
        public Builder setMDeviceName(@NonNull String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getYardID() {
            return (String) arguments.get("yardID");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMDeviceName() {
            return (String) arguments.get("mDeviceName");
        }
    }
}
