/*
 * Backs the share-file browser. load builds a PaginatedFileTreeController through FileListLoader,
 * pushes each FileNode it emits into pageLiveData, and starts at the root. The BrowserController
 * and LiveDataProvider methods mostly forward to that controller, turning its ControllerState into
 * a loading flag or a ScreenState. Every method that touches fileRepository needs load to have run
 * first. sortOrderLiveData drives re-sorting through a forever observer that onCleared removes.
 */
package com.talronor.ibard.sharefromibard;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import app.filelist.FileListLoader;

import queue.RequestQueue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.stream.Collectors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.LoadMode;
import app.files.browser.LiveDataProvider;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;

import app.files.model.FileItem;
import app.files.model.SortOrder;


import app.ui2.FileIdMapper;

import okhttp3.ResponseBody;

import api.ApiCallback;

import app.model4.NetworkState;

import app.files.actions.ActionHandle;

import app.refresh.FavoritesRefresher;

import logging.Logger;

public class FileSharingViewModel extends AndroidViewModel implements BrowserController, LiveDataProvider {
    private PaginatedFileTreeController fileRepository;
    /**
     * Set to true once the current node reports that it is complete.
     */
    private final MutableLiveData listComplete = new MutableLiveData<>(false);
    private final MutableLiveData pageLiveData = new MutableLiveData<>();
    private Disposable loadDisposable;
    private final MutableLiveData selectionLiveData = new MutableLiveData<>();
    private final AtomicLong requestCounter = new AtomicLong(0L);
    private MutableLiveData sortOrderLiveData = new MutableLiveData<>(SortOrder.NAME_ASC);
    private RequestQueue folderSource;
    /**
     * Volatile so the unlocked first check in load sees the write made inside the lock.
     */
    private volatile boolean loaded = false;
    private Observer sortObserver = null;
    public enum State {
        IDLE,
        PENDING,
        SUCCESS,
        FAIL
    }
    private MutableLiveData<Integer> progressLiveData = new MutableLiveData<>(0);
    private MutableLiveData<State> stateLiveData = new MutableLiveData<>(State.IDLE);

    /**
     * Maps a folder id to the ActionHandle registered for it. A later put for the same id replaces
     * the earlier one.
     */
    private final LinkedHashMap pendingActions = new LinkedHashMap<>();

