package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import queue.RequestQueue;

import java.util.function.Consumer;

import favorites.FavoriteAddRequest;

/**
 * Runs SharedFilesByMeFragment.executeRequest with the stored request for each RequestQueue it
 * receives. Other types throw ClassCastException.
 */
public final class SharedByMeInitConsumer implements Consumer {
    public final FavoriteAddRequest listener;
    public SharedByMeInitConsumer(FavoriteAddRequest listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object obj) {
        SharedFilesByMeFragment.executeRequest(listener, (RequestQueue) obj);
    }
}
