/*
 * Offers the app-wide action to the startup destination from the Apibrain screen, passing yardID
 * unchanged to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Apibrain;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ApibrainActivityDirections {
    private ApibrainActivityDirections() {
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
            @NonNull String yardID) {
        return NavGraphDirections.actionGlobalStartupFragment(yardID);
    }
}
