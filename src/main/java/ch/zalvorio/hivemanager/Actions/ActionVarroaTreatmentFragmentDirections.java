/*
 * Offers the app-wide action to the startup destination from this screen by passing yardID
 * straight to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionVarroaTreatmentFragmentDirections {
    private ActionVarroaTreatmentFragmentDirections() {
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
            @NonNull String yardID) {
        return NavGraphDirections.actionGlobalStartupFragment(yardID);
    }
}
