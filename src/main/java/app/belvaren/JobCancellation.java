package app.belvaren;

import ge.u1_2;

import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Each bridge's launch method sets this as the emitter's Cancellable.
 */
public final class JobCancellation implements Cancellable {
    private final u1_2 job;

    public JobCancellation(u1_2 job) {
        this.job = job;
    }

    // Cancels the coroutine job when the Rx subscriber disposes
    @Override
    public void cancel() {
        u1_2.a_2.a(this.job, null, 1, null);
    }
}
