package download;

import java.io.IOException;

/**
 * IOException for a response other than 200 or 206; the message holds the response body text.
 */
public class HttpStatusException extends IOException {

    private final int statusCode;

    public HttpStatusException(final int statusCode, final String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
