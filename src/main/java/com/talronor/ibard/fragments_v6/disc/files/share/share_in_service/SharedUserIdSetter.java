/*
 * Stream action that writes the id it was built with into each shared-user entry as its file id;
 * ShareRefreshCallback builds it with the file id of the loaded shares.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.function.Consumer;

public final class SharedUserIdSetter implements Consumer {
    public final long userId;

    public SharedUserIdSetter(long userId) {
        this.userId = userId;
    }

    @Override
    public final void accept(Object o) {
        ShareRefreshCallback.setUserId(userId, (SharedFileUserInfo) o);
    }
}
