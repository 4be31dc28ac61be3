package app.filelist;

import app.favorites.FileLocalModelMapper;
import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.files.model.SortOrder;
import app.files.request.MyFilesRequest;
import queue.RequestQueue;

public class FileListLoader extends PaginatedFileTreeController {
    /**
     * Static, so it is shared by every loader for the life of the process, and nothing
     * synchronizes it. It changes when a different parent path is requested, and a folder's first
     * request clears it.
     */
    private static String lastSelectedPath;

    private FileListLoader(RequestQueue requestQueue, RequestExecutor requestExecutor, SortOrder sortOrder) {
        super(requestQueue, requestExecutor, new FileLocalModelMapper(), sortOrder);
    }

    public static FileListLoader create(RequestQueue requestQueue, SortOrder sortOrder) {
        return new FileListLoader(requestQueue, new RequestExecutor(new MessageEntry()), sortOrder);
    }

    // Returns null when the same path is queried twice in a row within one listing.
    public static MyFilesRequest buildRequest(NodeReference nodeReference) {
        long nodeId = nodeReference.getNodeId();
        // Only parent-based references use the path check. Callers must handle the null result for
        // a repeated path. Other references always get a sorted request, which starts a new listing,
        // so its next chunks are requested again even when the same path was last.
        if (nodeReference.isFromParent()) {
            String path = nodeReference.getParentRef().getPath();
            String str = lastSelectedPath;
            if (str != null && str.equals(path)) {
                return null;
            }
            lastSelectedPath = path;
            return MyFilesRequest.createQuery(nodeId, path);
        }
        lastSelectedPath = null;
        return MyFilesRequest.createSorted(nodeId, nodeReference.getSortOrder().getSortBy(), nodeReference.getSortOrder().getOrder());
    }
}
