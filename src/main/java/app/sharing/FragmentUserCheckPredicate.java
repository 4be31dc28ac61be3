/*
 * Predicate bound to one FileUserDetailsFragment that passes each element, with that fragment, to
 * FileUserDetailsFragment.hasSameId, for filtering user entries.
 */
package app.sharing;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;

import java.util.function.Predicate;

public final class FragmentUserCheckPredicate implements Predicate {
        public final FileUserDetailsFragment fragment;

        public FragmentUserCheckPredicate(FileUserDetailsFragment fragment) {
                this.fragment = fragment;
            }

        @Override
        public final boolean test(@Nullable Object object) {
                // The cast lets null through but throws ClassCastException for a non-null element
                // that is not a SharedFileUserInfo.
                return FileUserDetailsFragment.hasSameId(fragment, (SharedFileUserInfo) object);
            }
    }
