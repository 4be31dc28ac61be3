/*
 * Turns a block into an RxJava Completable. Each subscription creates its own CompletableCoroutine
 * tied to that subscriber's emitter, so completion, failure and disposal pass between the
 * coroutine and Rx.
 */
package app.belvaren;

import ge.f0_2;
import ge.k0_2;
import ge.m0_2;
import ge.n1_2;
import ge.u1_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

import ld.i_2;

import app.functions.p_2;

public abstract class CompletableBridge {

    public static final Completable toCompletable(i_2 context, p_2 block) {
        // This check runs when toCompletable is called, not on subscribe. Any context that holds a
        // value under u1_2.r is refused.
        if (context.get(u1_2.r) != null) {
            String message = "Completable context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context;
            throw new IllegalArgumentException(message.toString());
        } else {
            return createCompletable(n1_2.a, context, block);
        }
    }

    private static final Completable createCompletable(k0_2 scope, i_2 context, p_2 block) {
        return Completable.create(emitter -> launchCompletable(scope, context, block, emitter));
    }

    private static final void launchCompletable(k0_2 scope, i_2 context, p_2 block, CompletableEmitter emitter) {
        i_2 eventLoop = f0_2.d(scope, context);
        ge.a_2 coroutine = new CompletableCoroutine(eventLoop, emitter);
        // The cancellable is registered before O0 is called, so a dispose at any later point
        // reaches JobCancellation.
        emitter.setCancellable(new JobCancellation(coroutine));
        coroutine.O0(m0_2.DEFAULT, coroutine, block);
    }


}
