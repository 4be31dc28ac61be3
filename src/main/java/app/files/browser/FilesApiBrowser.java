package app.files.browser;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;
import app.files.model.SortOrder;
import logging.Logger;

/**
 * Loads one folder at a time in chunks through the request queue, keeping cursor, items and load
 * state in FilesBrowserState. The static helpers are the bodies of the predicate and consumer
 * classes that need fetchChunk or pageSize.
 */
public class FilesApiBrowser
{
    // Request execution
    private final queue.RequestQueue requestQueue;
    private final RequestExecutor requestExecutor;

    // Configuration
    private final BehaviorSubject<SortOrder> sortOrderSubject;
    /**
     * Item cap for automatic chunk loading; a negative value means no cap.
     */
    private final int pageSize;

    // Browser state
    private final FilesBrowserState state;


    public FilesApiBrowser(queue.RequestQueue requestQueue, RequestExecutor requestExecutor, SortOrder initialSortOrder, int maxFiles)
    {
        this.requestQueue = requestQueue;
        this.requestExecutor = requestExecutor;
        // Starting with a value means getValue always has a SortOrder when requests are built.
        this.sortOrderSubject = BehaviorSubject.createDefault(initialSortOrder);
        this.state = FilesBrowserState.create();
        this.pageSize = maxFiles;

        // Subscribe to sortOrderSubject changes - automatically reload when sort order changes
        sortOrderSubject.distinctUntilChanged().subscribe(new Consumer<SortOrder>() {
            private boolean first = true;
            @Override
            public void accept(SortOrder sortOrder) {
                if (!first) {
                    reloadCurrentParent();
                }
                first = false;
            }
        });
    }


    /**
     * Predicate: checks if the state accessor's current parentId matches.
     */
    static boolean isCurrentParentId2(long parentId, FilesBrowserState state) {
        boolean result = state.matchesParentId(parentId);
        Logger.d("FilesApiBrowser: checking isCurrentParentId(%d) = %b, currentParentId=%d",
                 parentId, result, state.readParentId());
        return result;
    }

    /**
     * Consumer: fetches a chunk for the state's current parent.
     */
    static void fetchParentChunk(FilesApiBrowser browser, LoadMode mode, FilesBrowserState state) {
        browser.fetchChunk(state.readParentId(), mode);
    }

    /**
     * Consumer: fetches a chunk for the state's current parent.
     */
    static void refreshParentChunk(FilesApiBrowser browser, LoadMode mode, FilesBrowserState state) {
        browser.fetchChunk(state.readParentId(), mode);
    }

    /**
     * Consumer: sets WORKING state with the given pagination, file node and parent id.
     */
    static void applyLoadingState(ChunkCursor cursor, FileNode node, long parentId, FilesBrowserState.Editor editor) {
        editor.setLoadState(LoadState.WORKING);
        editor.setPagination(cursor);
        editor.setParentId(parentId);
        editor.setFileNode(node);
    }

    /**
     * Consumer: resets the pagination and fetches the dir again.
     */
    static void performRefresh(FilesApiBrowser browser, long parentId, FilesBrowserState.Editor editor) {
        Logger.d("FilesApiBrowser: Performing refresh request");
        editor.setPagination(ChunkCursor.create(null, editor.getParentId()));
        editor.setPagination(ChunkCursor.create(null, editor.getParentId()));
        browser.fetchChunk(parentId, LoadMode.REFRESHING);
    }

    /**
     * Predicate: checks if there are more chunks and the page size is not reached.
     * A negative page size means no limit.
     */
    static boolean canLoadMore(FilesApiBrowser browser, FilesBrowserState state) {
        BehaviorSubject<FileNode> subject = state.getSubject();
        if (subject != null && state.getSubject().getValue().getItems() != null) {
            state.getSubject().getValue().getItems().size();
        }
        // Example: with pageSize 50, 30 items loaded and a next chunk left, this is true; at 50
        // items it is false.
        return state.getPagination().hasNextChunk()
                && (browser.pageSize < 0 || subject.getValue().getItems().size() < browser.pageSize);
    }

