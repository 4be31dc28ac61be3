/*
 * A sequence with no elements. It holds no state and has one instance, so it can be shared freely.
 */
package flow;

import collections.EmptyIterator;

import java.util.Iterator;

/**
 * Stateless singleton sequence that has no elements.
 */
final class EmptySequence
implements Sequence, IndexedSequences {

    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {}

    /**
     * Returns this same instance for any start index, including negative or very large ones.
     */
    @Override
    public EmptySequence atIndex(int startIndex) {
        return this;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
