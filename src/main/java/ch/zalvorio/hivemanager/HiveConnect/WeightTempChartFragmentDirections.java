/*
 * Offers this fragment's navigation action to the startup screen, passing the JSON string on to
 * the shared global action in NavGraphDirections.
 */
package ch.zalvorio.hivemanager.HiveConnect;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class WeightTempChartFragmentDirections {
  private WeightTempChartFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      @NonNull String jsonString) {
    return NavGraphDirections.actionGlobalStartupFragment(jsonString);
  }
}
