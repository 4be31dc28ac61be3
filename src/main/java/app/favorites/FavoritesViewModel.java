/*
 * Backs the favorites file screen by wrapping a PaginatedFileTreeController. The first init builds
 * the controller and observes its path to set the title, its state to clear the dirty flag, and a
 * sort source to re-sort; init then subscribes to the current node. Each emitted node is rebuilt
 * with its non-null items, each with parent id 0, and published through currentNode and
 * listComplete. Navigation, paging and reload calls go straight to the controller. Deletions queue
 * move-to-bin tasks on the dispatcher; a successful task calls stop, which marks the list dirty
 * and hands currentNode to FavoritesRefresher. Methods that reach treeController or dispatcher
 * need init first, since both are null until then.
 */
package app.favorites;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.files.actions.ActionHandle;
import api.ApiCallback;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.browser.NodeReference;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.RequestExecutor;
import app.files.browser.ScreenState;
import app.files.list.FileFilter;
import app.files.list.FolderFilter;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import app.files.request.FavoriteFilesRequest;
import app.files.request.FileListRequest;
import app.files.request.MyFilesRequest;
import tasks.DeleteFilesTask;
import tasks.FolderMoveToBinTask;
import app.fragment.callbacks.FilePathTransform;
import logging.Logger;
import queue.RequestQueue;
import app.refresh.FavoritesRefresher;
import app.constants.SortDefaults;
import app.model4.NetworkState;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.favourite_files.FavoriteFilesFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Favorites screen state. The first init call wires the tree controller and its observers. Later
 * calls only re-subscribe to the current node if that subscription was disposed.
 */
public class FavoritesViewModel extends ViewModel implements BrowserController, LiveDataProvider {

    private PaginatedFileTreeController treeController;
    private FavoriteFilesFragment fragment;
    private Context context;
    private RequestQueue dispatcher;
    /**
     * Written only by handleFilter, which stores the NetworkState it is given.
     */
    private final MutableLiveData selection = new MutableLiveData();
    /**
     * Starts false and then mirrors isComplete of the latest node the controller emits.
     */
    private final MutableLiveData listComplete = new MutableLiveData(false);
    private final MutableLiveData title = new MutableLiveData();
    /**
     * After the first init this holds the distinctUntilChanged wrapper, not the caller's LiveData,
     * so onCleared removes sortObserver from the same object it was added to.
     */
    private LiveData sortOrderSource = null;

    /**
     * Node published to the screen through getMutableState; every item in it has parent id 0.
     */
    private MutableLiveData currentNode = new MutableLiveData<FileNode>();
    /**
     * Subscription to the controller's current node; init subscribes again when this reports
     * disposed.
     */
    private Disposable treeDisposable;
    private Observer<? super SortOrder> sortObserver = null;
    
    /**
     * Volatile so the unlocked check in init sees a write made under the lock on another thread.
     */
    private volatile boolean initialized = false;
    /**
     * Set true by stop; set back to false when the controller state reaches READY or ERROR, or
     * when the node stream errors.
     */
    private final MutableLiveData dirty = new MutableLiveData(false);


    /**
     * Called once, from the first init, with the sort order already resolved to a non-null value.
     */
    private PaginatedFileTreeController createTreeController(RequestQueue dispatcher, SortOrder sortOrder) {
        return new PaginatedFileTreeController(
                dispatcher,
                new RequestExecutor(new OperationType()),
                new FileLocalModelMapper(),
                sortOrder
        );
    }

    /**
     * Success calls stop so the list refreshes. showSnackBar gates both the success snackbar and
     * the error toast, which lets deleteItems show one message when folders are deleted in the
     * same call.
     */
    private DeleteFilesTask createMoveToBinTask(View view, List<String> fileInfos, boolean showSnackBar) {
        DeleteFilesTask task = new DeleteFilesTask(fileInfos);
        task.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                stop();
                // With a null view the snackbar is skipped, but stop has already run.
                if (showSnackBar && view != null) {
                    Snackbar.make(view, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(Throwable error) {
                if (showSnackBar) {
                    Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
                }
            }
        });
        return task;
    }

