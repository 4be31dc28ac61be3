package filters;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment;

import java.util.function.Function;

/**
 * A device's app version (AdminPanelDevicesFiltersFragment.appVersion), for the version filter's choices.
 */
public final class FavoritesViewModel implements Function<AdminDevice, String> {
    @Override
    public String apply(AdminDevice value) {
        return AdminPanelDevicesFiltersFragment.appVersion(value);
    }
}
