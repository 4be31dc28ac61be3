/*
 * Offers one navigation action from the share in service screen. It carries only the
 * ResourceIds.openShareInServiceAction ID and passes no arguments.
 */
package share;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import resources.ResourceIds;

public abstract class ShareInServiceFragmentDirections {
    @NonNull
    public static NavDirections openShareInService() {
        ActionOnlyNavDirections actionOnlyNavDirections = new ActionOnlyNavDirections(ResourceIds.openShareInServiceAction);
        return actionOnlyNavDirections;
    }
}
