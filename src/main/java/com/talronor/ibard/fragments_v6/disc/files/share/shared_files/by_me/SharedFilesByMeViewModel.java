/*
 * ViewModel that connects a PaginatedFileTreeController from SharedFileListFactory to the LiveData
 * a list screen observes. initialize builds the controller and subscribes to its current node.
 * Each node is copied into a new FileNode on files, its completeness goes to listComplete, and the
 * parent's extra properties are loaded into properties. The path stack drives the title, and sort
 * order changes are forwarded to the controller. deleteItems splits a selection into two id lists
 * and enqueues a delete task and a move-to-bin task. Their callbacks call stop and then
 * notifyDirDirty for each id.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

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
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ControllerState;
import app.files.browser.ScreenState;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import app.files.request.SharedByMeExtraPropertiesRequest;
import app.renrimex.ui.SharedFileListFactory;
import com.talronor.apiclient2.models.response.ExtraProperties;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;
import com.google.android.material.snackbar.Snackbar;

import queue.RequestQueue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.stream.Collectors;

import tasks.DeleteFilesTask;
import tasks.FolderMoveToBinTask;

import api.ApiCallback;

import app.model4.NetworkState;

import logging.Logger;

import app.files.actions.ActionHandle;

import app.refresh.FavoritesRefresher;

import okhttp3.ResponseBody;

/**
 * Browser controller for the shared-by-me list. initialize must run first, because fileRepository
 * and requestQueue stay null until then.
 */
public class SharedFilesByMeViewModel extends ViewModel implements BrowserController, LiveDataProvider {

    /**
     * Starts as false; each node that carries items posts its isComplete flag here, and
     * getLiveComplete exposes this same object.
     */
    private final MutableLiveData listComplete = new MutableLiveData<>(false);
    private final MutableLiveData selection = new MutableLiveData<>();
    private final MutableLiveData title = new MutableLiveData<>();

    /**
     * Package-private; holds the latest copied FileNode, which onFileSelected reads,
     * getMutableState returns and stop passes to FavoritesRefresher.
     */
    MutableLiveData files = new MutableLiveData<>();
    private final MutableLiveData properties = new MutableLiveData<>();

    private PaginatedFileTreeController fileRepository;
    private Context context;

    private RequestQueue requestQueue;
    private Disposable subscription;

    /**
     * Keeps the caller's source exactly as given, null included; onCleared removes sortObserver
     * only from this field.
     */
    private LiveData sortOrder = null;
    private Observer sortObserver = null;

