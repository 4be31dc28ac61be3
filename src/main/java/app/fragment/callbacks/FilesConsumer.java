/*
 * Adapts a callback into a Consumer: each accepted value is cast to RequestQueue and handed, with
 * the held FavoriteAddRequest, to SingleListFilesFragment.enqueueRequest.
 */
package app.fragment.callbacks;

import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;

import queue.RequestQueue;
import favorites.FavoriteAddRequest;

import java.util.function.Consumer;

public final class FilesConsumer implements Consumer {
    public final FavoriteAddRequest host;

    public FilesConsumer(FavoriteAddRequest favoriteAddRequest) {
        this.host = favoriteAddRequest;
    }

    @Override
    public final void accept(Object obj) {
        // A value of any other type makes the cast throw ClassCastException.
        SingleListFilesFragment.enqueueRequest(this.host, (RequestQueue) obj);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
