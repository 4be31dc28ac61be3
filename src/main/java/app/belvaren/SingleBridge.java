/*
 * Wraps a block as an RxJava Single. Single.create calls launchSingle on every subscribe, and each
 * call gets its own SingleCoroutine that reports the block's value or failure to that subscriber's
 * emitter.
 */
package app.belvaren;

import ge.f0_2;
import ge.k0_2;
import ge.m0_2;
import ge.n1_2;
import ge.u1_2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import ld.i_2;

import app.functions.p_2;

public abstract class SingleBridge {
    public static final Single toSingle(i_2 context, p_2 block) {
        // This validation happens at toSingle time, not per subscription. A context with any value
        // under u1_2.r is rejected with IllegalArgumentException.
        if (context.get(u1_2.r) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context;
            throw new IllegalArgumentException(message.toString());
        } else {
            return createSingle(n1_2.a, context, block);
        }
    }

    private static final Single createSingle(k0_2 scope, i_2 context, p_2 block) {
        return Single.create(emitter -> launchSingle(scope, context, block, emitter));
    }

    private static final void launchSingle(k0_2 scope, i_2 context, p_2 block, SingleEmitter emitter) {
        i_2 eventLoop = f0_2.d(scope, context);
        ge.a_2 coroutine = new SingleCoroutine(eventLoop, emitter);
        // The cancellable is registered before O0 is called, so disposal from this point on
        // cancels the coroutine via JobCancellation.
        emitter.setCancellable(new JobCancellation(coroutine));
        coroutine.O0(m0_2.DEFAULT, coroutine, block);
    }

}
