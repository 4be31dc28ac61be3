/*
 * Task states, from not started through calling and retries to terminal outcomes.
 */
package app.model4;

public enum TaskState {
    NOT_STARTED,
    CALLING,
    RETRYING,
    SUCCESS,
    FAIL,
    CANCELED
}
