/*
 * Gives the device info screen one outgoing route: the global action to the startup screen, built
 * by NavGraphDirections with an optional yardID.
 */
package ch.zalvorio.hivemanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceInfoFragmentDirections {
    private DeviceInfoFragmentDirections() {
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
            @Nullable String YardID) {
        return NavGraphDirections.actionGlobalStartupFragment(YardID);
    }
}
