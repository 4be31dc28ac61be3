package app.sync;

import com.talronor.v6.ibardcore.services.sendservice.GetFilesByTypeTask;

import java.util.function.BiConsumer;

/**
 * Forwards a two-argument callback to GetFilesByTypeTask.onTaskFailed. The arguments are cast to
 * Integer and Exception, and other types throw ClassCastException.
 */
public final /* synthetic */ class SendCompletionCallback implements BiConsumer {
    public final /* synthetic */ GetFilesByTypeTask service;

    public /* synthetic */ SendCompletionCallback(final GetFilesByTypeTask service) {
        this.service = service;
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        GetFilesByTypeTask.onTaskFailed(this.service, (Integer) o, (Exception) o2);
    }

    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
