/*
 * Predicate holding one FileUserDetailsFragment that hands each element and that fragment to
 * FileUserDetailsFragment.hasSameUsername.
 */
package app.sharing;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;

import java.util.function.Predicate;

public final class FragmentUserFilterPredicate implements Predicate {
    public final FileUserDetailsFragment fragment;

    public FragmentUserFilterPredicate(FileUserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(@Nullable Object object) {
        // A non-null element that is not a SharedFileUserInfo throws ClassCastException at the
        // cast. Null passes through.
        return FileUserDetailsFragment.hasSameUsername(fragment, (SharedFileUserInfo) object);
    }
}
