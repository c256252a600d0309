/*
 * Exposes the global action to the startup fragment for the swarmed-away screen by delegating
 * straight to NavGraphDirections with the colony id.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionSwarmendAwayFragmentDirections {
  private ActionSwarmendAwayFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @NonNull String colonyId) {
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }
}
