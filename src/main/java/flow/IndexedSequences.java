/*
 * Extends Sequence with atIndex, which returns another Sequence for a given start index.
 */
package flow;

public interface IndexedSequences extends Sequence{
    Sequence atIndex(int startIndex);
}
