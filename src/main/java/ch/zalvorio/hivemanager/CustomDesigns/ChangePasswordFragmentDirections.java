/*
 * Exposes the global startup action from this screen by delegating to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ChangePasswordFragmentDirections {
  private ChangePasswordFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @Nullable String showToastMessage) {
    // showToastMessage may be null.
    return NavGraphDirections.actionGlobalStartupFragment(showToastMessage);
  }
}
