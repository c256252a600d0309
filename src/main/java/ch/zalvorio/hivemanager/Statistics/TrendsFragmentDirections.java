/*
 * Static factories for the navigation actions that leave the trends screen: one to the
 * subscription screen with no arguments, and the global action back to startup, which passes its
 * optional message on through NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Statistics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

public class TrendsFragmentDirections {
  private TrendsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChartsFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_chartsFragment_to_subscriptionFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @Nullable String message) {
    return NavGraphDirections.actionGlobalStartupFragment(message);
  }
}
