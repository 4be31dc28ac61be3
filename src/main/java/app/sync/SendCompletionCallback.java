package app.sync;

import com.talronor.v6.ibardcore.services.sendservice.GetFilesByTypeTask;

import java.util.function.BiConsumer;

/**
 * Forwards a two-argument callback to GetFilesByTypeTask.onDownloadsFinished. The arguments are cast to
 * Integer and Exception, and other types throw ClassCastException.
 */
public final /* synthetic */ class SendCompletionCallback implements BiConsumer {
    public final /* synthetic */ GetFilesByTypeTask task;

    public /* synthetic */ SendCompletionCallback(final GetFilesByTypeTask task) {
        this.task = task;
    }

    @Override
    public final void accept(final Object resultCode, final Object exception) {
        GetFilesByTypeTask.onDownloadsFinished(this.task, (Integer) resultCode, (Exception) exception);
    }

    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