    /**
     * Builds the delete task for the given ids. On success the snackbar shows only when forFolders
     * is true and a view exists. deleteItems passes true only when no move-to-bin task follows, so
     * one action shows at most one success snackbar.
     */
    private DeleteFilesTask createRemoveTaskWithSnackbar(View fragmentView,List<Long> ids, boolean forFolders){
        final DeleteFilesTask deleteFilesTask = new DeleteFilesTask(ids);
        deleteFilesTask.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody response) {
                if (forFolders && fragmentView != null) {
                    Snackbar.make(fragmentView, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
                // Both outcomes run stop before marking each id dirty; the cancel path does
                // neither and only passes id 0 on.
                stop();
                for (long id : ids) {
                    removeFromSelection(id);
                }
            }

            @Override
            public void onCancel() {
                removeFromSelection(0L);
            }

            @Override
            public void onError(Throwable error) {
                // The error toast uses the same flag as the success snackbar, so a mixed selection
                // whose two tasks both fail shows only the move-to-bin toast.
                if (forFolders) {
                    Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
                }
                stop();

                for (long id : ids) {
                    removeFromSelection(id);
                }
            }
        });
        return deleteFilesTask;
    }

    /**
     * Unlike the delete variant, this task always reports: a snackbar on success when a view
     * exists, and a toast on error, as it is the message carrier when both task kinds run.
     */
    private FolderMoveToBinTask createRemoveTask(View fragmentView,final List<Long> ids){

        final FolderMoveToBinTask removeTask = new FolderMoveToBinTask(ids);
        removeTask.setCallback(new ApiCallback<ResponseBody>() {

            @Override
            public void onSuccess(final ResponseBody response) {
                if (fragmentView != null) {
                    Snackbar.make(fragmentView, context.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();
                }
                stop();

                for (long id : ids) {
                    removeFromSelection(id);
                }
            }

            @Override
            public void onCancel() {
                removeFromSelection(0L);
            }

            @Override
            public void onError(final Throwable error) {
                Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
                stop();

                for (long id : ids) {
                    removeFromSelection(id);
                }
            }
        });
        return removeTask;
    }

    public LiveData getTitle() {
        return this.title;
    }

    /**
     * Needs requestQueue set, from initialize or setRequestQueue; on error the old properties
     * value stays and the error is only logged, and cancel changes nothing.
     */
    public void loadExtraProperties(long id) {
        final SharedByMeExtraPropertiesRequest request = new SharedByMeExtraPropertiesRequest(id);
        request.setCallback(new ApiCallback<com.talronor.apiclient2.models.response.ExtraProperties>() {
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
     * Reads the parent id of the node currently in files, so it needs at least one node delivered
     * by the subscription first.
     */
    public void onFileSelected(RenriMexFileModel file) {

        FileNode node = (FileNode) files.getValue();

        Long parentId = node.getParentId();
        fileRepository.goToChild(parentId, file);
    }


    public SharedFilesByMeViewModel() {
    }

    public void initialize(Context context, RequestQueue requestQueue, SharedFilesByMeFragment handler, LiveData sortOrder) {
        this.context = context;
        this.requestQueue = requestQueue;
        // The field keeps a null source, so the fallback below stays local and onCleared never
        // detaches the observer added to it.
        this.sortOrder = sortOrder;

        // Without a sort order source, a local one fixed to date order is used
        if (sortOrder == null) {
            sortOrder = new MutableLiveData<>(SortOrder.DATE_ASC);
        }
        // The controller starts with the source's current value; a supplied source that holds no
        // value yet gives a null sort order here.
        this.fileRepository = SharedFileListFactory.create(requestQueue, (SortOrder) sortOrder.getValue());

        // Kept so onCleared can dispose it; until it is disposed, every node the controller emits
        // runs onNext.
        this.subscription = this.fileRepository.observeCurrentNode(new DisposableObserver<FileNode>() {
            @Override
            public void onNext(FileNode sharedByMeFileModelFileNode) {
                // Null nodes and nodes with null items leave files and listComplete unchanged; a
                // node with a null parent id, such as the root, loads no extra properties.
                if(sharedByMeFileModelFileNode != null) {

                    if (sharedByMeFileModelFileNode.getParentId() != null) {
                        loadExtraProperties(sharedByMeFileModelFileNode.getParentId());
                    }

                    List<RenriMexFileModel> newItems = sharedByMeFileModelFileNode.getItems();
                    if (newItems != null) {
                        // Collectors.toList builds a new list, so the node on files does not share
                        // its item list with the controller's node.
                        List<RenriMexFileModel> copied = newItems.stream().collect(Collectors.toList());

                        FileNode outgoingNode = new FileNode(
                                copied,
                                sharedByMeFileModelFileNode.getParentId(),
                                sharedByMeFileModelFileNode.getKind(),
                                sharedByMeFileModelFileNode.getMode(),
                                sharedByMeFileModelFileNode.isComplete()
                        );

                        // setValue must run on the main thread, so onNext must be delivered there.
                        // listComplete is posted and may update later.
                        files.setValue(outgoingNode);
                        listComplete.postValue(sharedByMeFileModelFileNode.isComplete());
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error);
            }

            @Override
            public void onComplete() {

            }

        });

        String titleStr = context.getString(R.string.shared_by_me);

        this.title.setValue(titleStr);

        // Example: a path stack holding A then B sets the title to B's name, and an empty or null
        // stack restores the shared-by-me string.
        fileRepository.getPathLiveData().observeForever((Observer<java.util.Stack<RenriMexFileModel>>) (stack) -> {
            if (stack == null || stack.empty()) {
                title.setValue(titleStr);
            } else {
                title.setValue(stack.peek().getName());
            }
        });
        // Navigation to the root is requested before the sort observer is attached, so any sort
        // value already in the source is applied to a controller that is already at root.
        this.fileRepository.goToRoot();

        sortObserver = (Observer<SortOrder>) (SortOrder order1) -> {
            this.fileRepository.setSortOrder(order1);
        };

        // observeForever delivers the current value immediately if one is set, so
        // setSortOrder can run right after goToRoot.
        sortOrder.observeForever(sortObserver);


    }

    /**
     * The first queue set wins. Later calls are ignored once requestQueue is non-null.
     */
    public void setRequestQueue(RequestQueue requestQueue) {
        if (this.requestQueue == null) {
            this.requestQueue = requestQueue;
        }
    }

    public void createFolder(String name, ApiCallback callback) {
        fileRepository.createDir(name, callback);
    }

    public void renameItem(long fileId, String name, ApiCallback callback) {
        this.fileRepository.renameFile(fileId, name, callback);
    }

    @Override
    public MutableLiveData getMutableState() {
        return this.files;
    }

    @Override
    public void select(FileItem item) {
        RenriMexFileModel sharedByMeFileModel = (RenriMexFileModel) item;
        onFileSelected(sharedByMeFileModel);
    }

    @Override
    public LiveData getLiveData() {
        // Each call builds a new mapped LiveData: WORKING gives false and every other state gives
        // true, so FETCHING_NEXT_CHUNK counts as true here while getLiveView shows it as working.
        return Transformations.map(fileRepository.getStateLiveData(), (s) ->s != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveView() {
        // Example: READY maps to READY, WORKING and FETCHING_NEXT_CHUNK both map to WORKING, and
        // any other controller state maps to ERROR.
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
    }

    @Override
    public void refresh() {
        fileRepository.reloadDir();
    }

    @Override
    public void addHandler(ActionHandle handler) {
        // Handlers are stored by BrowserActions against this controller; findHandler asks the same
        // registry by action id.
        BrowserActions.registerHandler(this, handler);
    }

    @Override
    public LiveData getLiveComplete() {
        return listComplete;
    }

    @Override
    public void deleteItems(List list, Activity fragment, View view) {
        // Falls back to the activity when initialize has not set a context, so the callbacks'
        // snackbars and toasts can still read strings.
        if(this.context == null) {
            this.context = fragment;
        }

        // Example: items A (backup task not removed, id 5), B (removed, id 7) and A again give
        // folders [5] and files [7]; distinct drops the repeated 5.
        List<Long> folders = (List<Long>) (list.stream()
                .filter(new SharedByMeFolderFilter())
                .map(new app.fragment.callbacks.FilePathTransform())
                .distinct().collect(Collectors.toList()));

        List<Long> files = (List<Long>) (list.stream()
                .filter(new SharedByMeFileFilter())
                .map(new app.fragment.callbacks.FilePathTransform())
                .distinct().collect(Collectors.toList()));


        // With both lists non-empty the delete task gets false, so only the move-to-bin task shows
        // a success snackbar; the delete task is enqueued first.
        if(! files.isEmpty()) {
            DeleteFilesTask deleteTask = createRemoveTaskWithSnackbar(view, files, folders.isEmpty());
            requestQueue.enqueue(deleteTask);
        }

        if(! folders.isEmpty()) {
            FolderMoveToBinTask moveToBinTask = createRemoveTask(view, folders);
            requestQueue.enqueue(moveToBinTask);
        }
    }

    @Override
    public void deleteItem(FileItem item, Activity fragment, View view) {
        BrowserActions.deleteItem(this, item, fragment, view);
    }

    @Override
    public void removeFromSelection(long id) {
        // Each deleted id is passed to the controller's notifyDirDirty; both task callbacks call
        // this once per id.
        this.fileRepository.notifyDirDirty(id);
    }

    @Override
    public boolean isEditing() {
        // Returns true exactly while the controller reports being at the root.
        return  this.fileRepository.isAtRoot();
    }

    @Override
    public void clearSelection() {
        this.fileRepository.goToParent();
    }

    @Override
    public ActionHandle findHandler(long actionId) {
        return BrowserActions.lookupHandler(this, actionId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending requests are cancelled only while the subscription is still live, so a second
        // call disposes and cancels nothing more.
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
        // Asks the controller for its next chunk; getLiveView reports FETCHING_NEXT_CHUNK as
        // WORKING while this runs.
        fileRepository.loadNextChunk();
    }

    @Override
    public void handleFilter(NetworkState networkState) {
        this.selection.setValue(networkState);
    }

    @Override
    public void stop() {
        // Passes the files LiveData and this controller to FavoritesRefresher; the delete
        // callbacks call it before marking ids dirty.
        FavoritesRefresher.refresh(getMutableState(), this);
    }
}
