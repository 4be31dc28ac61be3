/*
 * Builds the paginated controller used by FileDeleteViewModel. create wires a RequestExecutor over
 * a ChunkSource and a FileLocalModelMapper into PaginatedFileTreeController with the given
 * starting sort. buildQuery turns a node reference into a TrashFilesQuery.
 */
package app.files.actions;

import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.favorites.FileLocalModelMapper;
import app.files.model.SortOrder;
import app.files.request.TrashFilesQuery;

import queue.RequestQueue;

public class FileListRepository extends PaginatedFileTreeController {
	private FileListRepository(RequestQueue taskRunner,
	                           final RequestExecutor download,
	                           SortOrder sortOrder) {
		super(taskRunner, download, new FileLocalModelMapper(), sortOrder);
	}

	public static FileListRepository create(RequestQueue taskRunner, SortOrder sortOrder) {
		return new FileListRepository(taskRunner, new RequestExecutor(new ChunkSource()), sortOrder);
	}

	public static TrashFilesQuery buildQuery(NodeReference ref) {
		long nodeId = ref.getNodeId();
		// A reference reached from its parent queries by the parent's path; otherwise the query
		// carries the reference's sort field and direction.
		if (ref.isFromParent()) {
			return TrashFilesQuery.ofFolder(nodeId, ref.getParentRef().getPath());
		} else {
			return TrashFilesQuery.ofSorted(nodeId, ref.getSortOrder().getSortBy(), ref.getSortOrder().getOrder());
		}
	}
}
