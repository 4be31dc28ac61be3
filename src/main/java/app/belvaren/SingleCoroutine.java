/*
 * Adapts ge.a_2 to a SingleEmitter. M0 forwards a Throwable as an error and N0 forwards the value
 * as success, with ErrorHandler as the fallback for both.
 */
package app.belvaren;

import io.reactivex.rxjava3.core.SingleEmitter;

import ld.i_2;

final class SingleCoroutine extends ge.a_2 {

    private final SingleEmitter emitter;


    public SingleCoroutine(i_2 parentContext, SingleEmitter emitter) {
        super(parentContext, false, true);
        this.emitter = emitter;
    }

    @Override
    protected void M0(Throwable exception, boolean cancelled) {
        try {
            // If tryOnError returns false, the error goes to ErrorHandler. If it throws, gd.a_2.a
            // receives both throwables first.
            if (this.emitter.tryOnError(exception)) {
                return;
            }
        } catch (Throwable e) {
            gd.a_2.a(exception, e);
        }

        ErrorHandler.handleUncaught(exception, this.getContext());
    }


    @Override
    protected void N0(Object value) {
        try {
            // Unlike MaybeCoroutine, null gets no special case here and goes straight to
            // onSuccess.
            this.emitter.onSuccess(value);
        } catch (Throwable e) {
            ErrorHandler.handleUncaught(e, this.getContext());
        }
    }
}
