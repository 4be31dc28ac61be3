/*
 * Adapts a CategoryNamesRequest and its RequestQueue to a Function. apply takes the token value,
 * casts it to String and passes all three to executeUpdateCategoryNames, returning the Single that
 * call builds.
 */
package app.files.requests;

import queue.RequestQueue;

import java.util.function.Function;

/** Runs a category names update once the session token value is known. */
public final class CategoryNamesFunction implements Function {
    public final CategoryNamesRequest request;
    public final RequestQueue requestContext;

    public CategoryNamesFunction(CategoryNamesRequest request, RequestQueue requestContext) {
        this.request = request;
        this.requestContext = requestContext;
    }

    @Override
    public final Object apply(Object authHeader) {
        // A non-String argument makes this cast throw ClassCastException.
        return CategoryNamesRequest.executeUpdateCategoryNames(this.request, this.requestContext, (String) authHeader);
    }
}
