/*
 * Gives the feedback screen the graph-wide action to the startup screen by delegating to
 * NavGraphDirections with an optional action string.
 */
package ch.zalvorio.hivemanager.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class FeedbackFragmentDirections {
  private FeedbackFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @Nullable String action) {
    return NavGraphDirections.actionGlobalStartupFragment(action);
  }
}
