package app.functions;

/**
 * The mapping a LiveData transformation applies.
 */
public interface ValueMapper<I, O> extends androidx.arch.core.util.Function<I, O> {
}
