package app.files.actions;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of the trash listing (FileListRepository.buildQuery).
 */
final class ChunkSource implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return FileListRepository.buildQuery((NodeReference) reference);
    }
}
