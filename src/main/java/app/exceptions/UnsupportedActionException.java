package app.exceptions;

/**
 * A menu action that this screen does not handle.
 */
public class UnsupportedActionException extends RuntimeException {
}
