/*
 * Pairs a FileListRequest with a RequestQueue as a Function from auth token to result.
 */
package app.files.request;

import queue.RequestQueue;

import java.util.function.Function;

public final class FileListFunction implements Function {
    public final FileListRequest request;
    public final RequestQueue client;

    public FileListFunction(FileListRequest request, RequestQueue client) {
        this.request = request;
        this.client = client;
    }

    
    /**
     * Casts the token to String, then calls the static fetch with both stored fields.
     */
    @Override
    public final Object apply(Object auth) {
        return request.fetch(request, client, (String) auth);
    }
}
