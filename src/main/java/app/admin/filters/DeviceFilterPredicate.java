package app.admin.filters;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminDeviceFilter;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps devices that pass DevicesAdapter.matchesVersionFilter for the given filter. The filter is
 * held by reference, so later changes to it affect test results.
 */
public final class DeviceFilterPredicate implements Predicate {
    public final AdminDeviceFilter filter;

    public DeviceFilterPredicate(AdminDeviceFilter adminDeviceFilter) {
        this.filter = adminDeviceFilter;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast throws ClassCastException for any element that is not an AdminDevice.
        return DevicesAdapter.matchesVersionFilter(this.filter, (AdminDevice) obj);
    }
}
