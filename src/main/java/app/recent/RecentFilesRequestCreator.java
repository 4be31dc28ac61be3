package app.recent;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of recent files (RecentFilesPager.createRequest).
 */
final class RecentFilesRequestCreator implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return RecentFilesPager.createRequest((NodeReference) reference);
    }
}
