/*
 * Stateless predicate that defers to FileUserDetailsFragment.hasUsername for each element, so one
 * instance can be reused.
 */
package app.sharing;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;

import java.util.function.Predicate;

public final class UserInfoPredicate implements Predicate {
        @Override
        public final boolean test(@Nullable Object object) {
                // Null passes the cast unchanged, and any other non-SharedFileUserInfo value
                // throws ClassCastException.
                return FileUserDetailsFragment.hasUsername((SharedFileUserInfo) object);
            }

}
