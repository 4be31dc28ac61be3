/*
 * Tracks navigation through a remote folder tree and drives a FilesApiBrowser that loads each
 * directory in chunks. The current location lives in two structures kept in step by the navigation
 * methods: nodeHistory holds node IDs starting with the root 0, and parentStack holds the opened
 * folder items. Each navigation step calls browser.cancelPending, updates both structures, posts a
 * copy of the path, then calls browser.resetTo. The browser's load state is republished as
 * ControllerState, and its FileNode stream is mapped through nodeMapper for observers. Rename,
 * delete and create-dir requests share the same request queue.
 */
package app.files.browser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.apiclient2.models.model.FileModel;
import com.talronor.apiclient2.models.model.FilePath;
import com.talronor.apiclient2.models.response.CreateDirResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.Stack;
import java.util.function.Function;
import java.util.stream.Collectors;

import api.ApiCallback;
import api.ApiRequest;
import app.files.ChangeFilenameTask;
import app.files.list.FileFilter;
import app.files.list.FolderFilter;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import app.fragment.callbacks.FilePathTransform;
import okhttp3.ResponseBody;
import logging.Logger;
import tasks.CreateDirTask;
import tasks.DeleteFilesTask;
import tasks.DeleteFoldersTask;

public class PaginatedFileTreeController
{

    /**
     * Shared with the browser; rename, delete and create-dir tasks are enqueued here directly.
     */
    private final queue.RequestQueue requestQueue;
    /**
     * Raw Function used two ways: FileNode.mapItems applies it to loaded items in
     * observeCurrentNode, and restoreNodePath applies it to a FileModel and casts the result to
     * FileItem.
     */
    private final Function nodeMapper;


    /**
     * Wraps the caller's callback, which may be null. On success the current directory is reloaded
     * before the caller is told; errors and cancels are only forwarded.
     */
    public void renameFile(long fileId, String newFilename, ApiCallback callback  ) {
        ApiRequest apiRequest = new ChangeFilenameTask(fileId, newFilename);

        apiRequest.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // getCurrentParentId is read when the response arrives, so if the user has
                // navigated meanwhile, the directory shown then is the one reloaded.
                refreshParent(getCurrentParentId());
                if (callback != null) callback.onSuccess(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });

