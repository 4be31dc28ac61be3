package app.admin.filters;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminDeviceFilter;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps devices that pass DevicesAdapter.matchesOwnerDialogChoice. Both the adapter and the filter are
 * held by reference. Later changes to the filter therefore affect the results of tests already
 * composed.
 */
public final class DeviceUserFilterPredicate implements Predicate {
    public final AdminDeviceFilter filter;
    public final DevicesAdapter fragment;

    public DeviceUserFilterPredicate(DevicesAdapter fragment, AdminDeviceFilter adminDeviceFilter) {
        this.fragment = fragment;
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
        // The cast throws ClassCastException for elements that are not AdminDevice.
        return DevicesAdapter.matchesOwnerDialogChoice(this.fragment, this.filter, (AdminDevice) obj);
    }
}
