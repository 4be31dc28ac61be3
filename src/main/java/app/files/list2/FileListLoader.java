package app.files.list2;

import androidx.annotation.Nullable;

import queue.RequestQueue;
import app.favorites.FileLocalModelMapper;
import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.files.model.SortOrder;
import app.files.request.BackupFilesListRequest;

public class FileListLoader extends PaginatedFileTreeController {
  /**
   * Parent key of the last query built from a parent reference. The field is static, so every
   * loader instance shares it for the life of the process; a folder's first request clears it.
   */
  private static String lastFolderKey = null;

  private FileListLoader(
    RequestQueue requestQueue
    , RequestExecutor requestExecutor
    , SortOrder order) {
    super(
      requestQueue
      , requestExecutor
      , new FileLocalModelMapper()
      , order);
  }

  public static FileListLoader create(
    RequestQueue requestQueue
    , SortOrder initialSort) {
    RequestExecutor requestExecutor = new RequestExecutor(
      new BackupTasksAdapter());
    return new FileListLoader(
      requestQueue
      , requestExecutor
      , initialSort);
  }

  @Nullable public static BackupFilesListRequest buildQuery(
    NodeReference nodeReference) {
    final long nodeId = nodeReference.getNodeId();
    // A second consecutive request for the same parent key within one listing returns null, so
    // callers must treat null as "nothing to load". Requests by node and sort order are never
    // deduplicated; they start a new listing and clear the stored key.
    if(nodeReference.isFromParent()) {
      final String parentKey = nodeReference.getParentRef().getPath();
      if(lastFolderKey != null && lastFolderKey.equals(parentKey)) {
        return null;
      }
      lastFolderKey = parentKey;
      return BackupFilesListRequest.createQuery(nodeId, parentKey);
    } else {
      lastFolderKey = null;
      return BackupFilesListRequest
        .createSorted(nodeId,
          nodeReference.getSortOrder().getSortBy(),
          nodeReference.getSortOrder().getOrder());
    }
  }
}
