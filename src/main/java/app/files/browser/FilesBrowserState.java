/*
 * Caches the listing of one folder: the current parent id, a paging cursor, a set of excluded ids,
 * a LiveData of LoadState and a BehaviorSubject that replays the latest FileNode. A fetch result
 * enters through handleFilesUpdate. It is dropped unless its folder is still current; otherwise it
 * is merged with the current node when loading a further chunk and handed to a PageUpdateMapper
 * under the write lock. applyPageUpdate emits a node and READY only when the cursor advances.
 * Other code changes state through an Editor obtained from createAccessor or ifMatchWrite.
 */
package app.files.browser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.apiclient2.models.response.FilesResponse;

import io.reactivex.rxjava3.subjects.BehaviorSubject;


import logging.Logger;
import app.utils.LockUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * "Cached" view of files API.
 */
public class FilesBrowserState {

    /**
     * Written with postValue, so it can be set from any thread and observers receive the value on
     * the main thread.
     */
    private final MutableLiveData liveState = new MutableLiveData();
    private final ReentrantReadWriteLock lock  = new ReentrantReadWriteLock();
    /**
     * Replays the most recent node to each new subscriber; handleFilesUpdate reads its current
     * value to append a further chunk.
     */
    private final BehaviorSubject<FileNode> subject   = BehaviorSubject.create();

    /**
     * Filled by excludeId and emptied by clearExcluded, both under the write lock.
     */
    private final Set excludedIds  = new HashSet();
    /**
     * Starts as a cursor for folder 0 and is replaced per folder by startRefresh and the Editor.
     */
    private ChunkCursor   pagination = ChunkCursor.of(null, 0);
    /**
     * Volatile, so handleFilesUpdate and selectParent can compare it without taking the lock.
     */
    private volatile long parentId = 0;

    /**
     * Private; instances come from create().
     */
    private FilesBrowserState(){}

    /**
     * Write access to a state; each method changes the owning state directly.
     */
    public interface Editor {
        void setParentId(long parentId);
        long getParentId();

        void setLoadState(LoadState state);

        void setPagination(ChunkCursor newPagination);
        void setFileNode(FileNode node);

        /** Keeps the folder's cursor for the next chunk of parentId. */
        void startNextChunk(long parentId);

        void excludeId(long id);
    };

    public static FilesBrowserState create() {
        return new FilesBrowserState();
    }

    /**
     * Returns a new Editor bound to stateCtx whose setters take no lock themselves; ifMatchWrite
     * calls this while it holds the write lock.
     */
    public static Editor createAccessor(FilesBrowserState stateCtx) {
        return new Editor() {
            @Override
            public void setParentId(long parentId) {
                stateCtx.parentId = parentId;
            }

            @Override
            public long getParentId() {
                return stateCtx.parentId;
            }

            @Override
            public void setLoadState(LoadState state) {
                stateCtx.liveState.postValue(state);
            }

            @Override
            public void setPagination(ChunkCursor newPagination) {
                stateCtx.pagination = newPagination;
            }

            @Override
            public void setFileNode(FileNode node) {
                // Emits straight to the subject and bypasses publishNode, so parentId is not
                // updated and onStateChanged is not called.
                stateCtx.subject.onNext(node);
            }

            @Override
            public void startNextChunk(long parentId) {
                // Keeps the cursor if it already belongs to parentId, so the next chunk continues
                // from it; otherwise it starts a fresh cursor with no link for that folder.
                ChunkCursor cursor = stateCtx.pagination;
                if (cursor.getNodeId() != parentId) {
                    stateCtx.pagination = ChunkCursor.of(null, parentId);
                }
            }

            @Override
            public void excludeId(long id) {
                stateCtx.excludeId(id);
            }
        };
    }

    /**
     * parentId is set through LockUtils with this state's lock before the emit. Subscribers
     * therefore see the new folder from readParentId, and onStateChanged runs only after they have
     * all handled the node.
     */
    void publishNode(FileNode node) {
        LockUtils.runLocked(this.lock, () -> parentId = node.getParentId());

        subject.onNext(node);
        // onNext() is synchronous!

        onStateChanged();
    }

