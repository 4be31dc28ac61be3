package flow;

import core.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import java.util.Iterator;

/**
 * Receives the values of a sequence, possibly suspending while doing so.
 */
public abstract class SequenceCollector {
    /**
     * Collects all values of the given sequence. Returns the suspension marker if collecting suspended,
     * otherwise {@link Unit#INSTANCE}.
     */
    public final Object collectAll(Sequence sequence, Continuation $completion) {
        // A new iterator is taken on each call and handed to collectFrom.
        Object result = collectFrom(sequence.iterator(), $completion);
        // Any other return value from collectFrom is discarded. It is compared by identity with
        // the suspension marker.
        return result == CoroutineSingletons.suspended() ? result : Unit.INSTANCE;
    }

    /**
     * Emits a [value] to this collector.
     */
    public abstract Object emit(Object value, Continuation $completion);


    /**
     * Collects all values from the given iterator.
     */
    public abstract Object collectFrom(Iterator sources, Continuation $completion);
}
