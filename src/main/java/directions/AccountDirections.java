package directions;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.ibard.R;

/**
 * Navigation from the settings to the account settings.
 */
public abstract class AccountDirections {
    public static NavDirections toAccountSettings() {
        return new ActionOnlyNavDirections(R.id.actionSettingsFragmentToAccountSettingsFragment);
    }
}
