/*
 * Merges the directory listing from FileListViewModel with the uploads that UploadViewModel tracks
 * for the same parent, producing one FileNode LiveData. It also forwards most BrowserController
 * calls to that view model. The merged value is rebuilt whenever the view model's state changes or
 * the upload change counter fires. Opening a file depends on the last network state passed to
 * handleFilter. stop refreshes through FavoritesRefresher and uses goToRoot as its fallback.
 */
package app.filelist;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.files.actions.ActionHandle;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.FileNode;
import app.files.browser.LiveDataProvider;
import app.files.model.FileItem;
import app.model4.NetworkState;
import app.refresh.FavoritesRefresher;
import app.upload.viewmodel.UploadViewModel;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class FileListController implements BrowserController, LiveDataProvider {
    /**
     * Holds the last value from handleFilter. While it is still unset, openIfOnline opens nothing.
     */
    private final MutableLiveData networkState = new MutableLiveData();
    /**
     * Merged result handed out by getMutableState; in this class only the two sources registered
     * in the constructor write to it.
     */
    private final MediatorLiveData<FileNode> filesLiveData;
    private final UploadViewModel uploadViewModel;
    private final FileListViewModel viewModel;

    public FileListController(UploadViewModel uploadViewModel, final FileListViewModel fileListViewModel) {
        this.uploadViewModel = uploadViewModel;
        this.viewModel = fileListViewModel;
        this.filesLiveData = new MediatorLiveData<>();
        // On a new listing, uploads come first, then the listed items that NotInListPredicate
        // keeps, and finally every entry gets the node's parent id. Example: uploads [A id 5] and
        // items [B id 5 damaged, C id 7] give [A, C], both carrying the node's parent id.
        this.filesLiveData.addSource(fileListViewModel.getMutableState(), new Observer<FileNode>() {
            @Override
            public void onChanged(FileNode fileNode) {
                long parentId = fileNode.getParentId();
                List list = new ArrayList<>();
                // This may be null before the uploader has published anything. The null is passed
                // on to NotInListPredicate, and isNotInList then keeps every listed item.
                List uploads = (List) uploadViewModel.getUploader(parentId).getValue();
                list.addAll((Collection) Optional.ofNullable(uploads).orElseGet(ArrayList::new));
                list.addAll((Collection) Optional.ofNullable(fileNode.getItems()).orElseGet(ArrayList::new).stream()
                        .filter(new NotInListPredicate(uploads)).collect(Collectors.toList()));
                // peek calls setParentId on the model objects themselves, so the entries held in
                // the source node's list are changed in place. collect consumes the whole stream,
                // so the consumer runs for each entry.
                List updated = (List) list.stream().peek(new SetParentIdConsumer(parentId)).collect(Collectors.toList());
                // A new FileNode is built so that observers receive a fresh value; parent id,
                // kind, mode and completeness are copied from the source node.
                FileListController.this.filesLiveData.setValue(new FileNode(updated, fileNode.getParentId(), fileNode.getKind(), fileNode.getMode(), fileNode.isComplete()));
            }
        });
        // On an upload change, the result is rebuilt from the view model's current node. This path
        // joins uploads and items without the NotInListPredicate filter and without the parent id
        // step.
        this.filesLiveData.addSource(uploadViewModel.changeCount, new Observer<Long>() {
            @Override
            public void onChanged(Long l) {
                FileNode fileNode = (FileNode) fileListViewModel.getMutableState().getValue();
                if (fileNode != null) {
                    long parentId = fileNode.getParentId();
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll((List) Optional.ofNullable(uploadViewModel.getUploader(parentId).getValue()).orElseGet(ArrayList::new));
                    arrayList.addAll((Collection) Optional.ofNullable(fileNode.getItems()).orElseGet(ArrayList::new));
                    FileListController.this.filesLiveData.setValue(new FileNode(arrayList, fileNode.getParentId(), fileNode.getKind(), fileNode.getMode(), fileNode.isComplete()));
                } else if (FileListController.this.filesLiveData.getValue() != null) {
                    MediatorLiveData<FileNode> files = FileListController.this.filesLiveData;
                    files.setValue(files.getValue());
                }
            }
        });
    }

    /**
     * fileId is a primitive long, so this is a numeric comparison of the two ids.
     */
    public static boolean hasId(long fileId, UploadFileModel uploadFileModel) {
        return uploadFileModel.getFileId() == fileId;
    }

    @Override
    public MutableLiveData getMutableState() {
        return this.filesLiveData;
    }

    @Override
    public void select(FileItem fileItem) {
        // The cast requires the item to be a FileLocalModel, and the file opens only under the
        // network check in openIfOnline.
        openIfOnline((FileLocalModel) fileItem);
    }

    @Override
    public LiveData getLiveData() {
        return this.viewModel.getLiveData();
    }

    @Override
    public LiveData getLiveView() {
        return this.viewModel.getLiveView();
    }

    @Override
    public void refresh() {
        this.viewModel.refresh();
    }

    @Override
    public void addHandler(ActionHandle actionHandle) {
        this.viewModel.addHandler(actionHandle);
    }

    @Override
    public LiveData getLiveComplete() {
        return this.viewModel.getLiveComplete();
    }

    @Override
    public void deleteItems(List list, Activity activity, View view) {
        this.viewModel.deleteItems(list, activity, view);
    }

    @Override
    public void deleteItem(FileItem fileItem, Activity activity, View view) {
        // Passes this controller, not the view model, as the controller argument to
        // BrowserActions.
        BrowserActions.deleteItem(this, fileItem, activity, view);
    }

    @Override
    public void removeFromSelection(long j) {
        this.viewModel.removeFromSelection(j);
    }

    @Override
    public boolean isEditing() {
        return this.viewModel.isEditing();
    }

    @Override
    public void clearSelection() {
        this.viewModel.clearSelection();
    }

    @Override
    public ActionHandle findHandler(long j) {
        return this.viewModel.findHandler(j);
    }

    @Override
    public void start() {
        this.viewModel.start();
    }

    @Override
    public void handleFilter(NetworkState networkState2) {
        // The value is only stored here for openIfOnline; it is not forwarded to the view model.
        this.networkState.setValue(networkState2);
    }

    @Override
    public void stop() {
        // The fallback runnable sends the view model back to its root through goToRoot.
        FavoritesRefresher.refreshWithFallback(this.viewModel.getMutableState(), this, new Runnable() {
            @Override
            public void run() {
                FileListController.this.viewModel.goToRoot();
            }
        });
    }

    public LiveData getTitle() {
        return this.viewModel.getTitle();
    }

    public void openIfOnline(FileLocalModel fileLocalModel) {
        NetworkState networkState2 = (NetworkState) this.networkState.getValue();
        // A null state, meaning handleFilter was never called, or NO_NETWORK makes the open a
        // silent no-op. Any other state opens the file.
        if (networkState2 != null && networkState2 != NetworkState.NO_NETWORK) {
            this.viewModel.openFile(fileLocalModel);
        }
    }

    // Keeps a listed file unless it is flagged and an upload with the same id is already in the list.
    public static boolean isNotInList(List list, FileLocalModel fileLocalModel) {
        // Example: a damaged item with id 9 and uploads holding id 9 returns false. The same item
        // undamaged, or with uploads null or lacking id 9, returns true.
        if (!fileLocalModel.isDamaged() || list == null || !findFirst(list, new FileIdPredicate(fileLocalModel.getFileId())).isPresent()) {
            return true;
        }
        return false;
    }

    public static void setParentId(long j, FileLocalModel fileLocalModel) {
        fileLocalModel.setParentId(j);
    }

    /**
     * Linear scan that returns the first match. A null or empty collection gives empty without
     * ever calling the predicate.
     */
    private static <T> Optional<T> findFirst(Collection<T> collection, Predicate<T> predicate) {
        if (collection == null || collection.isEmpty()) {
            return Optional.empty();
        }
        for (T next : collection) {
            if (predicate.test(next)) {
                return Optional.of(next);
            }
        }
        return Optional.empty();
    }
}
