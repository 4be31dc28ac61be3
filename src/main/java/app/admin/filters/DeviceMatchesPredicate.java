/*
 * Adapts DevicesAdapter.isOnline to a java.util.function.Predicate over AdminDevice objects,
 * passing in the adapter it was built with on every test. The and, negate and or methods forward
 * to the Predicate$_CC combinators.
 */
package app.admin.filters;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class DeviceMatchesPredicate implements Predicate {
    public final DevicesAdapter fragment;

    public DeviceMatchesPredicate(DevicesAdapter fragment) {
        this.fragment = fragment;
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
        // An argument that is not an AdminDevice throws ClassCastException at this cast.
        return DevicesAdapter.isOnline(this.fragment, (AdminDevice) obj);
    }
}
