/*
 * ViewModel that connects a PaginatedFileTreeController from SharedFileListPresenter to the
 * LiveData a shared-for-me list screen observes. initialize subscribes to the controller's current
 * node and publishes each node on files. It also publishes each node's completeness on
 * listComplete and loads extra properties for the node's parent id. A path observer sets the title
 * and, from the top entry's share root, the presenter's override id that extra property requests
 * read. initialize returns early without a sort order source, and isEditing then builds a
 * controller lazily. deleteItems sends removed-flag items to a delete task and the rest to a
 * move-to-bin task.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import app.files.request.SharedForMeExtraPropertiesRequest;
import app.menus.SharedFileListPresenter;
import okhttp3.ResponseBody;
import com.talronor.apiclient2.models.response.ExtraProperties;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;
import com.google.android.material.snackbar.Snackbar;

import queue.RequestQueue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.Stack;
import java.util.stream.Collectors;

import tasks.DeleteFilesTask;
import tasks.FolderMoveToBinTask;

import api.ApiCallback;

import app.model4.NetworkState;

import logging.Logger;

import app.files.actions.ActionHandle;

import app.refresh.FavoritesRefresher;

public class SharedFilesForMeViewModel extends ViewModel implements BrowserController, LiveDataProvider {

    /**
     * Starts as false and receives each node's isComplete flag by postValue; getLiveComplete
     * returns this same object.
     */
    private final MutableLiveData listComplete = new MutableLiveData<>(false);
    private final MutableLiveData selection = new MutableLiveData<>();
    private final MutableLiveData title = new MutableLiveData<>();

    MutableLiveData files = new MutableLiveData<>();
    private final MutableLiveData properties = new MutableLiveData<>();

    /**
     * Null until initialize runs with a sort source or isEditing builds one; getLiveView and
     * removeFromSelection check for null first.
     */
    private PaginatedFileTreeController fileRepository;
    private Context context;

    private RequestQueue requestQueue;
    private Disposable subscription;
    private LiveData emptyFlag = new MutableLiveData<>(false);

    /**
     * forFolders is true only when no move-to-bin task follows, so a mixed deletion shows one
     * success snackbar at most.
     */
    private DeleteFilesTask createRemoveTaskWithSnackbar(View fragmentView, List<Long> ids, boolean forFolders){
        final DeleteFilesTask deleteFilesTask = new DeleteFilesTask(ids);
        deleteFilesTask.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody response) {
                if (forFolders && fragmentView != null) {
                    Snackbar.make(fragmentView, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
                stop();

                for (long id: ids) {
                    removeFromSelection(id);
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            // On error only a toast may show: stop is not called and no id is marked dirty, so the
            // list stays as it was.
            @Override
            public void onError(Throwable error) {
                if (forFolders) {
                    Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
                }
            }
        });
        return deleteFilesTask;
    }

    /**
     * Always shows the snackbar on success when a view exists, and the toast on any error.
     */
    private FolderMoveToBinTask createRemoveTask(View fragmentView, final List<Long> ids){

        final FolderMoveToBinTask removeTask = new FolderMoveToBinTask(ids);
        removeTask.setCallback(new ApiCallback<ResponseBody>() {

            @Override
            public void onSuccess(final ResponseBody response) {
                if (fragmentView != null) {
                    Snackbar.make(fragmentView, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
                stop();

                for (long id: ids) {
                    removeFromSelection(id);
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(final Throwable error) {
                // Errors only show the toast; stop and notifyDirDirty run solely after success.
                Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
            }
        });
        return removeTask;
    }

    public void createFolderIn(long id, String name, ApiCallback callback) {
    	this.fileRepository.renameFile(id, name, callback);
    }

    public LiveData getTitle() {
        return this.title;
    }

    public void loadExtraProperties(long id) {
        // The first argument comes from SharedFileListPresenter.getOverrideIdOr(id), whose
        // override id the path observer below sets from the top path entry's share root.
        final SharedForMeExtraPropertiesRequest request = new SharedForMeExtraPropertiesRequest(
                SharedFileListPresenter.getOverrideIdOr(id),
                id
        );
        request.setCallback(new ApiCallback<ExtraProperties>() {
            @Override
            public void onSuccess(ExtraProperties response) {
                properties.setValue(response);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error);
            }
        });
        this.requestQueue.enqueue(request);
    }

    public MutableLiveData getExtraProperties() {
        return this.properties;
    }

    /**
     * Takes the parent id from the node currently in files, so at least one node must have been
     * delivered by the subscription first.
     */
    public void onFileSelected(SharedForMeFileModel file) {

        FileNode node = (FileNode) files.getValue();

        Long parentId = node.getParentId();
        fileRepository.goToChild(parentId, file);
    }


    public SharedFilesForMeViewModel() {
    }

    /**
     * With a null source nothing is set, not even context or requestQueue, and no subscription
     * exists; the controller is then only built lazily by isEditing.
     */
    public void initialize(Context context, RequestQueue requestQueue, SharedFilesForMeFragment handler, LiveData sortOrder) {
        if(sortOrder == null) {
            return;
        }

        this.context = context;
        this.requestQueue = requestQueue;

        this.sortOrder = sortOrder;

        // The controller starts with the source's current value, which is null when the source
        // holds none yet.
        this.fileRepository = SharedFileListPresenter.create(requestQueue,(SortOrder) sortOrder.getValue());

        // Unlike the shared-by-me variant, the emitted node itself is put on files, without
        // copying its items.
        this.subscription = this.fileRepository.observeCurrentNode(new DisposableObserver<FileNode>() {

            @Override
            public void onNext(FileNode node) {
                Logger.d("FileNode: %s", node.getItems());
                if(node.getParentId() != null) {
                    loadExtraProperties(node.getParentId());
                }

                // setValue must run on the main thread, so onNext must be delivered there. listComplete
                // is posted and may update later.
                files.setValue(node);

                // listComplete can lag behind files, since it is posted while files is set
                // directly.
                listComplete.postValue(node.isComplete());
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error);
            }

            @Override
            public void onComplete() {

            }

        });

        String titleStr = context.getString(R.string.shared_for_me);

        this.title.setValue(titleStr);

        // Example: when the top entry has shared-with-me data, its share root id becomes the
        // presenter's override before the title changes to that entry's name; an empty stack
        // restores the shared-for-me string.
        fileRepository.getPathLiveData().observeForever((Observer<Stack<SharedForMeFileModel>>) stack -> {
            if (stack == null || stack.empty()) {
                title.setValue(titleStr);
            } else {
                if(stack.peek().getSharedWithMe() != null) {
                    SharedFileListPresenter.setOverrideId(stack.peek().getSharedWithMe().getShareRootId());
                }
                title.setValue(stack.peek().getName());
            }
        });
        // The controller is sent to the root before the sort observer is attached, so any current
        // sort value is applied afterwards.
        this.fileRepository.goToRoot();

        this.sortObserver = (Observer<SortOrder>) (SortOrder order1) -> {
            this.fileRepository.setSortOrder(order1);
        };

        // observeForever delivers the current value immediately if one is set, so
        // setSortOrder can run right after goToRoot.
        this.sortOrder.observeForever(sortObserver);


    }

    /**
     * The first queue set wins. Later calls are ignored once requestQueue is non-null.
     */
    public void setRequestQueue(RequestQueue requestQueue) {
        if (this.requestQueue == null) {
            this.requestQueue = requestQueue;
        }
    }

    public void renameFile(String name, ApiCallback callback) {
        this.fileRepository.createDir(name, callback);
    }

    @Override
    public MutableLiveData getMutableState() {
        return this.files;
    }

    @Override
    public void select(FileItem item) {
        SharedForMeFileModel model = (SharedForMeFileModel) item;
        onFileSelected(model);
    }

    @Override
    public LiveData getLiveData() {
        // Each call builds a new mapped LiveData: WORKING gives false and every other state,
        // FETCHING_NEXT_CHUNK included, gives true.
        return Transformations.map(fileRepository.getStateLiveData(), (s) ->s != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveView() {
        // Example: READY maps to READY, WORKING and FETCHING_NEXT_CHUNK to WORKING, and any other
        // state to ERROR.
        if (fileRepository != null) {
            return Transformations.map(fileRepository.getStateLiveData(), (ControllerState s) -> {
                switch (s) {
                    case WORKING:
                    case FETCHING_NEXT_CHUNK:
                        return ScreenState.WORKING;
                    case READY:
                        return ScreenState.READY;
                    default:
                        return ScreenState.ERROR;
                }
            });
        } else {
            // Without a repository the screen reports the error state
            MutableLiveData working = new MutableLiveData();
            working.setValue(ControllerState.ERROR);
            // ERROR reaches the default case, so an observer of this mapping receives
            // ScreenState.ERROR.
            return Transformations.map(working, (ControllerState s) -> {
                switch (s) {
                    case WORKING:
                    case FETCHING_NEXT_CHUNK:
                        return ScreenState.WORKING;
                    case READY:
                        return ScreenState.READY;
                    default:
                        return ScreenState.ERROR;
                }
            });
        }
    }

    @Override
    public void refresh() {
        fileRepository.reloadDir();
    }

    @Override
    public void addHandler(ActionHandle handler) {
        BrowserActions.registerHandler(this, handler);
    }

    @Override
    public LiveData getLiveComplete() {
        return listComplete;
    }

    @Override
    public void deleteItems( List items, Activity fragment, View view) {
        // Uses the activity for toast and snackbar strings when initialize has not set a context.
        if(this.context == null) {
            this.context = fragment;
        }

        // Example: X (backup task removed, id 3) and Y (not removed, id 9) give folders [3] for
        // deletion and files [9] for the bin; distinct collapses repeated ids.
        List<Long> files = (List<Long>) items.stream()
                .filter(new SharedForMeFileFilter())
                .map(new app.fragment.callbacks.FilePathTransform())
                .distinct()
                .collect(Collectors.toList());

        List<Long> folders = (List<Long>) items.stream()
                .filter(new SharedForMeFolderFilter())
                .map(new app.fragment.callbacks.FilePathTransform())
                .distinct()
                .collect(Collectors.toList());

        // The delete task for removed items is enqueued first; it gets true only when no
        // move-to-bin task follows.
        if(! folders.isEmpty()) {
            DeleteFilesTask deleteTask = createRemoveTaskWithSnackbar(view, folders, files.isEmpty());
            requestQueue.enqueue(deleteTask);
        }

        if(! files.isEmpty()) {
            FolderMoveToBinTask moveToBinTask = createRemoveTask(view, files);
            requestQueue.enqueue(moveToBinTask);
        }

    }

    @Override
    public void deleteItem(FileItem item, Activity fragment, View view) {
        BrowserActions.deleteItem(this, item, fragment, view);
    }

    @Override
    public void removeFromSelection(long id) {
        // the activity's instance, which each finished upload refreshes, is never initialized
        if (this.fileRepository != null) this.fileRepository.notifyDirDirty(id);
    }

    @Override
    public boolean isEditing() {
        // The repository is created lazily, by the current sort order or by name
        if(this.fileRepository == null) {
            // NAME_ASC applies when there is no sort order source or it holds no value. requestQueue
            // is still null if neither initialize nor setRequestQueue has run.
            SortOrder sortOrder = SortOrder.NAME_ASC;
            if (this.sortOrder != null && this.sortOrder.getValue() != null) {
                sortOrder = (SortOrder) this.sortOrder.getValue();
            }
            // A controller made here has no node subscription or path observer, since only
            // initialize sets those up, so files and title do not follow it.
            this.fileRepository = SharedFileListPresenter.create(requestQueue, sortOrder);
        }
        return  this.fileRepository.isAtRoot();
    }

    @Override
    public void clearSelection() {
        // Moves the controller to the parent directory; it needs a controller, so it cannot run
        // before initialize or isEditing.
        this.fileRepository.goToParent();
    }

    @Override
    public ActionHandle findHandler(long actionId) {
        return BrowserActions.lookupHandler(this, actionId);
    }

    /**
     * Set only by initialize; isEditing reads it for the lazy sort order, and onCleared detaches
     * sortObserver from it.
     */
    private LiveData sortOrder = null;
    private Observer sortObserver = null;
    @Override
    protected void onCleared() {
        super.onCleared();
        // When initialize returned early the subscription is null, so a lazily built controller's
        // pending requests are not cancelled here.
        if(this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
            this.fileRepository.cancelPendingRequests();
        }

        if (this.sortObserver != null && this.sortOrder != null) {
            this.sortOrder.removeObserver(sortObserver);
        }

    }

    @Override
    public void start() {
        // Needs a controller, built by initialize or by an earlier isEditing call.
        fileRepository.loadNextChunk();
    }

    @Override
    public void handleFilter(NetworkState networkState) {
        this.selection.setValue(networkState);
    }

    @Override
    public void stop() {
        // Passes files and this controller to FavoritesRefresher; only the success callbacks of
        // the two delete tasks call it.
        FavoritesRefresher.refresh(getMutableState(), this);
    }
}
