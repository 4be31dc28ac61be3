/*
 * Predicate that accepts only non-null elements.
 */
package app.sharing;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullUserInfoPredicate implements Predicate {
    @Override
    public final boolean test(@Nullable Object object) {
        // The cast runs first, so a non-null object of another type throws ClassCastException
        // instead of returning true.
        return (Objects.nonNull((SharedFileUserInfo) object));
    }

}