    public FileSharingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the first call sets up the controller and returns true. Later calls, including one from
     * a recreated fragment reusing this view model, return false and keep the first folderSource.
     */
    public boolean load(RequestQueue folderSource) {
        if (!this.loaded) {
            synchronized (this) {
                if (!this.loaded) {
                    this.folderSource = folderSource;
                    // The initial sort comes from sortOrderLiveData, which is NAME_ASC unless
                    // changed before load.
                    fileRepository = FileListLoader.create(folderSource, (SortOrder) this.sortOrderLiveData.getValue());
                    loadDisposable = fileRepository.observeCurrentNode(new DisposableObserver<app.files.browser.FileNode>() {
                        @Override
                        public void onNext(app.files.browser.FileNode node) {
                            handlePage(node);
                        }

                        private void handlePage(app.files.browser.FileNode node) {
                            // setValue has to be called on the main thread, so pages must arrive
                            // there. listComplete uses postValue, which may be called from any
                            // thread.
                            pageLiveData.setValue(node);
                            listComplete.postValue(node.isComplete());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    // Navigation starts only after subscribing, so the root page reaches the
                    // observer.
                    fileRepository.goToRoot();

                    // observeForever has no lifecycle, so this stays registered until onCleared
                    // removes it. It also fires at once with the current value, applying the
                    // initial sort a second time.
                    sortObserver = (Observer<SortOrder>) sort -> fileRepository.setSortOrder(sort);
                    sortOrderLiveData.observeForever(sortObserver);
                    loaded = true;
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public MutableLiveData getMutableState() {
        return this.pageLiveData;
    }

    @Override
    public LiveData getLiveData() {
        // Each call creates a new mapped LiveData. It is true for every state except WORKING,
        // including FETCHING_NEXT_CHUNK.
        return Transformations.map(fileRepository.getStateLiveData(), (Function) directoryLoadState -> ((ControllerState) directoryLoadState) != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveComplete() {
        return listComplete;
    }

    @Override
    public LiveData getLiveView() {
        // FETCHING_NEXT_CHUNK and WORKING map to WORKING and READY maps to READY; any other
        // ControllerState maps to ERROR.
        return Transformations.map(fileRepository.getStateLiveData(), (Function) i -> {
            switch ((ControllerState) i) {
                case FETCHING_NEXT_CHUNK:
                case WORKING:
                    return ScreenState.WORKING;
                case READY:
                    return ScreenState.READY;
                default:
                    return ScreenState.ERROR;
            }
        });
    }

    @Override
    public void deleteItem(FileItem item, Activity activity, View view) {
        BrowserActions.deleteItem(this, item, activity, view);
    }

    @Override
    public void deleteItems(List items, Activity activity, View view) {
        // Ids are collected through FileIdMapper and de-duplicated before the request. On success,
        // each one is marked dirty through removeFromSelection so its listing reloads. The
        // snackbar attaches to the given view; a failure shows a toast instead.
        List<Long> folderIds = (List<Long>) items.stream().map(new FileIdMapper()).distinct().collect(Collectors.toList());
        fileRepository.deleteItems(items, new ApiCallback<ResponseBody>() {
            private void handleDeleted(ResponseBody data) {
                Snackbar.make(view, activity.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                for (Long dirId : folderIds) {
                    removeFromSelection(dirId);
                }
            }

            @Override
            public void onSuccess(ResponseBody data) {
                this.handleDeleted(data);
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(activity, activity.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                System.out.println();
            }
        });
    }

    @Override
    public void removeFromSelection(long id) {
        // Only marks the directory dirty; this class keeps no selection set.
        fileRepository.notifyDirDirty(id);
    }

    @Override
    public boolean isEditing() {
        // Reports whether the controller is at its root folder; the fragment's back handler reads
        // this.
        return fileRepository.isAtRoot();
    }

    @Override
    public void clearSelection() {
        // Moves the controller to the parent folder; nothing else is cleared.
        fileRepository.goToParent();
    }

    @Override
    public void refresh() {
        fileRepository.reloadDir();
    }

    @Override
    public void addHandler(ActionHandle handle) {
        // Requires a page to have been delivered, and throws IllegalStateException before the
        // first one.
        app.files.browser.FileNode value = (app.files.browser.FileNode) pageLiveData.getValue();
        if (value == null) {
            throw new IllegalStateException();
        }
        Long key;
        // While going to root with items present, the key is the first item's parent id; otherwise
        // it is the node's parent id. For example, a root page whose first item has parentId 7
        // stores the handle under 7.
        if (value.getMode() == LoadMode.GOING_TO_ROOT && value.getItems() != null && !value.getItems().isEmpty()) {
            key = ((FileLocalModel) value.getItems().get(0)).getParentId();
        } else {
            key = value.getParentId();
        }
        pendingActions.put(key, handle);
    }

    @Override
    public ActionHandle findHandler(long currentId) {
        // The long is boxed to Long, matching the keys stored by addHandler. Returns null when no
        // handle is registered.
        return (ActionHandle) pendingActions.get(currentId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing and cancelling happen only while the subscription is still active, so a
        // repeated call does nothing here.
        if (loadDisposable != null && !this.loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            this.fileRepository.cancelPendingRequests();
        }
        if (this.sortObserver != null && this.sortOrderLiveData != null) {
            this.sortOrderLiveData.removeObserver(this.sortObserver);
        }
    }

    @Override
    public void select(FileItem item) {
        // Treats every item as a folder to open; an item that is not a FileLocalModel throws
        // ClassCastException.
        this.openFolder((FileLocalModel) item);
    }

    @Override
    public void start() {
        // Asks for the next page; the result arrives through the node observer set up in load.
        this.fileRepository.loadNextChunk();
    }

    @Override
    public void handleFilter(NetworkState state) {
        this.selectionLiveData.setValue(state);
    }

    @Override
    public void stop() {
        FavoritesRefresher.refresh(this.pageLiveData, this);
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<State> getStateLiveData() {
        return stateLiveData;
    }

    public void openFolder(FileLocalModel item) {
        // goToChild receives the item's parent id along with the item itself.
        fileRepository.goToChild(item.getParentId(), item);
    }

}