    /**
     * Hook run after each publishNode; it is empty here.
     */
    protected void onStateChanged() {
    }

    public void notifyFetchingNextChunk() {
        liveState.postValue(LoadState.FETCHING_NEXT_CHUNK);
    }

    /**
     * Posts WORKING, resets the cursor for the current folder and publishes an empty, incomplete
     * node in REFRESHING mode, which buildNode marks PARTLY_FETCHED_DIR. Returns the folder id
     * being refreshed.
     */
    long startRefresh() {
        liveState.postValue(LoadState.WORKING);
        this.pagination = ChunkCursor.of(null, readParentId());
        this.publishNode(buildNode(new ArrayList<>(), readParentId(), false, LoadMode.REFRESHING));
        return readParentId();
    }

    /**
     * Runs block with this state while holding the write lock and ignores its return value. The
     * lock is reentrant, so block may call excludeId or other locking methods on the same thread.
     */
    void withWriteLock(Function block) {
        lock.writeLock().lock();

        try {
            block.apply(this);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void excludeId(long id) {
        lock.writeLock().lock();

        try {
            excludedIds.add(id);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean isExcluded(long id) {
        return excludedIds.contains(id);
    }

    /**
     * test and then both run within one hold of the read lock, so then acts on the state test
     * accepted. Returns whether then ran.
     */
    public boolean ifMatchRead(Predicate test, Consumer then) {
        lock.readLock().lock();

        try {
            if(!test.test(this))
                return false;
            then.accept(this);
            return true;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Same as ifMatchRead but under the write lock. then receives an Editor rather than the
     * state itself.
     */
    public boolean ifMatchWrite(Predicate test, Consumer then) {
        lock.writeLock().lock();

        try {
            if (!test.test(this))
                return false;
            // A new Editor is created on each call.
            then.accept(createAccessor(this));
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void clearExcluded() {
        lock.writeLock().lock();

        try {
            excludedIds.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public LiveData getLiveState() {
        return liveState;
    }

    public BehaviorSubject<FileNode> getSubject() {
        return subject;
    }

    /**
     * Reads parentId through LockUtils with this state's lock.
     */
    long readParentId() {
        return (Long) LockUtils.call(this.lock, () -> parentId);
    }

    public ChunkCursor getPagination() {
        return pagination;
    }

    /**
     * Example: in LOADING_NEXT_CHUNK with 50 current items, a 50-item response and chunkLimit 80,
     * the 100 merged items are cut to 80 and the node is complete because 80 <= 80. With
     * chunkLimit -1 nothing is cut, and completeness depends only on the next-page link.
     */
    public void handleFilesUpdate(
            final LoadMode      loadMode,
            final FilesResponse apiResponse,
            final long          requestedParentId,
            final int           chunkLimit) {

        Logger.debug("FilesApiBrowserState: handleFilesUpdate - mode=%s, requestedParentId=%d, currentParentId=%d, itemsCount=%d",
                    loadMode, requestedParentId, parentId,
                    apiResponse.getItems() != null ? apiResponse.getItems().size() : 0);

        // Drops results for a folder that is no longer current.
        if(parentId == requestedParentId) {
            Logger.debug("FilesApiBrowserState: parentId match - processing update");

            final String nextPageUrl = apiResponse.getNextPageUrl();
            final boolean hasMorePages = nextPageUrl != null && !nextPageUrl.isEmpty();

            // Only LOADING_NEXT_CHUNK keeps the existing items. Any other mode, or no prior node,
            // starts from an empty list, so the response replaces the listing.
            final FileNode current = subject.getValue();
            List totalItems = new ArrayList();
            totalItems.addAll(
                    loadMode == LoadMode.LOADING_NEXT_CHUNK && current != null && current.getItems() != null ?
                    new ArrayList(current.getItems()) : new ArrayList());
            if (apiResponse.getItems() != null)
                totalItems.addAll(apiResponse.getItems());

            boolean isComplete;

            // A negative chunkLimit means no cap.
            if(chunkLimit < 0) {
                isComplete = !hasMorePages;
            } else {
                totalItems = (List) totalItems.stream()
                        .limit(chunkLimit)
                        .collect(Collectors.toList());
                // Complete when there is no next page or the cap is reached; chunkLimit 0 cuts
                // everything and yields an empty, complete node, which buildNode marks EMPTY_DIR.
                isComplete = !hasMorePages || chunkLimit <= totalItems.size();
            }


            FileNode newNode = buildNode(totalItems, requestedParentId, isComplete, loadMode);
            Logger.debug("FilesApiBrowserState: Created FileNode with %d items", totalItems.size());

            // The node is not emitted here; that is left to the PageUpdateMapper running under the
            // write lock.
            withWriteLock(new PageUpdateMapper(this, requestedParentId, apiResponse, newNode));
        }
        else
            Logger.warn("FilesApiBrowserState: Skipping update - parentId mismatch (current=%d, requested=%d)",
                     parentId, requestedParentId);
    }

    /**
     * Acts only when requestedParentId is already the current folder.
     */
    public void selectParent(long requestedParentId) {
        if(parentId == requestedParentId)
            withWriteLock(new FileNodeMapper(this, requestedParentId));
    }

    boolean matchesParentId(long requestedParentId) {
        return (Boolean) LockUtils.call(this.lock, () -> this.parentId == requestedParentId);
    }

    /**
     * Complete and empty gives EMPTY_DIR, complete with items gives FULLY_FETCHED_DIR, and
     * anything incomplete gives PARTLY_FETCHED_DIR, even when it is empty.
     */
    private static FileNode buildNode(List appliedItems, long parentId, boolean fullyFetched, LoadMode mode) {
        if(fullyFetched) {
            if (appliedItems.isEmpty())
                return new FileNode(appliedItems, parentId, DirState.EMPTY_DIR, mode, fullyFetched);
            else
                return new FileNode(appliedItems, parentId, DirState.FULLY_FETCHED_DIR, mode, fullyFetched);
        } else {
            return new FileNode(appliedItems, parentId, DirState.PARTLY_FETCHED_DIR, mode, fullyFetched);
        }
    }

    /**
     * parentId is checked on lockedState, while the cursor, subject and load state used are those
     * of mutableState. The cursor is asked to move from position n to n + 1 with the response's
     * next link, e.g. 3 to 4. Only if advance accepts this are the node emitted and READY posted.
     * Returns true in every case.
     */
    public static Boolean applyPageUpdate(
            final FilesBrowserState lockedState,
            final long requestedParentId,
            final FilesResponse apiResponse,
            final FileNode currentNode,
            final FilesBrowserState mutableState) {
        if(lockedState.parentId == requestedParentId) {
            ChunkCursor pg = mutableState.pagination;
            int oldLen = pg.getPosition();
            int expLen = oldLen   + 1;
            String link = apiResponse.getNextPageUrl();

            if(pg.advance(oldLen, expLen, link)) {
                Logger.debug("FilesApiBrowserState: Emitting FileNode to observers");
                Logger.debug("FilesApiBrowserState: About to call currentNode.onNext() with %d items",
                            currentNode.getItems() != null ? currentNode.getItems().size() : 0);
                Logger.debug("FilesApiBrowserState: currentNode.hasObservers()=%b", mutableState.subject.hasObservers());

                mutableState.subject.onNext(currentNode); // Emit to all subject observers
                Logger.debug("FilesApiBrowserState: currentNode.onNext() COMPLETED");

                mutableState.liveState.postValue(LoadState.READY); // Also update LiveData
            } else {
                Logger.warn("FilesApiBrowserState: Pagination update failed!");
            }
        }
        else
            Logger.warn("FilesApiBrowserState: ParentId mismatch in update block!");

        return true;
    }

    /**
     * Posts ERROR only when requestedParentId is still current, so a failure for a folder the user
     * has left changes nothing. Always returns true.
     */
    public static Boolean markError(
            final FilesBrowserState lockedState,
            final long requestedParentId,
            final FilesBrowserState mutableState) {
        if(lockedState.parentId == requestedParentId)
            mutableState.liveState.postValue(LoadState.ERROR);

        return true;
    }
}
