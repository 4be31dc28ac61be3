/*
 * Android view model that owns a FileListLoader and publishes its current node, completeness,
 * screen state and title as LiveData. The loader is created only in init, so presenter is null
 * until then. start, navigation, delete, rename and the other presenter calls therefore need init
 * to have run first. Sort order comes from an external LiveData that init or setFilesSource
 * observes forever. That observer is detached in onCleared and whenever the source is replaced.
 * Action handles are stored per node id in selectedItems and read back by findHandler.
 */
package app.filelist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import api.ApiCallback;
import app.files.actions.ActionHandle;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.browser.LoadMode;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import logging.Logger;
import okhttp3.ResponseBody;
import app.model4.NetworkState;
import queue.RequestQueue;
import app.refresh.FavoritesRefresher;
import app.resources.StringRes2;
import app.ui2.FileIdMapper;
import app.utils.SnackbarUtils;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.stream.Collectors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

public class FileListViewModel extends AndroidViewModel implements BrowserController, LiveDataProvider {
    /**
     * Current sort-order source. It is kept together with sourceObserver so that the observer can
     * be detached from exactly this source.
     */
    private LiveData currentSource = null;
    private Disposable disposable;
    private final MutableLiveData filesResult = new MutableLiveData();
    /**
     * Declared volatile so that the unsynchronized first check in init sees a true value written
     * inside the synchronized block by another thread.
     */
    private volatile boolean initialized = false;
    /**
     * Starts as FALSE, so observers see the list as incomplete until the first node arrives.
     */
    private final MutableLiveData listComplete = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData networkStateLiveData = new MutableLiveData();
    private PaginatedFileTreeController presenter;
    private String selectedPath = "";
    /**
     * Maps a node id to its ActionHandle, in insertion order. addHandler writes it and findHandler
     * reads it.
     */
    private final LinkedHashMap selectedItems = new LinkedHashMap();
    private Observer sourceObserver = null;
    private final MutableLiveData titleLiveData = new MutableLiveData();

