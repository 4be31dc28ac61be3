/*
 * Stream filter that keeps only shared-user entries that have a user hash, by calling
 * SharedUsersObserver.isLinked.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.function.Predicate;

public final class SharedUserFilter implements Predicate {
    @Override
    public final boolean test(Object o) {
        return SharedUsersObserver.isLinked((SharedFileUserInfo) o);
    }
}
