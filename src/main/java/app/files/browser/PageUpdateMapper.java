package app.files.browser;

import com.talronor.apiclient2.models.response.FilesResponse;

import java.util.function.Function;

/**
 * Publishes a loaded page under the state's write lock (FilesBrowserState.applyPageUpdate).
 */
final class PageUpdateMapper implements Function<FilesBrowserState, Boolean> {
    private final FilesBrowserState state;
    private final long parentId;
    private final FilesResponse response;
    private final FileNode node;

    PageUpdateMapper(FilesBrowserState state, long parentId, FilesResponse response, FileNode node) {
        this.state = state;
        this.parentId = parentId;
        this.response = response;
        this.node = node;
    }

    @Override
    public Boolean apply(FilesBrowserState mutableState) {
        return FilesBrowserState.applyPageUpdate(state, parentId, response, node, mutableState);
    }
}
