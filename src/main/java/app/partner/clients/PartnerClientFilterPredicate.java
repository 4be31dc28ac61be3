package app.partner.clients;

import com.talronor.ibard.fragments_v6.partner_panel.clients.filters.PartnerClientsFiltersFragment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Tests each value, which must be a String or the cast throws, by delegating to
 * PartnerClientsFiltersFragment.isFilterValue with the held fragment. The inherited and, negate
 * and or combinators apply as usual.
 */
public final class PartnerClientFilterPredicate implements Predicate {
    public final PartnerClientsFiltersFragment fragment;

    public PartnerClientFilterPredicate(PartnerClientsFiltersFragment partnerClientsFiltersFragment) {
        this.fragment = partnerClientsFiltersFragment;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PartnerClientsFiltersFragment.isFilterValue(this.fragment, (String) obj);
    }
}
