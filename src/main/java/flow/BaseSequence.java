/*
 * Abstract subclass of AbstractSequence that adds no members of its own.
 */
package flow;

public abstract class BaseSequence extends AbstractSequence {}