    public FileListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData getTitle() {
        return this.titleLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending requests are cancelled only when the node subscription was still live at
        // clearing time.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.presenter.cancelPendingRequests();
        }
        // observeForever observers are not tied to a lifecycle, so the sort-order observer must be
        // removed by hand here.
        if (this.sourceObserver != null && this.currentSource != null) {
            this.currentSource.removeObserver(this.sourceObserver);
        }
    }

    @Override
    public void start() {
        // presenter must already exist, which means init has to have run.
        this.presenter.loadNextChunk();
    }

    @Override
    public MutableLiveData getMutableState() {
        return this.filesResult;
    }

    @Override
    public void select(FileItem fileItem) {
        openFile((FileLocalModel) fileItem);
    }

    @Override
    public LiveData getLiveData() {
        // Emits true for every controller state except WORKING, using isNotWorking.
        return Transformations.map(this.presenter.getStateLiveData(), (Function) state -> isNotWorking((ControllerState) state));
    }

    @Override
    public LiveData getLiveView() {
        // Maps each controller state to a screen state through toScreenState.
        return Transformations.map(this.presenter.getStateLiveData(), (Function) state -> toScreenState((ControllerState) state));
    }

    @Override
    public void handleFilter(NetworkState networkState) {
        this.networkStateLiveData.setValue(networkState);
    }

    public void openFile(FileLocalModel fileLocalModel) {
        // Passes the file's own parent id together with the file to the presenter.
        this.presenter.goToChild(fileLocalModel.getParentId(), fileLocalModel);
    }

    public void openChild(FileLocalModel fileLocalModel) {
        this.presenter.goToChildNode(fileLocalModel.getParentId(), fileLocalModel, true);
    }

    public void openChildInPath(List list, FileLocalModel fileLocalModel) {
        this.presenter.restoreNodePath(list, fileLocalModel.getParentId(), fileLocalModel);
    }

    @Override
    public void refresh() {
        this.presenter.reloadDir();
    }

    @Override
    public void addHandler(ActionHandle actionHandle) {
        // A current node is required. With no filesResult value, the method throws
        // IllegalStateException and stores nothing.
        FileNode fileNode = (FileNode) this.filesResult.getValue();
        if (fileNode != null) {
            // In GOING_TO_ROOT mode the key is the first item's parent id; an empty item list falls
            // back to the node's parent id. A later handler for the same key replaces the
            // earlier one.
            this.selectedItems.put(fileNode.getMode() == LoadMode.GOING_TO_ROOT && fileNode.getItems() != null && !fileNode.getItems().isEmpty() ? ((FileLocalModel) fileNode.getItems().get(0)).getParentId() : fileNode.getParentId(), actionHandle);
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public void stop() {
        // No fallback is given here, unlike FileListController.stop, which returns to root.
        FavoritesRefresher.refresh(this.filesResult, this);
    }

    @Override
    public LiveData getLiveComplete() {
        return this.listComplete;
    }

    public void goToRoot() {
        this.presenter.goToRoot();
    }

    @Override
    public void deleteItems(List list, final Activity activity, final View view) {
        // Ids are collected before the request is sent, with distinct keeping the first-seen
        // order, so each id is handled once on success.
        final List fileIds = (List) list.stream().map(new FileIdMapper()).distinct().collect(Collectors.toList());
        this.presenter.deleteItems(list, new ApiCallback() {
            public void onDeleted(ResponseBody responseBody) {
                SnackbarUtils.showSnackbar(view, activity.getString(StringRes2.STRING_Z), 0, 0, 42);
                // Each id is passed to removeFromSelection, which in turn hands it to the
                // presenter's notifyDirDirty.
                for (Long longValue : (List<Long>) fileIds) {
                    FileListViewModel.this.removeFromSelection(longValue);
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(Throwable th) {
                // A failure only shows a toast; no ids are passed on and the presenter is not
                // touched.
                Toast.makeText(activity, activity.getText(StringRes2.STRING_Q), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object obj) {
                // Success is routed to onDeleted, which requires the result to be a ResponseBody.
                onDeleted((ResponseBody) obj);
            }
        });
    }

    @Override
    public void deleteItem(FileItem fileItem, Activity activity, View view) {
        BrowserActions.deleteItem(this, fileItem, activity, view);
    }

    @Override
    public void removeFromSelection(long j) {
        // Only passes the id to notifyDirDirty; selectedItems is not touched.
        this.presenter.notifyDirDirty(j);
    }

    @Override
    public boolean isEditing() {
        // Reports the presenter's isAtRoot result.
        return this.presenter.isAtRoot();
    }

    @Override
    public void clearSelection() {
        // Moves the presenter up one level; selectedItems is left as it is.
        this.presenter.goToParent();
    }

    @Override
    public ActionHandle findHandler(long j) {
        // Returns null when no handler was stored under j.
        return (ActionHandle) this.selectedItems.get(j);
    }

    /**
     * Uses double-checked locking: only the first successful call builds the presenter and returns
     * true. Later calls return false and change nothing, even if they pass a different queue or
     * source.
     */
    public boolean init(Context context, RequestQueue requestQueue, LiveData liveData) {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    if (this.sourceObserver != null && this.currentSource != null) {
                        this.currentSource.removeObserver(this.sourceObserver);
                    }
                    this.currentSource = liveData;
                    // Default title, which is reused whenever the path stack is null or empty.
                    final String string = context.getString(StringRes2.STRING_y0);
                    this.titleLiveData.setValue(string);
                    // The initial sort order is the source's current value, which is null if the
                    // source has not been set yet.
                    this.presenter = FileListLoader.create(requestQueue, (SortOrder) liveData.getValue());
                    // The subscription is kept so that onCleared can dispose it.
                    this.disposable = this.presenter.observeCurrentNode(new DisposableObserver() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable th) {
                            Logger.error(th);
                        }

                        @Override
                        public void onNext(Object obj) {
                            handleNode((FileNode) obj);
                        }

                        public void handleNode(FileNode fileNode) {
                            // setValue must run on the main thread; listComplete uses postValue,
                            // so it can update after filesResult.
                            FileListViewModel.this.filesResult.setValue(fileNode);
                            FileListViewModel.this.listComplete.postValue(fileNode.isComplete());
                        }
                    });
                    // The title follows the top of the path stack, showing the file name of the
                    // deepest entry, or the default title when there is no entry.
                    this.presenter.getPathLiveData().observeForever((Observer<Stack>) stack -> {
                        if (stack != null && !stack.empty()) {
                            this.titleLiveData.setValue(((FileLocalModel) stack.peek()).getFileName());
                            return;
                        }
                        this.titleLiveData.setValue(string);
                    });
                    // observeForever delivers an existing value at once, so setSortOrder may
                    // run before goToRoot.
                    liveData.observeForever(this.sourceObserver = (Observer<SortOrder>) sortOrder -> this.presenter.setSortOrder(sortOrder));
                    // The root is loaded before initialized is set, still inside the lock. A
                    // caller waiting on the lock therefore sees true only once the setup is
                    // finished, and returns false.
                    this.presenter.goToRoot();
                    this.initialized = true;
                    return true;
                }
            }
        }
        return false;
    }

    public void rename(long fileId, String newName, ApiCallback apiCallback) {
        this.presenter.renameFile(fileId, newName, apiCallback);
    }

    public void createFolder(String folderName, ApiCallback apiCallback) {
        this.presenter.createDir(folderName, apiCallback);
    }

    public void setFilesSource(LiveData liveData) {
        Logger.info("SentFilesViewModel/setFilesViewModel");
        if (this.sourceObserver != null && this.currentSource != null) {
            this.currentSource.removeObserver(this.sourceObserver);
        }
        this.currentSource = liveData;
        // This observer checks presenter for null, so it works before init, though sort values
        // that arrive before init are dropped. If init runs later, it detaches this observer and
        // switches to its own source.
        liveData.observeForever(this.sourceObserver = (Observer<SortOrder>) sortOrder -> {
            PaginatedFileTreeController paginatedFileTreeController = this.presenter;
            if (paginatedFileTreeController != null) {
                paginatedFileTreeController.setSortOrder(sortOrder);
            }
        });
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public static Boolean isNotWorking(ControllerState controllerState) {
        return controllerState != ControllerState.WORKING;
    }

    public static ScreenState toScreenState(ControllerState controllerState) {
        // FETCHING_NEXT_CHUNK and WORKING both map to WORKING, READY maps to READY, and every
        // other constant maps to ERROR.
        switch (controllerState) {
            case FETCHING_NEXT_CHUNK:
            case WORKING:
                return ScreenState.WORKING;
            case READY:
                return ScreenState.READY;
            default:
                return ScreenState.ERROR;
        }
    }
}
