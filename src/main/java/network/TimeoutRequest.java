/*
 * A RetryingRequest built from an Operation, with a fixed 30000 ms timeout field.
 */
package network;

import app.api.request.RetryingRequest;
import worker.Operation;

public class TimeoutRequest extends RetryingRequest {
    private final long timeoutMillis = 30000;
    public TimeoutRequest(Operation operation) {
        super(operation);
    }
}
