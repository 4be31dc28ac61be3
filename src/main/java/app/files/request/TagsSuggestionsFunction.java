/*
 * Pairs a TagsSuggestionsRequest with a RequestQueue as a Function from auth token to result.
 */
package app.files.request;

import queue.RequestQueue;

import java.util.function.Function;

public final class TagsSuggestionsFunction implements Function {
    public final TagsSuggestionsRequest request;
    public final RequestQueue client;

    public TagsSuggestionsFunction(TagsSuggestionsRequest request, RequestQueue client) {
        this.request = request;
        this.client = client;
    }

    
    /**
     * Casts the token to String, then calls the static execute with both stored fields.
     */
    @Override
    public final Object apply(Object auth) {
        return request.execute(request, client, (String) auth);
    }
}
