package app.renrimex.ui;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of shared-by-me files (SharedFileListFactory.buildRequest).
 */
final class ErrorMessageMapper implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return SharedFileListFactory.buildRequest((NodeReference) reference);
    }
}
