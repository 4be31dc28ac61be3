/*
 * Predicate bound to one PartnerClientsFiltersFragment: each tested value is cast to String and
 * checked by the fragment's static isFilterValue together with that fragment. The and, negate and
 * or overrides only call the interface defaults.
 */
package app.partner.clients;

import com.talronor.ibard.fragments_v6.partner_panel.clients.filters.PartnerClientsFiltersFragment;


import java.util.function.Predicate;

public final class PartnerClientFilterPredicate implements Predicate {
    public final PartnerClientsFiltersFragment fragment;

    public PartnerClientFilterPredicate(PartnerClientsFiltersFragment partnerClientsFiltersFragment) {
        this.fragment = partnerClientsFiltersFragment;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Non-String input throws ClassCastException.
        return PartnerClientsFiltersFragment.isFilterValue(this.fragment, (String) obj);
    }
}
