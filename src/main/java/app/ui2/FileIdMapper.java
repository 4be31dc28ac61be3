package app.ui2;

import app.files.model.FileNode;

import java.util.function.Function;

/**
 * Maps a listed file to its id.
 */
public final class FileIdMapper implements Function<Object, Long> {

    @Override
    public Long apply(Object file) {
        return (Long) ((FileNode) file).identify();
    }
}
