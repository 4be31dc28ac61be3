package app.files.requests;

import queue.RequestQueue;

import java.util.function.Function;

/** Runs a link share request once the session token value is known. */
public final class LinkShareFunction implements Function {
    public final LinkShareRequest request;
    public final RequestQueue requestContext;

    public LinkShareFunction(LinkShareRequest request, RequestQueue requestContext) {
        this.request = request;
        this.requestContext = requestContext;
    }

    @Override
    public final Object apply(Object authHeader) {
        // The token value arrives as an Object; a non-String input throws ClassCastException
        // before any request is made.
        return LinkShareRequest.executeLinkShare(this.request, this.requestContext, (String) authHeader);
    }
}
