package app.resources;

/**
 * Compile-time constant: callers inline the value, so recompile them after changing it.
 */
public abstract class ExtraRes {
    public static final int RES_ID = 2132017451;

}