    /**
     * Unlike the file task this one always reports: a snackbar on success when view is non-null,
     * and a toast on any error.
     */
    private FolderMoveToBinTask createFolderMoveToBinTask(View view, List<String> fileInfos) {
        FolderMoveToBinTask task = new FolderMoveToBinTask(fileInfos);
        task.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                stop();
                if (view != null) {
                    Snackbar.make(view, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
            }
        });
        return task;
    }

    /**
     * Node id 0 selects a FavoriteFilesRequest and any other id a MyFilesRequest; in both cases
     * isFromParent picks a query by the parent's path over one by sort order. Example: id 42 not
     * from a parent gives MyFilesRequest.createSorted(42, sortBy, order).
     */
    public static FileListRequest createNodeQuery(NodeReference parent) {
        long fileId = parent.getNodeId();
        if (fileId == 0) {
            if (parent.isFromParent()) {
                return new FavoriteFilesRequest(fileId, parent.getParentRef().getPath());
            } else {
                return new FavoriteFilesRequest(fileId, parent.getSortOrder().getSortBy(), parent.getSortOrder().getOrder());
            }

        } else {
            if (parent.isFromParent()) {
                return MyFilesRequest.createQuery(fileId, parent.getParentRef().getPath());
            } else {
                return MyFilesRequest.createSorted(fileId, parent.getSortOrder().getSortBy(), parent.getSortOrder().getOrder());
            }
        }
    }

    public LiveData getTitle() {
        return title;
    }

    /**
     * At the controller root the child is opened with id 0, otherwise with the item's parent id.
     * Items taken from currentNode already carry parent id 0, so both branches pass 0 for them.
     */
    public void openItem(FileLocalModel f) {
        long id;
        if (isEditing()) {
            id = 0;
        } else {
            id = f.getParentId();
        }

        treeController.goToChild(id, f);
    }

    /**
     * Can be called many times. The fragment of the latest call is stored; only the first call's
     * application context, dispatcher and sort source are stored, and later ones are ignored.
     */
    public void init(Context context, RequestQueue dispatcher, FavoriteFilesFragment fragment, LiveData sortOrderSource) {
        Logger.d("FavoritesFilesViewModel: init() called, initialized=%b", initialized);
        // The fragment is replaced on every call, even when the rest of init is skipped.
        this.fragment = fragment;
        
        // Check if treeDisposable was disposed
        boolean observerDisposed = treeDisposable != null && treeDisposable.isDisposed();
        
        // If ViewModel is already initialized and observer is active, don't reinitialize
        if (initialized && !observerDisposed) {
            Logger.d("FavoritesFilesViewModel: init() already called and observer is active, skipping");
            return;
        }
        
        if (observerDisposed) {
            Logger.w("FavoritesFilesViewModel: Observer was disposed! Re-registering observer...");
        }
        
        // Two threads can both pass the unlocked check, so the check is repeated under the lock to
        // stop a second controller or a second subscription being built.
        synchronized (this) {
            // Double-check after acquiring lock
            if (initialized && treeDisposable != null && !treeDisposable.isDisposed()) {
                Logger.d("FavoritesFilesViewModel: init() already called (in synchronized) and observer is active, skipping");
                return;
            }
            
            // Initialize ViewModel components only once
            if (!initialized) {
                Logger.d("FavoritesFilesViewModel: Initializing ViewModel for the first time");
                // The application context is kept rather than the caller's, since the ViewModel
                // can outlive the fragment that passed it.
                this.context = context.getApplicationContext();
                this.dispatcher = dispatcher;
                this.sortOrderSource = sortOrderSource;
                
                // Read from the caller's context; the same label also serves as the title whenever
                // the path is empty.
                final String allFiles = context.getString(R.string.favorites);
                title.setValue(allFiles);
                
                // If the sort source has no value yet, the controller starts with
                // SortDefaults.defaultSort.
                treeController = createTreeController(dispatcher, Optional.ofNullable((SortOrder) sortOrderSource.getValue()).orElse(SortDefaults.defaultSort));
                
                // observeForever has no lifecycle owner, so the title follows the path even while
                // no screen observes it; the top of the path stack names the open folder.
                treeController.getPathLiveData().observeForever((Observer<java.util.Stack>) path -> {
                    if (path == null || path.empty()) {
                        title.setValue(allFiles);
                    } else {
                        FileLocalModel f = (FileLocalModel) path.peek();
                        title.setValue(f.getFileName());
                    }
                });

                treeController.goToRoot();
                
                treeController.getStateLiveData().observeForever((Observer<ControllerState>) (last) -> {
                    // Only READY and ERROR clear the dirty flag; WORKING and FETCHING_NEXT_CHUNK
                    // leave it unchanged, as there is no default case.
                    switch(last) {
                        case READY:
                        case ERROR:
                            dirty.postValue(false);
                    }
                });
                
                sortObserver = order -> {
                    treeController.setSortOrder(order);
                };
                // Observed forever; the observer is removed in onCleared
                this.sortOrderSource = Transformations.distinctUntilChanged(sortOrderSource);
                this.sortOrderSource.observeForever(sortObserver);
                
                // Mark as initialized after all components are set up
                initialized = true;
            } else {
                Logger.d("FavoritesFilesViewModel: Re-initializing observer after dispose");
            }

            // Always register observer when init() gets this far
            // This handles the case where the observer was disposed
            Logger.d("FavoritesFilesViewModel: Registering observeCurrentNode observer");
            // Reached on the first init and after the previous subscription was disposed; the new
            // disposable replaces the old one.
            treeDisposable = treeController.observeCurrentNode(new DisposableObserver<FileNode>() {
                @Override
                public void onNext(FileNode node2) {
                    Logger.d("FavoritesFilesViewModel: TreeController onNext, count=%d, mode=%s, parentId=%d, state=%s",
                        (node2.getItems()!=null?node2.getItems().size():0),
                        node2.getMode(),
                        node2.getParentId(),
                        node2.getKind()
                    );
                    List<FileLocalModel> files = node2.getItems();
                    if (files != null) {
                        // Null entries are dropped and each kept item is rebuilt with parent id 0;
                        // setParentId is called on the new object, not on f. Example: [a, null, b]
                        // gives two items, both with parent id 0.
                        List<FileLocalModel> out = new ArrayList<>();
                        for(FileLocalModel f : files) {
                            if (f == null) continue;
                            FileLocalModel fl = new FileLocalModel(f);
                            fl.setParentId(0L);
                            out.add(fl);
                            Logger.d("FavoritesFilesViewModel: Added to list: %s (folder=%b, id=%d, revision=%d)", 
                                f.getFileName(), f.isFolder(), f.getFileId(), f.getRevision());
                        }
                        files = out;
                        Logger.d("FavoritesFilesViewModel: Normalized list size=%d", files.size());
                    } else {
                        Logger.d("FavoritesFilesViewModel: content is NULL");
                        files = null;
                    }
                    
                    // The rebuilt node also takes parent id 0, and keeps the emitted node's kind,
                    // mode and completeness.
                    FileNode node = new FileNode(files, 0L, node2.getKind(), node2.getMode(), node2.isComplete());
                    Logger.d("FavoritesFilesViewModel: Setting currentFileNode.setValue() with %d items", files != null?files.size():0);
                    // LiveData.setValue must run on the main thread; listComplete is posted
                    // instead, so it can update after currentNode does.
                    currentNode.setValue(node);

                    listComplete.postValue(node2.isComplete());
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(e);
                    // An error ends this subscription. Another init call re-subscribes only if
                    // the disposable then reports disposed.
                    dirty.postValue(false);
                }

                @Override
                public void onComplete() {
                    
                }
            });
            Logger.d("FavoritesFilesViewModel: Observer registration complete");
        }
    }

    @Override
    public MutableLiveData getMutableState() {
        return currentNode;
    }

    @Override
    public void select(FileItem item) {
        openItem((FileLocalModel) item);
    }

    @Override
    public void handleFilter(NetworkState value) {
        selection.setValue(value);
    }

    @Override
    public void removeFromSelection(long fileId) {
        // Asks the controller to mark the directory with this id as dirty.
        treeController.notifyDirDirty(fileId);
    }

    @Override
    public boolean isEditing() {
        // True exactly when the controller is at its root.
        return treeController.isAtRoot();
    }

    @Override
    public void clearSelection() {
        // Moves the controller up one level.
        treeController.goToParent();
    }

    @Override
    public LiveData getLiveComplete() {
        return listComplete;
    }

    @Override
    public LiveData getLiveData() {
        // emits true unless the controller is WORKING
        return Transformations.map(treeController.getStateLiveData(), (Function) value -> value != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveView() {
        // Maps the four controller states onto three screen states; any other value also yields
        // ERROR.
        return Transformations.map(treeController.getStateLiveData(), (Function) treeCtrlState -> {
            switch ((ControllerState) treeCtrlState) {
                case READY:
                    return ScreenState.READY;
                case WORKING:
                case FETCHING_NEXT_CHUNK:
                    return ScreenState.WORKING;
                case ERROR:
                default:
                    return ScreenState.ERROR;
            }
        });
    }

    @Override
    public void refresh() {
        treeController.reloadDir();
    }

    @Override
    public void start() {
        // Asks the controller for the next page of the current directory.
        treeController.loadNextChunk();
    }

    @Override
    public void stop() {
        // Only a false or unset flag is changed, so observers are not sent true again while it is
        // already true.
        if (!Boolean.TRUE.equals(dirty.getValue())) {
            dirty.setValue(true);
        }
        Logger.d("FavoritesFilesViewModel: notifyCurrentDirIsDirty() - treeDisposable.isDisposed()=%b", 
            treeDisposable != null && treeDisposable.isDisposed());
        // Hands currentNode and this controller to FavoritesRefresher for the reload.
        FavoritesRefresher.refresh(getMutableState(), this);
    }

    @Override
    public void deleteItems(List filesModels, Activity activity, View view) {
        // Each model is sorted by FolderFilter or FileFilter, mapped to its path, and duplicate
        // paths are removed. Example: two files and one folder give one file task and one folder
        // task, and only the folder task shows a message.
        List<String> folders = (List) filesModels.stream().filter(new FolderFilter()).map(new FilePathTransform()).distinct().collect(Collectors.toList());
        List<String> files = (List) filesModels.stream().filter(new FileFilter()).map(new FilePathTransform()).distinct().collect(Collectors.toList());

        if (!files.isEmpty()) {
            // The file task shows its own message only when there are no folders to move as well.
            DeleteFilesTask task = createMoveToBinTask(view, files, folders.isEmpty());
            dispatcher.add(task);
        }
        if (!folders.isEmpty()) {
            FolderMoveToBinTask task = createFolderMoveToBinTask(view, folders);
            dispatcher.add(task);
        }
    }

    @Override
    public void deleteItem(FileItem item, Activity activity, View view) {
        // Single deletes go through BrowserActions with this controller.
        BrowserActions.deleteItem(this, item, activity, view);
    }

    @Override
    public void addHandler(ActionHandle handler) {
        BrowserActions.registerHandler(this, handler);
    }

    @Override
    public ActionHandle findHandler(long customId) {
        return BrowserActions.lookupHandler(this, customId);
    }

    @Override
    protected void onCleared() {
        Logger.d("FavoritesFilesViewModel: onCleared() called - disposing treeDisposable");
        super.onCleared();
        
        // The controller's pending requests are cancelled only when the subscription was still
        // active.
        if (treeDisposable != null && !treeDisposable.isDisposed()) {
            Logger.d("FavoritesFilesViewModel: Disposing treeDisposable");
            treeDisposable.dispose();
            
            // Cancel pending requests in the tree controller
            treeController.cancelPendingRequests();
        } else {
            Logger.d("FavoritesFilesViewModel: treeDisposable already disposed or null");
        }
        
        if (sortObserver != null && sortOrderSource != null) {
            // The observer was added to the distinctUntilChanged wrapper, which sortOrderSource
            // now holds.
            sortOrderSource.removeObserver(sortObserver);
        }
    }
}
