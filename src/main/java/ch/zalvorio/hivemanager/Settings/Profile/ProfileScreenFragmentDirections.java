/*
 * Navigation actions available from the profile screen: four fixed actions to the startup,
 * change-password, feedback and subscription screens, plus the graph-wide startup action.
 */
package ch.zalvorio.hivemanager.Settings.Profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

public class ProfileScreenFragmentDirections {
  private ProfileScreenFragmentDirections() {
  }

  /**
   * These actions take no arguments, so ActionOnlyNavDirections wraps only the action id.
   */
  @NonNull
  public static NavDirections actionProfileScreenFragmentToStartupFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileScreenFragment_to_startupFragment);
  }

  @NonNull
  public static NavDirections actionProfileScreenFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileScreenFragment_to_changePasswordFragment);
  }

  @NonNull
  public static NavDirections actionProfileScreenFragmentToFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileScreenFragment_to_feedbackFragment);
  }

  @NonNull
  public static NavDirections actionProfileScreenFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileScreenFragment_to_subscriptionFragment);
  }

  /**
   * The graph-wide startup action passes its nullable action string through NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @Nullable String action) {
    return NavGraphDirections.actionGlobalStartupFragment(action);
  }
}
