/*
 * Backs the share screen: it browses the user's remote folders through a paginated tree controller
 * and uploads one shared content Uri into the folder being viewed. initialize must run before the
 * other members, because it creates the repository, subscribes to its current node (mirrored into
 * fileListState and listComplete) and ties sortOrder to it. uploadSharedFile reads the file's
 * display name and size, picks the target folder from the current node, renames the file on a name
 * clash, and streams it through a separately built FileUploader. Progress and the upload state are
 * published as LiveData for the fragment to relay. The BrowserController navigation members map
 * onto the repository.
 */
package com.talronor.ibard.sharetoibard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.files.actions.ActionHandle;
import adapter.FileNameMapper;
import client.AppEnvironment;
import queue.RequestQueue;
import worker.Operation;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.browser.LoadMode;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;
import api.ApiCallback;
import app.transfer3.FileDownloader;
import app.config.Endpoint;
import app.refresh.FavoritesRefresher;
import okhttp3.logging.HttpLoggingInterceptor;
import app.filelist.FileListLoader;
import logging.Logger;
import app.ui2.FileIdMapper;
import app.files.model.FileItem;
import app.files.model.SortOrder;
import app.model4.NetworkState;
import okhttp3.ResponseBody;
import app.session.SessionTokenProvider;
import app.service.Cancellable;
import app.timeouts.Timeouts;
import app.future.TransferListener;
import app.upload2.FileUploader;

