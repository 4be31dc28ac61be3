package com.talronor.ibard.fragments_v6.scanner;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.google.android.material.snackbar.Snackbar;

import app.files.actions.ActionHandle;
import app.crop.CropSession;
import app.crop.CropSessionImpl;
import app.filelist.FileListLoader;
import app.valvono.DocumentExporter;
import app.valvono.ExportFormat;
import app.valvono.ScanModelList;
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
import app.model4.NetworkState;
import app.refresh.FavoritesRefresher;
import app.ui2.FileIdMapper;

import api.ApiCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

import queue.RequestQueue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.stream.Collectors;

/**
 * View model for choosing the folder that scans are exported to and for holding the scan session.
 * It also backs the file list view through FileListView and LiveDataProvider.
 */
public class ScannerViewModel extends AndroidViewModel implements BrowserController, LiveDataProvider {
    Application application;
    final MutableLiveData listComplete = new MutableLiveData<>(false);
    final MutableLiveData<FileNode> fileList = new MutableLiveData<>();
    private final MutableLiveData errorState = new MutableLiveData();
    private PaginatedFileTreeController repository;
    private Disposable subscription;
    private RequestQueue host;

    private final HashMap selectionCache = new HashMap();
    final HashMap folderNames = new HashMap<Long, String>();

