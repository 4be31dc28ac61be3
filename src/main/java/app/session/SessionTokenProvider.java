/*
 * Adapts an Operation to Source: load returns the current token without renewal, while fetch
 * delegates to the operation's fetch, which may block and throw.
 */
package app.session;

import app.throwing.Source;
import app.throwing.SourceException;
import worker.Operation;

public class SessionTokenProvider implements Source {

    private final Operation provider;

    private SessionTokenProvider(Operation provider) {
        this.provider = provider;
    }

    public static SessionTokenProvider wrap(Operation provider) {
        return new SessionTokenProvider(provider);
    }

    @Override
    public String load() {
        return provider.getToken();
    }

    @Override
    public String fetch() throws InterruptedException, SourceException {
        return provider.fetch();
    }
}
