/*
 * Adapts an InternalShareRequest and its RequestQueue to a Function. apply casts the incoming
 * token value to String and passes all three to executeInternalShare, returning the Single that
 * call builds.
 */
package app.files.requests;

import queue.RequestQueue;

import java.util.function.Function;

/** Runs an internal share request once the session token value is known. */
public final class InternalShareFunction implements Function {
    public final InternalShareRequest request;
    public final RequestQueue requestContext;

    public InternalShareFunction(InternalShareRequest request, RequestQueue requestContext) {
        this.request = request;
        this.requestContext = requestContext;
    }

    @Override
    public final Object apply(Object authHeader) {
        return InternalShareRequest.executeInternalShare(this.request, this.requestContext, (String) authHeader);
    }
}