    /**
     * Predicate: always true.
     */
    static boolean isAlwaysTrue(FilesBrowserState state) {
        return true;
    }

    /**
     * Predicate: checks if there are more chunks to fetch.
     */
    static boolean hasMoreChunks(FilesBrowserState state) {
        return state.getPagination().hasNextChunk();
    }

    /**
     * Predicate: checks if there are more chunks and fewer items than the page size.
     */
    static boolean hasRoomForMore(FilesApiBrowser browser, FilesBrowserState state) {
        BehaviorSubject<FileNode> subject = state.getSubject();
        if (subject != null && state.getSubject().getValue().getItems() != null) {
            state.getSubject().getValue().getItems().size();
        }
        return state.getPagination().hasNextChunk()
                && subject.getValue().getItems().size() < browser.pageSize;
    }

    /**
     * Consumer: static method called by LoadNextChunkConsumer.
     * Prepares the next chunk and fetches it in LOADING_NEXT_CHUNK mode.
     */
    static void requestNextChunk(FilesApiBrowser browser, FilesBrowserState.Editor editor) {
        // The cursor is advanced first, so createFetchRequest builds a continuing request rather
        // than a first one.
        editor.startNextChunk(editor.getParentId());
        browser.fetchChunk(editor.getParentId(), LoadMode.LOADING_NEXT_CHUNK);
    }

    /**
     * Factory method to create FileNode instances from loaded file chunks.
     * The dir state follows from completeness and emptiness of the files.
     *
     * @param files      the list of items loaded in this chunk
     * @param parentId   the parent node ID
     * @param isComplete whether this is the last chunk
     * @param mode       the LoadMode for this chunk
     * @return a FileNode instance ready to be emitted
     */
    private static FileNode createFileNode(List files, long parentId, boolean isComplete, LoadMode mode) {
        // A complete chunk with no files gives EMPTY_DIR, a complete one with files gives
        // FULLY_FETCHED_DIR, and any incomplete one, even if empty, gives PARTLY_FETCHED_DIR.
        if (isComplete) {
            if (files.isEmpty()) {
                return new FileNode(files, parentId, DirState.EMPTY_DIR, mode, isComplete);
            }
            return new FileNode(files, parentId, DirState.FULLY_FETCHED_DIR, mode, isComplete);
        }
        return new FileNode(files, parentId, DirState.PARTLY_FETCHED_DIR, mode, isComplete);
    }

    private static ChunkLoadCallback createCallback(
            LoadMode mode,
            long parentId,
            FilesApiBrowser browser,
            FilesBrowserState state,
            int pageSize
    ) {
        // pageSize goes into the callback's pageIndex field, which it uses as the item cap when
        // deciding on a follow-up load.
        return new ChunkLoadCallback(state, mode, parentId, pageSize, browser);
    }

    /**
     * Decides which request to create based on pagination state:
     * - If prevRequestNodeId == 0: first chunk for directory content
     * - Otherwise, if more chunks remain: continuing load
     * - Otherwise: invalid state
     */
    private static ApiRequest createFetchRequest(
            long parentId,
            SortOrder sortOrder,
            RequestExecutor requestExecutor,
            FilesBrowserState state
    ) {
        ChunkCursor pagination = state.getPagination();

        if (pagination.getPrevRequestNodeId() == 0) {
            // If prevRequestNodeId == 0, the request is the first for dir content
            return (ApiRequest) requestExecutor.execute(NodeReference.ofFile(parentId, sortOrder));
        }

        if (!pagination.hasNextChunk()) {
            // Last chunk already loaded - invalid state
            throw new IllegalStateException("All chunks are loaded");
        }

        // Create continue request with pagination info via accessor
        ApiRequest request = (ApiRequest) requestExecutor.execute(
                NodeReference.ofParent(parentId, pagination)
        );
        // Only continuing requests report fetching-next-chunk; a folder's first request does not.
        state.notifyFetchingNextChunk();
        return request;
    }

