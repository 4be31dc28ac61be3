/*
 * Adapts ge.a_2 to a CompletableEmitter. M0 passes a Throwable to the emitter, and N0 completes it
 * without using the value. Anything the emitter does not accept goes to ErrorHandler.
 */
package app.belvaren;

import gd.f0_2;

import io.reactivex.rxjava3.core.CompletableEmitter;

import ld.i_2;

final class CompletableCoroutine extends ge.a_2 {
    private final CompletableEmitter emitter;

    public CompletableCoroutine(i_2 parentContext, CompletableEmitter emitter) {
        super(parentContext, false, true);
        this.emitter = emitter;
    }

    @Override
    protected void M0(Throwable exception, boolean cancelled) {
        try {
            // If tryOnError returns false, the emitter did not take the error, so the error falls
            // through to ErrorHandler. If tryOnError throws, gd.a_2.a first gets both throwables.
            if (this.emitter.tryOnError(exception)) {
                return;
            }
        } catch (Throwable e) {
            gd.a_2.a(exception, e);
        }

        ErrorHandler.handleUncaught(exception, this.getContext());
    }

    @Override
    public void N0(Object value) {
        // A value that is not a gd.f0_2 throws ClassCastException here, before the try in
        // resumeComplete.
        this.resumeComplete((f0_2) value);
    }

    protected void resumeComplete(f0_2 value) {
        try {
            this.emitter.onComplete();
        } catch (Throwable e) {
            ErrorHandler.handleUncaught(e, this.getContext());
        }
    }

}
