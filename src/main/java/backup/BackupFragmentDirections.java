/*
 * Builds argument-free NavDirections for two navigation actions, taking each action id from
 * ActionIds.
 */
package backup;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources.ActionIds;

public abstract class BackupFragmentDirections {
  @NonNull
  public static NavDirections toSettings() {
    return new ActionOnlyNavDirections(ActionIds.actionToSettings);
  }

  @NonNull
  public static NavDirections toJobs() {
    return new ActionOnlyNavDirections(ActionIds.actionToJobs);
  }
}
