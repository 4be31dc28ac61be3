package app.menus;

import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.files.model.SortOrder;
import app.files.request.SharedForMeFilesRequest;
import queue.RequestQueue;

public class SharedFileListPresenter extends PaginatedFileTreeController {

    /**
     * Static fields are shared by every presenter instance.
     */
    private static String lastFolderName;
    private static Long overrideId;

    static {
        // -1 means no override. null is treated the same way in both checks below.
        overrideId = -1L;
    }

    private SharedFileListPresenter(RequestQueue requestQueue, RequestExecutor requestExecutor, SortOrder sortOrder) {
        super(requestQueue, requestExecutor, new ExpandableMenuBindingBase(), sortOrder);
    }

    public static SharedFileListPresenter create(RequestQueue requestQueue, SortOrder sortOrder) {
        return new SharedFileListPresenter(requestQueue, new RequestExecutor(new SharedFilesRequestProvider()), sortOrder);
    }

    public static Long getOverrideIdOr(Long defaultId) {
        return overrideId != null && overrideId != -1 ? overrideId : defaultId;
    }

    /**
     * null is ignored, so once set, the override is cleared only by setting -1.
     */
    public static void setOverrideId(Long override) {
        if (override != null) {
            overrideId = override;
        }
    }

    public static SharedForMeFilesRequest buildQuery(NodeReference node) {
        long nodeId = node.getNodeId();

        long chosenId = nodeId;

        if (overrideId != null && overrideId != -1) {
            chosenId = overrideId;
        }

        // Parent-based requests always use nodeId and never the override. They return null when
        // the parent name equals the previous one within one listing, so callers must handle null.
        // Sorted requests start a new listing and clear the previous name.
        if (node.isFromParent()) {
            String parentName = node.getParentRef().getPath();
            if (lastFolderName != null && lastFolderName.equals(parentName)) {
                return null; // avoid duplicate query
            }
            lastFolderName = parentName;
            return new SharedForMeFilesRequest(nodeId, parentName);
        } else {
            lastFolderName = null;
            SortOrder info = node.getSortOrder();
            return new SharedForMeFilesRequest(chosenId, nodeId, info.getSortBy(), info.getOrder());
        }
    }
}
