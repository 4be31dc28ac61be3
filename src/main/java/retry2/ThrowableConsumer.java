/*
 * Default error handler from ResultCallback.of; it passes each error to ResultCallback.logError.
 */
package retry2;

import java.util.function.Consumer;

public final class ThrowableConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        ResultCallback.logError(error);
    }
}
