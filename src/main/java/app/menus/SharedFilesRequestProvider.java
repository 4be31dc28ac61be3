package app.menus;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of shared-with-me files (SharedFileListPresenter.buildQuery).
 */
final class SharedFilesRequestProvider implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return SharedFileListPresenter.buildQuery((NodeReference) reference);
    }
}
