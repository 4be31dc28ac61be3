/*
 * Wraps a block as an RxJava Maybe. Maybe.create runs launchMaybe once per subscriber, and each
 * run builds a separate MaybeCoroutine whose result or error is signalled through that
 * subscriber's emitter.
 */
package app.belvaren;

import ge.f0_2;
import ge.k0_2;
import ge.m0_2;
import ge.n1_2;
import ge.u1_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import ld.i_2;

import app.functions.p_2;

public abstract class MaybeBridge {


    public static final Maybe toMaybe(i_2 context, p_2 block) {
        // This check is eager and happens when toMaybe is called. A context with a value under
        // u1_2.r throws IllegalArgumentException, and no Maybe is returned.
        if (context.get(u1_2.r) != null) {
            String message = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context;
            throw new IllegalArgumentException(message.toString());
        } else {
            return createMaybe(n1_2.a, context, block);
        }
    }

    private static final Maybe createMaybe(k0_2 scope, i_2 context, p_2 block) {
        return Maybe.create(emitter -> launchMaybe(scope, context, block, emitter));
    }

    private static final void launchMaybe(k0_2 scope, i_2 context, p_2 block, MaybeEmitter emitter) {
        i_2 eventLoop = f0_2.d(scope, context);
        ge.a_2 coroutine = new MaybeCoroutine(eventLoop, emitter);
        // The cancellable is set before the coroutine is passed to O0, so disposing the
        // subscription from then on cancels it through JobCancellation.
        emitter.setCancellable(new JobCancellation(coroutine));
        coroutine.O0(m0_2.DEFAULT, coroutine, block);
    }

}
