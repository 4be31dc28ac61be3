package app.transfer3;

/**
 * Thrown into a running download when the user is no longer signed in.
 */
class OperationType extends Exception {
}
