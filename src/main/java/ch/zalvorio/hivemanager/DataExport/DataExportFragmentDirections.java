/*
 * Static factories for the navigation actions that leave the export screen: one argument-free
 * action to the subscription destination and the graph-wide startup action.
 */
package ch.zalvorio.hivemanager.DataExport;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

public class DataExportFragmentDirections {
  private DataExportFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so this navigation passes no arguments.
   */
  public static NavDirections actionExportFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_exportFragment_to_subscriptionFragment);
  }

  /**
   * Delegates to NavGraphDirections so the startup argument is handled by the shared global
   * action.
   */
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String parameter) {
    return NavGraphDirections.actionGlobalStartupFragment(parameter);
  }
}