        requestQueue.enqueue(apiRequest);
    }

    /**
     * The browser reloads only if its state's parent matches parentId; otherwise it logs a warning
     * and fetches nothing.
     */
    private void refreshParent(long parentId) {
        Logger.d("PaginatedFileTreeController: refresh called with parentId=%d", parentId);
        browser.reloadIfParentMatches(parentId);
    }


    public void cancelPendingRequests() {
        browser.cancelPending();
    }


    /**
     * A page size of -1 makes the browser treat item count as unlimited: tryLoadChunk then checks
     * only for a remaining chunk.
     */
    public PaginatedFileTreeController(queue.RequestQueue requestQueue, RequestExecutor requestExecutor, Function nodeMapper, SortOrder initialSortOrder)
    {
        this(requestQueue, requestExecutor, nodeMapper, initialSortOrder, -1);
    }

    /**
     * Splits the selection with FolderFilter and FileFilter, maps each to a FilePath and drops
     * equal duplicates. With an empty selection nothing is enqueued and the callback is never
     * called.
     */
    public void deleteItems(List selectedNodes, ApiCallback callback)
    {
        List<FilePath> folders = (List<FilePath>) selectedNodes.stream().filter(new FolderFilter()).map(new FilePathTransform()).distinct().collect(Collectors.toList());
        List<FilePath> files = (List<FilePath>) selectedNodes.stream().filter(new FileFilter()).map(new FilePathTransform()).distinct().collect(Collectors.toList());

        if (!files.isEmpty())
        {
            ApiRequest apiRequest = new DeleteFilesTask(files);
            // The callback is set on exactly one request: the folders request when there are
            // folders, otherwise this files request. With both kinds, the files request runs
            // without a callback.
            if (folders.isEmpty()) apiRequest.setCallback(callback);
            requestQueue.enqueue(apiRequest);
        }
        if (!folders.isEmpty())
        {
            ApiRequest apiRequest = new DeleteFoldersTask(folders);
            apiRequest.setCallback(callback);
            requestQueue.enqueue(apiRequest);
        }
    }

    /**
     * Seeds nodeHistory with the root so that isAtRoot is true and getCurrentParentId returns 0
     * before any navigation.
     */
    public PaginatedFileTreeController(queue.RequestQueue requestQueue, RequestExecutor requestExecutor, Function nodeMapper, SortOrder initialSortOrder, int pageSize)
    {
        this.requestQueue = requestQueue;
        this.nodeMapper = nodeMapper;
        nodeHistory.add(0L);  // root nodeId
        browser = new FilesApiBrowser(requestQueue, requestExecutor, initialSortOrder, pageSize);

        this.pageSize = pageSize;
        // Map the browser's load states onto controller states
        MediatorLiveData<ControllerState> mediator = new MediatorLiveData<>();

        // Each LoadState maps to the ControllerState of the same name. Any other value, including
        // null, leaves the mediator's value unchanged.
        mediator.addSource(browser.getStateLiveData(), state -> {
            if (state == LoadState.READY) {
                mediator.setValue(ControllerState.READY);
                return;
            }
            if (state == LoadState.WORKING) {
                mediator.setValue(ControllerState.WORKING);
                return;
            }

            // Handle FETCHING_NEXT_CHUNK state
            if (state == LoadState.FETCHING_NEXT_CHUNK) {
                mediator.setValue(ControllerState.FETCHING_NEXT_CHUNK);
                return;
            }

            // Handle ERROR state
            if (state == LoadState.ERROR) {
                mediator.setValue(ControllerState.ERROR);
                return;
            }

        });

        // MediatorLiveData observes its source only while it has an active observer, so nothing is
        // mapped until the UI observes getStateLiveData.
        stateLiveData = mediator;


    }

    private final int pageSize;
    private final MutableLiveData stateLiveData;

    private final FilesApiBrowser browser;

    /**
     * Node IDs from the root to the current directory. The last entry is the current parent and
     * the entry before it is the previous one.
     */
    private final LockedLinkedQueue nodeHistory = new LockedLinkedQueue();



    /**
     * Opened folder items without the root, in the order they were entered; copies of it form the
     * posted path.
     */
    private final Stack parentStack = new Stack<>();
    /**
     * Each post is a fresh Stack copy, so observers never hold the parentStack that later calls
     * mutate.
     */
    private final MutableLiveData pathLiveData = new MutableLiveData(new Stack());


    /**
     * Throws IllegalStateException if the history yields no last entry.
     */
    public long getCurrentParentId() {
        Long id = (Long) nodeHistory.peekFromEnd(0);
        if (id == null) {
            throw new IllegalStateException();
        }
        return id;
    }


    /**
     * Returns 0 at the root without reading the history; otherwise it reads the entry one before
     * the current one.
     */
    public long getPreviousNodeId() {
        if (isAtRoot()) {
            return 0;
        }
        Long id =  (Long) nodeHistory.peekFromEnd(1);
        if (id == null) {
            throw new IllegalStateException();
        }
        return id;
    }

    public LiveData getPathLiveData() {
        return pathLiveData;
    }

    public MutableLiveData getStateLiveData() {
        return stateLiveData;
    }

    public void goToChild(long parentId, FileItem childNode) {
        goToChildNode(parentId, childNode, false);
    }

    /**
     * Without forceLoad, a false result from appendIfLastEquals ends the call with nothing loaded.
     * With forceLoad, that check is skipped and childNodeId is appended instead.
     */
    public void goToChildNode(long parentId, FileItem childNode, boolean forceLoad) {
        long childNodeId = (long) childNode.identify();
        Logger.d("goToChildNode [" + parentId + " / " + childNodeId + "]");

        // Add root placeholder if parent stack and history are empty
        if (parentStack.isEmpty() && nodeHistory.isEmpty()) {
            Logger.d("Parents stack is empty, adding root");
            nodeHistory.add(0L); // Root is always ID 0
        }

        if (!forceLoad && !nodeHistory.appendIfLastEquals(parentId, childNodeId)) {
            Logger.d("File already in nodeHistory. childNodeId: %s", childNodeId);
            return;
        }
        browser.cancelPending(); // Interrupt any ongoing load
        if (forceLoad) {
            // childNodeId is appended even if it is already the last entry.
            nodeHistory.add(childNodeId);
        }
        // The child is pushed on both paths, so the posted path always grows by one item here.
        parentStack.add(childNode);
        Stack path = new Stack<>();
        path.addAll(parentStack);
        pathLiveData.postValue(path); // Notify observers of path change

        // Reset files browser and flow to display child dir files
        browser.resetTo(childNodeId, LoadMode.GOING_DOWN);
    }

    /**
     * Rebuilds the history and the stack from folderStack in the given order, then loads
     * selectedNode. parentNode is only logged. selectedNode's id is not appended, so
     * getCurrentParentId afterwards returns the last folder's id, or 0 when folderStack is empty.
     */
    public void restoreNodePath(List folderStack, long parentNode, FileItem selectedNode)
    {
        long childNodeId = (long) selectedNode.identify();
        Logger.d("goToChildNode [" + parentNode + " / " + childNodeId + "]");

        // Clear parent stack and history and add root placeholder
        parentStack.clear();
        nodeHistory.clear();
        nodeHistory.add(0L); // Root is always ID 0
        browser.cancelPending(); // Interrupt any ongoing load

        for(int i = 0; i < folderStack.size(); i++)
        {
            FilePath folder = (FilePath)folderStack.get(i);
            nodeHistory.add(folder.getFileId());

            // nodeMapper must accept a FileModel built from the FilePath and return a FileItem;
            // otherwise the cast fails.
            FileItem node = (FileItem)nodeMapper.apply(new FileModel(folder));
            parentStack.add(node);
        }

        Stack path = new Stack<>();
        path.addAll(parentStack);
        pathLiveData.postValue(path); // Notify observers of path change

        // Reset files browser and flow to display child dir files
        browser.resetTo(childNodeId, LoadMode.GOING_DOWN);
    }

    public void goToParent() {

        // Even with no opened folders, the previous node is loaded and the history trimmed down to
        // root, but no new path is posted.
        if (parentStack.isEmpty()) {
            Logger.w("Parents stack is empty, cannot go to parent");
            // When the history holds only the root, this is 0, so the root is loaded again.
            long parentNodeId = getPreviousNodeId();
            browser.cancelPending(); // Interrupt any ongoing load
            browser.resetTo(parentNodeId, LoadMode.GOING_UP);// Reset files browser and flow to display parent dir files
            // Keeps the root entry so the history is never emptied.
            if (nodeHistory.size() > 1) {
                nodeHistory.removeLast();
            }
            return;
        }

        // Read before removeLast; after removal the same lookup would return the entry one level
        // higher.
        long parentNodeId = getPreviousNodeId();
        browser.cancelPending(); // Interrupt any ongoing load
        parentStack.pop();
        Stack path = new Stack<>();
        path.addAll(parentStack);
        pathLiveData.postValue(path); // Notify observers of path change
        browser.resetTo(parentNodeId, LoadMode.GOING_UP);// Reset files browser and flow to display parent dir files

        // Trimmed only after resetTo, so until this line getCurrentParentId still returns the
        // child's id.
        nodeHistory.removeLast();
    }



    /**
     * True only when the root is the sole entry; restoreNodePath with an empty folderStack also
     * leaves it true.
     */
    public boolean isAtRoot() {
        return nodeHistory.size() == 1;
    }

    /**
     * Goes through tryLoadNextChunk: it requests the next chunk in LOADING_NEXT_CHUNK mode only
     * when a chunk remains and, for a non-negative page size, the loaded items are still below it.
     * The boolean result is dropped.
     */
    public void reloadDir() {
        browser.tryLoadNextChunk();
    }

    /**
     * tryLoadChunk picks its check by page size: a negative size needs only a remaining chunk,
     * otherwise the item count must also be below pageSize. The fetch uses the state's parent, not
     * nodeHistory.
     */
    public void loadNextChunk() {
        browser.tryLoadChunk(LoadMode.LOADING_NEXT_CHUNK);
    }

    public void createDir(String dirName, final ApiCallback apiCallback)
    {
        // Captured at call time, unlike renameFile, so success marks the directory the folder was
        // created in. notifyDirDirty then reloads only if that directory is still shown.
        final long parentId = getCurrentParentId();
        ApiRequest task = new CreateDirTask(dirName,  parentId);
        task.setCallback(new ApiCallback<CreateDirResponse>() {
               @Override
               public void onSuccess(CreateDirResponse response) {
                   notifyDirDirty(parentId);
                   if (apiCallback != null) apiCallback.onSuccess(response);

               }

               @Override
               public void onError(Throwable e) {
                   System.out.println();
                   if (apiCallback != null) apiCallback.onError(e);
               }

               @Override
               public void onCancel() {
                   System.out.println();
                   if (apiCallback != null) apiCallback.onCancel();
               }

        });

        requestQueue.enqueue(task);
    }


    /**
     * Compares against the parent of the browser's latest FileNode, not nodeHistory. With no
     * emitted node yet, only a warning is logged.
     */
    public void notifyDirDirty(long requestingParentId)
    {
        FileNode node = browser.getStateSubject().getValue();

        if (node != null) {
            long actualParentId = node.getParentId();
            Logger.d("PaginatedFileTreeController: notifyDirIsDirty - requested parentId=%d, current parentId=%d, match=%b",
                     requestingParentId, actualParentId, actualParentId == requestingParentId);

            // Refresh only if parentId matches
            if (actualParentId == requestingParentId) {
                refreshParent(requestingParentId);
            } else {
                Logger.w("PaginatedFileTreeController: Skipping refresh - parentId mismatch!");
            }
        } else {
            Logger.w("PaginatedFileTreeController: notifyDirIsDirty - fileNode is null!");
        }
    }


    /**
     * The BehaviorSubject replays its latest FileNode to each new subscriber, then streams
     * updates. Mapping runs on the emitting thread and delivery on the main thread. The returned
     * observer is the caller's handle to dispose.
     */
    public Disposable observeCurrentNode(final DisposableObserver observer)
    {
        Logger.d("PaginatedFileTreeController: observeCurrentNode() called, setting up observable chain");

        return browser.getStateSubject()

                .doOnNext(requestResult -> {
                    Logger.d("PaginatedFileTreeController: Observable.doOnNext - received FileNode with %d items, mode=%s",
                             requestResult.getItems() != null ? requestResult.getItems().size() : 0,
                             requestResult.getMode());
                })

                .map(requestResult -> {
                    FileNode mappedNode = requestResult.mapItems(nodeMapper);
                    Logger.d("PaginatedFileTreeController: Observable.map - mapped to %d items",
                             mappedNode.getItems() != null ? mappedNode.getItems().size() : 0);
                    return mappedNode;
                })

                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(mappedNode -> {
                    Logger.d("PaginatedFileTreeController: Observable.doOnNext (after observeOn) - about to deliver %d items to observer",
                             mappedNode.getItems() != null ? mappedNode.getItems().size() : 0);
                })

                .subscribeWith(observer);

    }

    /**
     * The browser's subject ignores an unchanged order through distinctUntilChanged; a new one
     * reloads the current parent.
     */
    public void setSortOrder(SortOrder sortOrder) {
        browser.setSortOrder(sortOrder);
    }

    /**
     * Resets the history to the root alone, posts an empty path and loads directory 0 in
     * GOING_TO_ROOT mode.
     */
    public void goToRoot() {
        browser.cancelPending(); // Interrupt any ongoing load

        parentStack.clear();
        nodeHistory.clear();
        nodeHistory.add(0L); // Root is always ID 0
        Stack path = new Stack<>();
        path.addAll(parentStack);
        pathLiveData.postValue(path); // Notify observers of path change
        browser.resetTo(0, LoadMode.GOING_TO_ROOT); // Go to root dir
    }

}
