/*
 * Exposes the graph-wide action to the startup screen from this screen, passing the colony id
 * through unchanged.
 */
package ch.zalvorio.hivemanager.Actions;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionVarroaPwdSugarFragmentDirections {
  private ActionVarroaPwdSugarFragmentDirections() {
  }

  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String colonyId) {
    return NavGraphDirections.actionGlobalStartupFragment(colonyId);
  }
}
