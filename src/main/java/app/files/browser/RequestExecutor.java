package app.files.browser;

import java.util.function.Function;

/**
 * Builds API requests from queries using the given function.
 */
public class RequestExecutor {

    /**
     * The result is cast to ApiRequest by FilesApiBrowser, so this function must build one.
     */
    private final Function function;

    /**
     * Create executor with a function that builds a request from a query.
     */
    public RequestExecutor(Function function) {
        this.function = function;
    }

    /**
     * Apply the function to produce a request for the query.
     */
    public Object execute(ApiQuery request) {
        return function.apply(request);
    }
}
