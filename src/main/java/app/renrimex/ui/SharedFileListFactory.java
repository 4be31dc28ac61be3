package app.renrimex.ui;

import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.files.model.SortOrder;
import app.files.request.SharedByMeFilesRequest;

import queue.RequestQueue;

/**
 * Controller for Shared By Me module
 *
 */
public class SharedFileListFactory extends PaginatedFileTreeController {

    /**
     * Static, so the last requested folder is shared by every instance and kept until a different
     * folder is requested or a folder's first request clears it.
     */
    private static String lastFolderPath;

    private SharedFileListFactory(RequestQueue client, RequestExecutor executor, SortOrder sortOrder) {
        super(client, executor, new ContactEntry(), sortOrder);
    }

    public static SharedFileListFactory create(RequestQueue client, SortOrder sortOrder) {
        return new SharedFileListFactory(client, new RequestExecutor(new ErrorMessageMapper()), sortOrder);
    }

    /**
     * Returns null when the parent folder path equals the one requested last within one listing,
     * so callers must handle null.
     */
    public static SharedByMeFilesRequest buildRequest(NodeReference ref) {
        long entityId = ref.getNodeId();
        if (ref.isFromParent()) {
            String path = ref.getParentRef().getPath();
            // Skip a repeated request for the folder that was requested last
            if (lastFolderPath != null && lastFolderPath.equals(path)) {
                return null;
            }
            // Remembered so that an immediate repeat of this folder is skipped.
            lastFolderPath = path;
            return new SharedByMeFilesRequest(entityId, path);
        }
        // Without a parent, the request carries the sort field and order from the reference
        // instead of a path. It starts a new listing, whose next chunks may follow the same paths.
        lastFolderPath = null;
        SortOrder sortOrder = ref.getSortOrder();
        return new SharedByMeFilesRequest(entityId, sortOrder.getSortBy(), sortOrder.getOrder());
    }

}
