/*
 * Builds the paginated controller behind the recent-files list: a static factory wires a
 * RequestExecutor around RecentFilesRequestCreator and passes it, with FileLocalModelMapper, the
 * sort order and a fixed 100, to PaginatedFileTreeController. The static createRequest turns a
 * NodeReference into a RecentFilesRequest, either from the parent's path or from the node's sort
 * settings.
 */
package app.recent;

import app.favorites.FileLocalModelMapper;

import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;

import app.files.model.SortOrder;
import app.files.request.RecentFilesRequest;

import logging.Logger;

import queue.RequestQueue;

public class RecentFilesPager extends PaginatedFileTreeController {

    /**
     * Static, so it is shared by every pager in the process and lives as long as the class stays
     * loaded.
     */
    private static String lastPath;

    public static RecentFilesPager create(RequestQueue requestQueue, SortOrder sortOrder) {
        Logger.info("RecentFilesPTCI - create");
        RequestExecutor requestExecutor = createRequestCreator();
        return new RecentFilesPager(requestQueue, requestExecutor, sortOrder);
    }

    private static RequestExecutor createRequestCreator() {
        Logger.info("RecentFilesPTCI - getPaginatedRequestCreator");
        return new RequestExecutor(new RecentFilesRequestCreator());
    }

    /**
     * When the reference comes from a parent, both branches build the request from the parent path
     * alone, and a path that differs from the last one is recorded in lastPath. Otherwise the
     * request carries only the sort field and direction from the node's SortOrder.
     */
    public static RecentFilesRequest createRequest(NodeReference nodeReference) {
        if (nodeReference.isFromParent()) {
            String path = nodeReference.getParentRef().getPath();
            if (lastPath != null && lastPath.equals(path)) {
                return new RecentFilesRequest(path);
            } else {
                lastPath = path;
                return new RecentFilesRequest(path);
            }
        }
        SortOrder sortParams = nodeReference.getSortOrder();
        return new RecentFilesRequest(sortParams.getSortBy(), sortParams.getOrder());
    }

    private RecentFilesPager(RequestQueue requestQueue, RequestExecutor requestExecutor, SortOrder sortOrder) {
        // Constructor is private, so instances come only from create.
        super(requestQueue, requestExecutor, new FileLocalModelMapper(), sortOrder, 100);
    }

}