    private MutableLiveData sortOrder = new MutableLiveData(SortOrder.NAME_ASC);
    private volatile boolean observing = false;
    private Observer sortObserver = null;
    private ScanModelList scanSession = null;
    private CropSession cropSession = null;
    private MutableLiveData fileName = new MutableLiveData();
    /**
     * Starts as id 0 with no name. start() replaces it with the named root entry.
     */
    private MutableLiveData<PathEntry> currentFolder = new MutableLiveData<>(new PathEntry(0L, null, true));
    /**
     * Path from the root to the current folder. start() resets it to the root alone, and
     * FileListObserver updates it on each loaded node.
     */
    Stack<PathEntry> folderStack = new Stack<>();
    public ScannerViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        scrollPositions = new LinkedHashMap<>();
    }
    /**
     * The root is id 0 with its name taken from resources. FileListObserver also treats a parent
     * id of 0 as the root.
     */
    static PathEntry createRootFolder(Application application) {
        return new PathEntry(0L, application.getString(R.string.my_data), true);
    }
    public void addScan(DocumentScanModel scan) {
        if(this.scanSession != null)
            this.scanSession.add(scan);
    }

    public String[] getFileNames() {
        if(this.scanSession != null)
            return this.scanSession.getNames();
        else return new String[0];
    }

    public DocumentScanModel getScan(int ix) {
        if(this.scanSession != null)
            return this.scanSession.get(ix);
        else return null;
    }
    public ScanModelList getScanList() {
        return scanSession;
    }

    public MutableLiveData getFileName() {
        return fileName;
    }

    public int getScanCount() {
        if(this.scanSession != null)
            return this.scanSession.count();
        else return 0;
    }
    public LiveData<PathEntry> getCurrentFolder() {
        return this.currentFolder;
    }

    public void openFile(FileLocalModel fileModel) {
        repository.goToChild(fileModel.getParentId(), fileModel);
    }

    /**
     * Folder state and a fresh scan session are reset before the repository exists. The node
     * observer is attached before goToRoot, so the listing goToRoot produces has a subscriber.
     */
    public void start(RequestQueue host) {
        currentFolder.setValue(createRootFolder(application));
        folderStack.clear();
        folderStack.add(createRootFolder(application));
        this.scanSession =  new ScanModelList();
        this.cropSession = new CropSessionImpl();
        // The default export name is built from the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        fileName.setValue(DocumentExporter.buildFileName(calendar));
        this.host = host;
        repository = FileListLoader.create(host, (SortOrder) sortOrder.getValue());
        subscription = repository.observeCurrentNode2(new FileListObserver(this));
        repository.goToRoot();

        // Later sort-order changes are forwarded to the repository. The observer is registered
        // with observeForever, so onCleared has to remove it.
        this.sortObserver = (Observer<SortOrder>) order -> repository.setSelectedFolder(order);
        sortOrder.observeForever(sortObserver);
        observing = true;
    }
    /**
     * Does nothing when there is no file name or no current folder. Otherwise it exports the
     * session into the current folder's id.
     */
    public void saveScans(AbstractMainActivity activity, ExportFormat format) {
        String fileName = (String) this.fileName.getValue();
        PathEntry currentFolder = this.currentFolder.getValue();
        if(fileName == null || currentFolder == null)
            return;
        DocumentExporter.export(fileName, currentFolder.getId(), activity,  scanSession.copy(),format);


    }
    public void removeScan(int index) {
        if(scanSession != null) {
            DocumentScanModel scan = getScan(index);
            if(scan != null) {
                this.scanSession.remove(scan);
            }
        }
    }


    /**
     * Shows the top of the folder stack without popping it. The pop happens in FileListObserver
     * when a GOING_UP listing arrives.
     */
    public void popFolder() {
        currentFolder.setValue(folderStack.peek());
    }

    public void applyFilter(FilterModel newFilter) {
        if(this.scanSession != null)
            scanSession.applyFilter(newFilter);
    }

    public void applyFilterAt(int index, FilterModel newFilter) {
        if(this.scanSession != null)
            scanSession.setFilter(index, newFilter);
    }

    @Override
    public MutableLiveData <FileNode> getMutableState() {
        return fileList;
    }

    @Override
    public void select(FileItem file) {
        openFile((FileLocalModel) file);
    }

    /**
     * Emits true for every state except WORKING, including FETCHING_NEXT_CHUNK. Each call builds a
     * new mapped LiveData.
     */
    @Override
    public LiveData getLiveData() {
        return Transformations.map(repository.getStateLiveData(), state -> state != ControllerState.WORKING);
    }
    @Override
    public LiveData getLiveView() {
        // FETCHING_NEXT_CHUNK and WORKING both map to WORKING. Any state other than READY maps to
        // ERROR.
        return Transformations.map(repository.getStateLiveData(), state -> {
            switch ((ControllerState) state) {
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
    public void refresh() {
        repository.reloadDir();
    }


    /**
     * Scroll positions keyed by folder id, so the list can restore its place when that folder is
     * shown again.
     */
    private final LinkedHashMap<Long,ActionHandle> scrollPositions;
    @Override
    public void addHandler(ActionHandle scrollPosition) {
        // A list must already be loaded, otherwise this throws IllegalStateException. When going
        // to the root, the key comes from the first item's parent id; an empty root listing
        // falls back to the node's parent id.
        FileNode v = fileList.getValue();
        Long parentId;
        if(v == null)
            throw new IllegalStateException();
        if(v.getMode() == LoadMode.GOING_TO_ROOT && v.getItems() != null && !v.getItems().isEmpty()) {
            parentId = ((FileLocalModel) v.getItems().get(0)).getParentId();
        } else parentId = v.getParentId();
        scrollPositions.put(parentId, scrollPosition);

    }
    @Override
    public LiveData getLiveError() {
        return listComplete;
    }

    @Override
    public void openItems(List files, Activity activity, View view) {
        // Ids are mapped and deduplicated before the request is sent, so each one is passed to
        // removeFile once after a successful delete.
        final List<Long> ids = ((List<FileLocalModel>)files).stream()
                .map(new FileIdMapper())
                .distinct()
                .collect(Collectors.toList());
        repository.deleteItems(files, new ApiCallback() {

            public void onDeleted(ResponseBody response) {
                final Snackbar snackbar = Snackbar.make(view, activity.getString(R.string.file_moved_to_bin), Snackbar.LENGTH_LONG);
                snackbar.show();
                for(Long id : ids) {
                    removeFromSelection(id);
                }
            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(Throwable ex) {
                Toast.makeText(activity, activity.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
            }

            // Success is handled through the same path as onDeleted.
            @Override
            public void onSuccess(Object o) {
                onDeleted((ResponseBody) o);
            }

        });
    }

    @Override
    public void openItem(FileItem file, Activity activity, View view) {
        BrowserActions.showItem(this, file, activity, view);
    }

    @Override
    public void removeFromSelection(long id) {
        repository.notifyDirDirty(id);
    }

    @Override
    public boolean isEditing() {
        return repository.isAtRoot();
    }

    @Override
    public void clearSelection() {
        repository.goToParent();
    }

    @Override
    public ActionHandle findHandler(long id) {
        return this.scrollPositions.get(id);
    }

    /**
     * The subscription is disposed and pending requests are cancelled only while it is still
     * active. The forever observer is removed because sortOrder would otherwise keep holding it.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            repository.cancelPendingRequests();
        }
        if(sortObserver != null) {
            LiveData order = sortOrder;
            if(order != null)
                order.removeObserver(sortObserver);
        }

    }

    @Override
    public void start() {
        repository.loadNextChunk();
    }

    @Override
    public void handleFilter(NetworkState state) {
        this.errorState.setValue(state);
    }

    @Override
    public void stop() {
        FavoritesRefresher.refresh(fileList, this);
    }

    /**
     * One folder in the path stack. Equality covers id, name and root flag, so the same id with a
     * different name counts as a different entry.
     */
    public static class PathEntry {
        private final long id;
        private final String name;
        private final boolean root;

        public String getName() {
            return name;
        }
        public long getId() {
            return id;
        }

        PathEntry(long id, String name, boolean root) {
            this.id = id;
            this.name = name;
            this.root = root;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PathEntry pathEntry = (PathEntry) o;
            return id == pathEntry.id &&
                    root == pathEntry.root &&
                    Objects.equals(name, pathEntry.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, root);
        }
    }
}
