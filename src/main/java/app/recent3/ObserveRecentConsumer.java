/*
 * Binds RecentFilesController.observeDataChanges to one controller as a Consumer, so a LiveData
 * handed to accept is observed for that controller; any other type fails the cast.
 */
package app.recent3;

import androidx.lifecycle.LiveData;

import java.util.function.Consumer;

public final class ObserveRecentConsumer implements Consumer {
    public final RecentFilesController owner;

    public ObserveRecentConsumer(RecentFilesController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object obj) {
        RecentFilesController.observeDataChanges(this.owner, (LiveData) obj);
    }
}
