/*
 * Builds the navigation actions that leave the apibrain CPU screen, each pairing a fixed action id
 * from R.id with the string argument its target expects. Two static factories return nested
 * NavDirections types that keep their argument in a map and turn it into a Bundle on getArguments.
 * The third factory hands off to NavGraphDirections for the global route to the startup screen,
 * with a nullable yardID. Equality and hashing cover both the argument and the action id, and the
 * class check means directions of different types never compare equal, even when they hold the
 * same value.
 */
package ch.zalvorio.hivemanager;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ApibrainCpuFragmentDirections {
    /**
     * Private so the class serves only as a holder of static factories.
     */
    private ApibrainCpuFragmentDirections() {
    }

    @NonNull
    public static ActionApibrainCpuFragmentToBluetoothListenerFragment2 actionApibrainCpuFragmentToBluetoothListenerFragment2(
            @NonNull String yardID) {
        return new ActionApibrainCpuFragmentToBluetoothListenerFragment2(yardID);
    }

    @NonNull
    public static ActionApibrainCpuFragmentToDeviceInfoFragment actionApibrainCpuFragmentToDeviceInfoFragment(
            @NonNull String mDeviceName) {
        return new ActionApibrainCpuFragmentToDeviceInfoFragment(mDeviceName);
    }

    /**
     * Delegates to the graph-wide action, so this screen and DeviceInfoFragmentDirections produce
     * the same kind of action object for the startup route.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
            @Nullable String YardID) {
        return NavGraphDirections.actionGlobalStartupFragment(YardID);
    }

    /**
     * Action toward the Bluetooth listener screen; it carries only yardID, so no device name
     * travels along this route.
     */
    public static class ActionApibrainCpuFragmentToBluetoothListenerFragment2 implements NavDirections {
        /**
         * The constructor always stores yardID, so the key is present in every instance.
         */
        private final HashMap arguments = new HashMap();

        private ActionApibrainCpuFragmentToBluetoothListenerFragment2(@NonNull String yardID) {
            this.arguments.put("yardID", yardID);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionApibrainCpuFragmentToBluetoothListenerFragment2 setYardID(@NonNull String yardID) {
            this.arguments.put("yardID", yardID);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // For this class the key check always passes because the constructor stores it; a null
            // yardID still goes into the Bundle as a null string.
            if (arguments.containsKey("yardID")) {
                String yardID = (String) arguments.get("yardID");
                __result.putString("yardID", yardID);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // The navigation controller resolves this id against the graph to find the target;
            // equals and hashCode also include it.
            return R.id.action_apibrainCpuFragment_to_bluetoothListenerFragment2;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getYardID() {
            return (String) arguments.get("yardID");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionApibrainCpuFragmentToBluetoothListenerFragment2 that = (ActionApibrainCpuFragmentToBluetoothListenerFragment2) object;
            if (arguments.containsKey("yardID") != that.arguments.containsKey("yardID")) {
                return false;
            }
            if (getYardID() != null ? !getYardID().equals(that.getYardID()) : that.getYardID() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getYardID() != null ? getYardID().hashCode() : 0);
            // For a yardID with hash h the result is 31 * (31 * 1 + h) + actionId, that is 961 +
            // 31 * h + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionApibrainCpuFragmentToBluetoothListenerFragment2(actionId=" + getActionId() + "){"
                    + "yardID=" + getYardID()
                    + "}";
        }
    }

    /**
     * Action toward the device info screen, carrying the device name that
     * DeviceInfoFragmentArgs.fromBundle requires under the same "mDeviceName" key.
     */
    public static class ActionApibrainCpuFragmentToDeviceInfoFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionApibrainCpuFragmentToDeviceInfoFragment(@NonNull String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionApibrainCpuFragmentToDeviceInfoFragment setMDeviceName(@NonNull String mDeviceName) {
            this.arguments.put("mDeviceName", mDeviceName);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Writes the name under "mDeviceName", the key DeviceInfoFragmentArgs reads. Changing
            // the key on only one side makes the receiving screen throw for a missing argument.
            if (arguments.containsKey("mDeviceName")) {
                String mDeviceName = (String) arguments.get("mDeviceName");
                __result.putString("mDeviceName", mDeviceName);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_apibrainCpuFragment_to_deviceInfoFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMDeviceName() {
            return (String) arguments.get("mDeviceName");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionApibrainCpuFragmentToDeviceInfoFragment that = (ActionApibrainCpuFragmentToDeviceInfoFragment) object;
            if (arguments.containsKey("mDeviceName") != that.arguments.containsKey("mDeviceName")) {
                return false;
            }
            if (getMDeviceName() != null ? !getMDeviceName().equals(that.getMDeviceName()) : that.getMDeviceName() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same mix as the sibling action: a name with hash h gives 961 + 31 * h + actionId.
            result = 31 * result + (getMDeviceName() != null ? getMDeviceName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionApibrainCpuFragmentToDeviceInfoFragment(actionId=" + getActionId() + "){"
                    + "mDeviceName=" + getMDeviceName()
                    + "}";
        }
    }
}
