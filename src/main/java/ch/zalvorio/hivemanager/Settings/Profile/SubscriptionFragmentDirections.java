/*
 * Gives the subscription screen its navigation action to the startup screen by delegating to the
 * global action in NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Settings.Profile;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class SubscriptionFragmentDirections {

    private SubscriptionFragmentDirections() {
    }

    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(String fragment) {
        return NavGraphDirections.actionGlobalStartupFragment(fragment);
    }
}
