/*
 * Exposes the graph-wide action to the startup fragment from the disease screen by passing an edit
 * hive id to NavGraphDirections.
 */
package ch.zalvorio.hivemanager.Actions;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.NavGraphDirections;

public class ActionDiseaseFragmentDirections {
  private ActionDiseaseFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
      String editHiveId) {
    return NavGraphDirections.actionGlobalStartupFragment(editHiveId);
  }
}
