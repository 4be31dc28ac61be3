/*
 * Adapts a SetCategoryRequest and its RequestQueue to a Function. apply casts the incoming token
 * value to String and passes all three to executeSetCategory, returning the Single that call
 * builds.
 */
package app.files.requests;

import queue.RequestQueue;

import java.util.function.Function;

/** Runs a set-category request once the session token value is known. */
public final class SetCategoryFunction implements Function {
    public final SetCategoryRequest request;
    public final RequestQueue requestContext;

    public SetCategoryFunction(SetCategoryRequest request, RequestQueue requestContext) {
        this.request = request;
        this.requestContext = requestContext;
    }

    @Override
    public final Object apply(Object authHeader) {
        return SetCategoryRequest.executeSetCategory(this.request, this.requestContext, (String) authHeader);
    }
}
