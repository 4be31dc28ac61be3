/*
 * Predicate that tells whether a list row carries a backup entry with the same date as the
 * captured one; updateItems passes it to noneMatch to skip repeated dates. The and, negate and or
 * overrides only call the interface defaults.
 */
package app.backup.ui;

import com.talronor.apiclient2.models.model.backup.BackupHistory;

import app.filedetails.AdapterItem;


import java.util.function.Predicate;

public final class BackupHistoryMatcher implements Predicate
{
    public final BackupHistory history;

    public BackupHistoryMatcher(BackupHistory history)
    {
        this.history = history;
    }

    @Override
    public final boolean test(Object t)
    {
        // The argument is cast to AdapterItem, so any other object throws ClassCastException.
        return BackupHistoryAdapter.matchesHistory(this.history, (AdapterItem)t);
    }

    @Override
    public Predicate and(Predicate predicate)
    {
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


}
