package flow;

import java.util.Iterator;

/**
 * A sequence of values that can be iterated over.
 */
public interface Sequence {
    /**
     * Returns a raw Iterator, so the element type is not checked at compile time.
     */
    Iterator iterator();
}
