package app.filelist;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of "my files" (FileListLoader.buildRequest).
 */
final class MessageEntry implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return FileListLoader.buildRequest((NodeReference) reference);
    }
}
