/*
 * Gives a navigation action that carries only the id ResourceIds.navigationAction and no
 * arguments.
 */
package app.navigation2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources.ResourceIds;

public abstract class NavActions {

    public static NavDirections createEmptyAction () {
        return new ActionOnlyNavDirections(ResourceIds.navigationAction);
    }
}
