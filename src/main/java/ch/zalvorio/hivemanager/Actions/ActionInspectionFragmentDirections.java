/*
 * Exposes the global navigation action to the startup screen, passing the screenshot location path
 * unchanged to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionInspectionFragmentDirections {
  private ActionInspectionFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @NonNull String screenshotLocationPath) {
    return NavGraphDirections.actionGlobalStartupFragment(screenshotLocationPath);
  }
}
