/*
 * Supplies the navigation actions that leave the statistics screen. One is a plain action to the
 * subscription screen with no arguments. The other is the app-wide startup action, which passes
 * the current yard id on to the shared graph directions.
 */
package ch.zalvorio.hivemanager.Statistics;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

public class StatisticsFragmentDirections {
  private StatisticsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStatisticsFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_statisticsFragment_to_subscriptionFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String currentYardId) {
    return NavGraphDirections.actionGlobalStartupFragment(currentYardId);
  }
}
