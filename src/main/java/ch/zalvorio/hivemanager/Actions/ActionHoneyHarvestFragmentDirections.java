/*
 * Exposes, for the honey harvest screen, the global action to the startup destination by
 * delegating to NavGraphDirections with the colony id.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionHoneyHarvestFragmentDirections {
  private ActionHoneyHarvestFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(@NonNull String colonyId) {
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }
}
