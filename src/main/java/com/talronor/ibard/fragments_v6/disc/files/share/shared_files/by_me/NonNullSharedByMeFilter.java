/*
 * Predicate that casts its argument to RenriMexFileModel and passes only non-null items; an object
 * of another type throws ClassCastException.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullSharedByMeFilter implements Predicate {
    @Override
    public boolean test(Object i) {
        return Objects.nonNull((RenriMexFileModel) i);
    }
}