    /**
     * Does nothing without an executor or a built request. Each call queues one request whose
     * callback is bound to this parentId and loadMode.
     */
    private void fetchChunk(long parentId, LoadMode loadMode) {
        if (requestExecutor == null) {
            return;
        }

        ApiRequest request = createFetchRequest(
                parentId,
                sortOrderSubject.getValue(),
                requestExecutor,
                state
        );
        if (request == null) {
            return;
        }

        ApiCallback callback = createCallback(
                loadMode,
                parentId,
                this,
                state,
                pageSize
        );

        request.setCallback(callback);
        requestQueue.enqueue(request);
    }

    public void cancelPending() {

    }

    public LiveData getStateLiveData() {
        return state.getLiveState();
    }

    public BehaviorSubject<FileNode> getStateSubject() {
        return state.getSubject();
    }

    /**
     * The new WORKING state is written before the fetch, so createFetchRequest reads the fresh
     * cursor and not the previous folder's.
     */
    public void resetTo(long newParentId, LoadMode loadMode) {
        state.onStateChanged();
        state.clearExcluded();  // Clear excluded parents for new exploration

        ChunkCursor initialPagination = ChunkCursor.create(null, newParentId);
        // The placeholder node is tagged GOING_DOWN whatever loadMode is; loadMode is passed only
        // to the fetch.
        FileNode workingNode = createFileNode(
                new ArrayList<>(),
                newParentId,
                false,
                LoadMode.GOING_DOWN
        );

        state.ifMatchWrite(
                new AlwaysTruePredicate(),
                new WorkingStateConsumer(initialPagination, workingNode, newParentId)
        );

        // Start load for new parent
        fetchChunk(newParentId, loadMode);
    }

    /**
     * Returns true only when a next-chunk load was started.
     */
    public boolean tryLoadNextChunk() {
        return state.ifMatchWrite(
                new CanLoadMorePredicate(this),
                new LoadNextChunkConsumer(this)
        );
    }

    /**
     * Try to load the next chunk for the current parent.
     */
    public boolean tryLoadChunk(LoadMode mode) {
        // With a negative pageSize, only remaining chunks are checked; otherwise the item count
        // must also be below pageSize.
        if (pageSize < 0) {
            // Predicate: check if more chunks remain
            return state.ifMatchRead(
                    new HasMoreChunksPredicate(),
                    new ParentRefreshConsumer(this, mode)
            );
        } else {
            // Predicate: check if more chunks remain and room for more items
            return state.ifMatchRead(
                    new HasRoomForMorePredicate(this),
                    new ParentRefreshStateConsumer(this, mode)
            );
        }
    }

    /**
     * Reload the current parent dir.
     */
    protected void reloadCurrentParent() {
        // startRefresh supplies the parent id to reload.
        long parentId = state.startRefresh();
        state.clearExcluded();
        fetchChunk(parentId, LoadMode.REFRESHING);
    }

    /**
     * Refreshes only when the state still shows requestingParentId; otherwise it logs a warning
     * and fetches nothing.
     */
    protected void reloadIfParentMatches(long requestingParentId) {
        Logger.d("FilesApiBrowser: reload called with requestingParentId=%d", requestingParentId);
        state.onStateChanged();
        state.clearExcluded();

        // Predicate: check if currentParentId matches
        // If match: reset pagination and fetch the dir again
        boolean performed = state.ifMatchWrite(
                new ParentIdPredicate(requestingParentId),
                new RefreshConsumer(this, requestingParentId)
        );

        if (!performed) {
            Logger.w("FilesApiBrowser: Reload skipped - requestingParentId mismatch!");
        }
        state.onStateChanged();
    }

    public void setSortOrder(SortOrder sortOrder)
    {
        this.sortOrderSubject.onNext(sortOrder);
    }
}
