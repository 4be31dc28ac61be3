/*
 * Reports a throwable outside the Rx stream. CancellationException is dropped and anything else
 * goes to RxJavaPlugins.onError. If that call throws, gd.a_2.a and i0_2.a receive the failure.
 */
package app.belvaren;

import ge.i0_2;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.CancellationException;

import ld.i_2;

public abstract class ErrorHandler {

    public static final void handleUncaught(Throwable exception, i_2 context) {
        if (exception instanceof CancellationException) {
            return;
        }

        try {
            RxJavaPlugins.onError(exception);
        } catch (Throwable e) {
            gd.a_2.a(exception, e);
            i0_2.a(context, exception);
        }
    }


}
