/*
 * Adapts ge.a_2 to a MaybeEmitter. M0 forwards failures, and N0 turns the value into either
 * onSuccess or onComplete. Errors the emitter cannot take end up in ErrorHandler.
 */
package app.belvaren;

import io.reactivex.rxjava3.core.MaybeEmitter;

import ld.i_2;

final class MaybeCoroutine extends ge.a_2 {
    private final MaybeEmitter emitter;

    public MaybeCoroutine(i_2 parentContext, MaybeEmitter emitter) {
        super(parentContext, false, true);
        this.emitter = emitter;
    }


    @Override
    protected void M0(Throwable exception, boolean cancelled) {
        try {
            // A false result from tryOnError falls through to ErrorHandler. If tryOnError throws,
            // gd.a_2.a gets both throwables before that happens.
            if (this.emitter.tryOnError(exception)) {
                return;
            }
        } catch (Throwable e) {
            gd.a_2.a(exception, e);
        }

        ErrorHandler.handleUncaught(exception, this.getContext());
    }


    // A null result completes the Maybe without a value
    @Override
    protected void N0(Object value) {
        try {
            if (value == null) {
                this.emitter.onComplete();
                return;
            }

            // A non-null value is emitted with onSuccess. An exception from the emitter in either
            // branch goes to ErrorHandler instead of propagating.
            this.emitter.onSuccess(value);
        } catch (Throwable e) {
            ErrorHandler.handleUncaught(e, this.getContext());
        }
    }
}
