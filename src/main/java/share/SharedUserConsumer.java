/*
 * Implements Consumer over raw objects. The access level is fixed in the constructor and reused
 * without change for every item accepted.
 */
package share;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;

import access.AccessLevel;


import java.util.function.Consumer;

/**
 * Passes the captured AccessLevel with each SharedFileUserInfo
 * to ShareInServiceViewModel.setUserEdit.
 */
public final class SharedUserConsumer implements Consumer {
    public final AccessLevel accessLevel;

    public SharedUserConsumer(AccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    @Override
    public final void accept(Object obj) {
        // Every item must be a SharedFileUserInfo, or the cast throws a ClassCastException.
        ShareInServiceViewModel.setUserEdit(this.accessLevel, (SharedFileUserInfo) obj);
    }

    public Consumer andThen(Consumer consumer) {
        // Forwards to the interface default, so the second consumer runs after this one on the
        // same item.
        return Consumer.super.andThen(consumer);
    }
}
