/*
 * Reported through onState when a cancelled task stops before starting or mid-copy.
 */
package download;

public enum ExecutionState {
    BEFORE_EXECUTION, IN_THE_MIDDLE_OF_EXECUTION;

    private ExecutionState() {
    }
}
