/*
 * ApiCallback that forwards each outcome to a supplied handler: a success value to a Consumer, an
 * error to a Throwable consumer, a cancel to a Runnable. The of factory pairs the success handler
 * with a ThrowableConsumer, which passes errors to logError, and a cancel handler that does
 * nothing.
 */
package retry2;

import java.util.function.Consumer;

import api.ApiCallback;

public class ResultCallback implements ApiCallback {

    private final Consumer onSuccessHandler;
    private final Consumer<Throwable> onErrorHandler;
    private final Runnable onCancelHandler;

    /**
     * The handlers are not null-checked; a null handler throws NullPointerException when its event
     * arrives.
     */
    public ResultCallback(Consumer onSuccessHandler, Consumer<Throwable> onErrorHandler, Runnable onCancelHandler) {
        this.onSuccessHandler = onSuccessHandler;
        this.onErrorHandler = onErrorHandler;
        this.onCancelHandler = onCancelHandler;
    }

    public static void logError(Throwable e) {
    }

    public static ResultCallback of(final Consumer onSuccessHandler) {
        return new ResultCallback(onSuccessHandler, new ThrowableConsumer(), () -> {
        });
    }

    @Override
    public final void onCancel() {
        this.onCancelHandler.run();
    }

    @Override
    public final void onError(Throwable t) {
        onErrorHandler.accept(t);
    }

    @Override
    public final void onSuccess(Object result) {
        onSuccessHandler.accept(result);
    }
}
