package app.fragment.callbacks;

import app.files.model.FileNode;

import java.util.function.Function;

/**
 * Maps a listed file to its id, the form the delete requests send.
 */
public final class FilePathTransform implements Function {

    @Override
    public final Object apply(Object node) {
        return ((FileNode) node).identify();
    }
}
