package app.session;

import java.util.function.UnaryOperator;

/**
 * Turns the cached API base URL into the one to use, through LoginClient.resolveBaseUrl.
 */
public final class BackupDataType implements UnaryOperator {

    @Override
    public Object apply(Object cachedBaseUrl) {
        return LoginClient.resolveBaseUrl((String) cachedBaseUrl);
    }
}
