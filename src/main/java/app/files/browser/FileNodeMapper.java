package app.files.browser;

import java.util.function.Function;

/**
 * Mapper: maps a browser state through FilesBrowserState.markError for the given parent.
 */
class FileNodeMapper implements Function<FilesBrowserState, Boolean> {
    private final FilesBrowserState state;
    private final long parentId;

    FileNodeMapper(FilesBrowserState state, long parentId) {
        this.state = state;
        this.parentId = parentId;
    }

    @Override
    public Boolean apply(FilesBrowserState state) {
        // The state captured at construction goes in first and the applied state third; the two
        // may be different instances.
        return FilesBrowserState.markError(this.state, parentId, state);
    }
}