import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public class ShareUploadViewModel extends AndroidViewModel implements BrowserController, LiveDataProvider {
    private PaginatedFileTreeController repository;
    private Disposable disposable;
    private RequestQueue requestQueue;
    /**
     * Whether the current node has loaded all of its items, updated by the node subscription.
     */
    private final MutableLiveData<Boolean> listComplete = new MutableLiveData(false);
    /**
     * Latest node from the repository; uploadSharedFile and addHandler read it to find the current
     * folder id.
     */
    private final MutableLiveData<FileNode> fileListState = new MutableLiveData();
    private final MutableLiveData<NetworkState> selectedItem = new MutableLiveData();
    private final AtomicLong counter = new AtomicLong(0L);
    /**
     * Starts at NAME_ASC, which also seeds the repository in initialize; later changes reach the
     * repository through sortObserver.
     */
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData(SortOrder.NAME_ASC);
    /**
     * volatile, so the unlocked first check in initialize sees a write made under the lock by
     * another thread.
     */
    private volatile boolean initialized = false;
    private Observer<SortOrder> sortObserver = null;
    private MutableLiveData<Integer> progress = new MutableLiveData(0);
    /**
     * Starts IDLE, becomes PENDING when an upload begins and SUCCESS or FAIL when it ends; nothing
     * in this class sets it back to IDLE.
     */
    private MutableLiveData<UploadState> uploadState = new MutableLiveData(UploadState.IDLE);
    /**
     * Maps a folder id to the ActionHandle registered for it; registering again for the same
     * folder replaces the earlier handler.
     */
    private final LinkedHashMap<Long, ActionHandle> itemsById = new LinkedHashMap<>();

    public ShareUploadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a new request queue for each upload, pointed at the first configured API URL, so at
     * least one API URL must be configured. It uses the app's session cookie name, the production
     * environment, body-level HTTP logging, default timeouts, Gson conversion and the session
     * manager as its token source.
     */
    private static FileUploader createUploadClient(IBCApplicationV6 application, Activity activity) {
        Endpoint baseUrl = application.getConnectivityProvider().getConfiguration().getServers().getApiUrls()[0];
        String baseApiUrl = Endpoint.toUrl(baseUrl);
        Operation operation = application.getSessionManager();


        RequestQueue.Builder builder = new RequestQueue.Builder(application);
        builder.baseUrl(baseApiUrl);
        builder.sessionCookieName(application.getServiceType().getSessionCookieName());
        builder.environment(AppEnvironment.PROD);
        builder.client(application.createRequestConfig(false, HttpLoggingInterceptor.Level.BODY, Timeouts.DEFAULT_TIMEOUT));
        builder.converter(new Gson());
        builder.tokenProvider(SessionTokenProvider.wrap(operation));
        RequestQueue requestQueue = builder.build();
        return new FileUploader(requestQueue);
    }

    /**
     * The stream is closed only in onStatus and onError. If opening it throws
     * FileNotFoundException, the exception is printed and FAIL is posted.
     */
    private void uploadFile(Context context, FileUploader uploader, String fileName, long fileSize, long parentDir, Uri pathToFile) {
        // The final holder lets the listener callbacks below reach the opened stream so they can
        // close it.
        final AtomicReference<InputStream> inputStream = new AtomicReference<InputStream>(null);
        try {
            inputStream.set(context.getContentResolver().openInputStream(pathToFile));

            uploader.uploadStream(fileName, inputStream.get(), fileSize, parentDir, new TransferListener() {
                // onBytes and onProgress read this model, so they rely on onFile having set it
                // first.
                final AtomicReference<UploadFileModel> uploadModel = new AtomicReference<>();

                @Override
                public void onFile(Cancellable listener) {
                    // -1 stands for a size not yet reported; onBytes replaces the model with the
                    // reported value and keeps the same cancel handle.
                    uploadModel.set(new UploadFileModel(fileName, -1, parentDir, listener));
                }

                @Override
                public void onBytes(long value) {
                    Cancellable listener = uploadModel.get().getListener();
                    uploadModel.set(new UploadFileModel(fileName, value, parentDir, listener));
                }

                @Override
                public void onProgress(int progress) {
                    uploadModel.get().getState().setProgress(progress);
                    // postValue can be called from any thread, and rapid posts may be merged, so
                    // observers see the latest progress rather than every step.
                    ShareUploadViewModel.this.progress.postValue(progress);
                }

                @Override
                public void onStatus(FileUploader.UploadStatus status) {
                    // Any status report is treated as a failure, whatever the status value is.
                    uploadState.postValue(UploadState.FAIL);

                    if (inputStream.get() != null) {
                        try {
                            inputStream.get().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    uploadState.postValue(UploadState.SUCCESS);
                }

                @Override
                public void onError(Throwable error) {
                    uploadState.postValue(UploadState.FAIL);

                    if (inputStream.get() != null) {
                        try {
                            inputStream.get().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadState.postValue(UploadState.FAIL);
        }
    }

    public static String getFileName(FileLocalModel model) {
        return model.getFileName();
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public LiveData<UploadState> getUploadState() {
        return uploadState;
    }

    public void removeFile(FileLocalModel model) {
        Long dir = model.getParentId();
        repository.goToChild(dir, model);
    }

    /**
     * Double-checked locking makes setup run once; only the call that performs it returns true,
     * and every later call, including one from a recreated fragment, returns false.
     */
    public boolean initialize(RequestQueue service) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    requestQueue = service;

                    // The repository is seeded with the current sort order, which is NAME_ASC
                    // unless it was changed before this call.
                    repository = FileListLoader.create(service, sortOrder.getValue());
                    disposable = repository.observeCurrentNode(new DisposableObserver<FileNode>() {
                        public void applyNode(FileNode node) {
                            // setValue must run on the main thread; listComplete uses postValue
                            // instead.
                            fileListState.setValue(node);
                            listComplete.postValue(node.isComplete());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            Logger.error(error);
                        }

                        @Override
                        public void onNext(FileNode node) {
                            applyNode(node);
                        }
                    });
                    // Browsing starts at the root folder.
                    repository.goToRoot();

                    sortObserver = (order) -> {
                        repository.setSortOrder(order);
                    };
                    // observeForever has no lifecycle owner, so onCleared removes this observer
                    // explicitly.
                    sortOrder.observeForever(sortObserver);
                    // Set last, still under the lock, so other threads see initialized only after
                    // setup has finished.
                    initialized = true;

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Calls setValue, so it must run on the main thread; a null Uri leaves the state unchanged.
     */
    public void uploadSharedFile(Uri shareUri, IBCApplicationV6 application, Activity activity) {
        if (shareUri != null) {
            uploadState.setValue(UploadState.PENDING);

            // The display name and size come from the first row of the provider's metadata query.
            Cursor cursor = activity.getContentResolver().query(shareUri, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();

            String name = cursor.getString(nameIndex);
            long size = cursor.getLong(sizeIndex);
            cursor.close();
            long dir;

            FileNode node = fileListState.getValue();

            // Without an initialized queue or a loaded node no target folder can be found, so the
            // state moves straight to FAIL.
            if (requestQueue != null && node != null) {
                if (node.getMode() == LoadMode.GOING_TO_ROOT && node.getItems() != null && !node.getItems().isEmpty()) {
                    // At root the target folder is the parent id of the first listed item; an
                    // empty root listing falls back to the node's parent id.
                    dir = ((FileLocalModel) node.getItems().get(0)).getParentId();
                } else {
                    dir = node.getParentId();
                }

                List<String> names = (List<String>) node.getItems().stream().map(new FileNameMapper()).collect(Collectors.toList());
                long number = 1;
                String baseName = name;

                // Append "(n)" until the name no longer clashes with a file in the target folder
                while (names.contains(name)) {
                    // Each candidate adds one suffix to the original name, so suffixes never pile
                    // up; if the name and the "(1)" variant both exist, number reaches 2 and the
                    // "(2)" variant is used.
                    name = FileDownloader.insertSuffix(baseName, "(" + number + ")" );
                    ++number;
                }

                // A fresh upload client is built for every upload rather than reusing
                // requestQueue.
                FileUploader uploader = createUploadClient(application, activity);
                uploadFile(activity, uploader, name, size, dir, shareUri);
            } else {
                uploadState.setValue(UploadState.FAIL);
            }
        }
    }

    @Override
    public void select(FileItem node) {
        // Selecting an item navigates into it through removeFile, which calls goToChild with the
        // item's parent id and the item.
        this.removeFile((FileLocalModel) node);
    }

    @Override
    public LiveData getLiveData() {
        LiveData<ControllerState> state = this.repository.getStateLiveData();
        // True whenever the controller is not WORKING, so FETCHING_NEXT_CHUNK also yields true.
        return Transformations.map(state, (given) -> given != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveView() {
        LiveData<ControllerState> state = this.repository.getStateLiveData();
        // Both loading states map to WORKING; every state other than these and READY maps to
        // ERROR.
        return Transformations.map(state, (given) -> {
            switch (given) {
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
    public MutableLiveData getMutableState() {
        return this.fileListState;
    }

    @Override
    public void start() {
        // Requests the next page of the current folder.
        repository.loadNextChunk();
    }

    @Override
    public void handleFilter(NetworkState state) {
        selectedItem.setValue(state);
    }

    @Override
    public void stop() {
        FavoritesRefresher.refresh(fileListState, this);
    }

    @Override
    public void refresh() {
        repository.reloadDir();
    }

    @Override
    public void addHandler(ActionHandle handler) {
        FileNode state = fileListState.getValue();

        if (state == null) {
            throw new IllegalStateException();
        }

        // Uses the same folder-id rule as uploadSharedFile: at the root with items, the first
        // item's parent id, otherwise the node's parent id. It throws if no node has arrived yet.
        Long parent = state.getMode() == LoadMode.GOING_TO_ROOT && state.getItems() != null && !state.getItems().isEmpty() ? ((FileLocalModel) state.getItems().get(0)).getParentId() : state.getParentId();

        this.itemsById.put(parent, handler);
    }

    @Override
    public LiveData getLiveComplete() {
        return this.listComplete;
    }

    @Override
    public void deleteItems(List items, Activity activity, View view) {
        // The ids are collected before the request and deduplicated, so after a successful delete
        // each distinct id is passed once to removeFromSelection, which marks that directory
        // dirty.
        List<Long> ids = (List<Long>) items.stream().map(new FileIdMapper()).distinct().collect(Collectors.toList());

        repository.deleteItems(items, new ApiCallback<ResponseBody>() {
            @Override
            public void onCancel() {
                System.out.println();
            }

            public void onDeleted(ResponseBody response) {
                Snackbar.make(view, activity.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG).show();

                Iterator<Long> it = ids.iterator();

                while (it.hasNext()) {
                    Long id = it.next();
                    removeFromSelection(id.longValue());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Context watcher = activity;
                // Shows a long toast saying the removal was denied; the selection and directory
                // state are left as they were.
                Toast.makeText(watcher, watcher.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ResponseBody t) {
                onDeleted(t);
            }
        });
    }

    @Override
    public void deleteItem(FileItem item, Activity activity, View view) {
        BrowserActions.deleteItem(this, item, activity, view);
    }

    @Override
    public void removeFromSelection(long parentId) {
        repository.notifyDirDirty(parentId);
    }

    @Override
    public boolean isEditing() {
        // Reports whether the repository is at its root folder; the fragment's back handling uses
        // this to choose between closing and going up.
        return repository.isAtRoot();
    }

    @Override
    public void clearSelection() {
        // Moves the repository up one folder.
        repository.goToParent();
    }

    @Override
    public ActionHandle findHandler(long id) {
        return itemsById.get(id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the node subscription and cancels outstanding repository requests only while
        // the subscription is still live; both fields are null if initialize never ran.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.repository.cancelPendingRequests();
        }

        if (this.sortObserver != null && this.sortOrder != null) {
            this.sortOrder.removeObserver(this.sortObserver);
        }

    }

    /**
     * Title taps and back presses in the fragment act only in IDLE; PENDING, SUCCESS and FAIL are
     * set by uploadSharedFile and the transfer callbacks.
     */
    public enum UploadState {
        IDLE,
        PENDING,
        SUCCESS,
        FAIL
    }
}
