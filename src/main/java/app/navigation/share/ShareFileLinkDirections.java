/*
 * Static factories for three navigation actions; each returns an ActionOnlyNavDirections that
 * carries only an action id from ResourceIds and no arguments, ready to pass to navigate.
 */
package app.navigation.share;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources.ResourceIds;

public abstract class ShareFileLinkDirections {
    public static NavDirections actionShareSettings() {
        return new ActionOnlyNavDirections(ResourceIds.actionShareSettings);
    }

    public static NavDirections actionShareLinks() {
        return new ActionOnlyNavDirections(ResourceIds.actionShareLinks);
    }

    public static NavDirections actionShareHistory() {
        return new ActionOnlyNavDirections(ResourceIds.actionShareHistory);
    }
}
