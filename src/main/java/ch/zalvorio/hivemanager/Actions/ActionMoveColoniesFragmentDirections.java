/*
 * Offers one navigation action from the move-colonies screen to the global startup destination,
 * handing the hive id straight to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionMoveColoniesFragmentDirections {
  private ActionMoveColoniesFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String hiveId) {
    return NavGraphDirections.actionGlobalStartupFragment(hiveId);
  }
}
