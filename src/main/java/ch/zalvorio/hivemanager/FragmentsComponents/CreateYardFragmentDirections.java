/*
 * Static factories for the navigation actions that leave the create-yard screen: one action
 * carries no arguments, and the other hands an editYardId to the global startup action.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

public class CreateYardFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private CreateYardFragmentDirections() {
  }

  public static NavDirections actionCreateYardFragmentToDashboardApiaryFragment2() {
    return new ActionOnlyNavDirections(R.id.action_createYardFragment_to_dashboardApiaryFragment2);
  }

  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String editYardId) {
    // Delegates to NavGraphDirections, which packages the argument for the global action.
    return NavGraphDirections.actionGlobalStartupFragment(editYardId);
  }
}
