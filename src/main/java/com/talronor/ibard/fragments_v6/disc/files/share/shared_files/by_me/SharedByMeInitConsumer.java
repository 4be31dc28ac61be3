/*
 * Adapts one FavoriteAddRequest to a Consumer: each RequestQueue given to accept is cast and
 * passed, together with that stored request, to SharedFilesByMeFragment.executeRequest.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import queue.RequestQueue;

import java.util.function.Consumer;

import favorites.FavoriteAddRequest;

public final class SharedByMeInitConsumer implements Consumer {
    public final FavoriteAddRequest request;
    public SharedByMeInitConsumer(FavoriteAddRequest request) {
        this.request = request;
    }

    @Override
    public void accept(Object obj) {
        SharedFilesByMeFragment.executeRequest(request, (RequestQueue) obj);
    }
}
