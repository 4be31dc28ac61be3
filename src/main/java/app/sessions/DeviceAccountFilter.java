/*
 * Predicate for filtering account users against a set supplied by the caller, with the decision
 * left entirely to EvreLioDevicesFragment.isDeviceUser.
 */
package app.sessions;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps account users accepted by EvreLioDevicesFragment.isDeviceUser for the set given at
 * construction.
 */
public final class DeviceAccountFilter implements Predicate<AccountUser> {
    public final Set accounts;

    public DeviceAccountFilter(Set accounts) {
        this.accounts = accounts;
    }

    @Override
    public boolean test(AccountUser account) {
        // The set is kept by reference, not copied, so changes the caller makes to it after
        // construction are seen by later tests.
        return EvreLioDevicesFragment.isDeviceUser(accounts, account);
    }
}
