/*
 * Offers the single navigation action out of this screen: a global move to the startup screen that
 * carries a message.
 */
package ch.zalvorio.hivemanager.Actions;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionVarroaCountFragmentDirections {
  private ActionVarroaCountFragmentDirections() {
  }

  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String message) {
    return NavGraphDirections.actionGlobalStartupFragment(message);
  }
}
