/*
 * Drives a paged file browser. It keeps the shown page in pageData, the completeness flag in
 * listComplete and a title that tracks the current folder, and it splits deletes between a file
 * trash task and a folder move task. initializeWithSort sets this up at most once unless forceSort
 * is true. It first tears down an earlier subscription and observers, then builds the repository,
 * subscribes, goes to root and follows the sort LiveData. Navigation calls go straight to the
 * repository, and finished deletes call stop, which refreshes through FavoritesRefresher.
 */
package app.files.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import app.fragment.callbacks.FilePathTransform;

import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ControllerState;
import app.files.browser.LiveDataProvider;
import app.files.browser.ScreenState;
import app.files.list2.FileListLoader;
import app.files.model.FileNode;
import app.files.model.SortOrder;

import queue.RequestQueue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.Optional;
import java.util.Stack;
import java.util.stream.Collectors;

import tasks.DeleteFilesTask;
import tasks.FolderMoveToBinTask;

import api.ApiCallback;

import logging.Logger;

import okhttp3.ResponseBody;

import app.files.actions.ActionHandle;

import app.refresh.FavoritesRefresher;

import app.model4.NetworkState;

public class FileListViewModel extends ViewModel implements BrowserController, LiveDataProvider {
	private final MutableLiveData selection = new MutableLiveData();
	private final MutableLiveData listComplete = new MutableLiveData(false);
	private final MutableLiveData title = new MutableLiveData();
	private PaginatedFileTreeController repository;
	private Context context;
	private LiveData sortOrder = null;
	private final MutableLiveData pageData = new MutableLiveData<>();
	private RequestQueue taskRunner;
	private Disposable subscription;
	private Observer sortObserver = null;
	private Observer pathObserver = null;
	private String path = "";
	/**
	 * Guards initializeWithSort: volatile so the unlocked first check sees a value written by
	 * another thread, with a second check under the lock.
	 */
	private volatile boolean initialized = false;

	public LiveData getTitle() {
		return title;
	}

	public void moveToBin(FileLocalModel fileLocalModel) {
		// Only navigates: the repository goes into this model using its parent id; select routes
		// here.
		repository.goToChild(fileLocalModel.getParentId(), fileLocalModel);
	}

	public void deleteFile(FileLocalModel fileLocalModel) {
		// Same navigation as moveToBin, but through goToChildNode with the flag set to true.
		repository.goToChildNode(fileLocalModel.getParentId(), fileLocalModel, true);
	}

	public void moveFiles(List<FileLocalModel> files, FileLocalModel fileLocalModel) {
		// Passes the file list, the target's parent id and the target itself to restoreNodePath.
		repository.restoreNodePath(files, fileLocalModel.getParentId(), fileLocalModel);
	}


	private FolderMoveToBinTask createMoveTask(View view, List<String> selectedFiles) {
		FolderMoveToBinTask folderMoveToBinTask = new FolderMoveToBinTask(selectedFiles);
		folderMoveToBinTask.setCallback(new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody body) {
				// On success stop refreshes the list first; the snackbar appears only when a view
				// was given.
				stop();
				if (view != null) {
					Snackbar.make(view, context.getString(R.string.file_moved_to_bin),
							Snackbar.LENGTH_LONG).show();
				}
			}

			@Override
			public void onError(Throwable throwable) {
				Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				System.out.println();
			}
		});
		return folderMoveToBinTask;
	}

	private DeleteFilesTask createTrashTask(View anchorView, List<String> names, boolean displayInfo) {
		DeleteFilesTask delete = new DeleteFilesTask(names);
		delete.setCallback(new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody body) {
				stop();
				// displayInfo gates both the snackbar and the error toast. deleteItems passes
				// false when folders are also being moved, so only the folder task reports success
				// and the trash task's failure stays silent.
				if (displayInfo && anchorView != null) {
					Snackbar.make(anchorView, context.getString(R.string.file_moved_to_bin),
							Snackbar.LENGTH_LONG).show();
				}
			}

			@Override
			public void onCancel() {
				System.out.println();
			}

			@Override
			public void onError(Throwable throwable) {
				if (displayInfo) {
					Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
				}
			}
		});
		return delete;
	}

	/**
	 * Init repo
	 */
	public boolean initialize(Context applicationContext,
	                          final RequestQueue taskRunnerArg,
	                          final LiveData folderSort) {
		// Never forces a rebuild: once initialized, this returns false and keeps the current
		// repository and observers.
		return initializeWithSort(applicationContext, taskRunnerArg, folderSort, false);
	}

	public boolean initializeWithSort(Context applicationContext,
	                                  final RequestQueue taskRunnerArg,
	                                  final LiveData folderSort,
	                                  boolean forceSort) {
		if (forceSort) {
			// Clearing the flag lets this call rebuild everything even after an earlier call
			// finished; it then returns true.
			this.initialized = false;
		}
		// Fast path without the lock; the check is repeated inside the synchronized block so two
		// threads racing here build only one repository.
		if (this.initialized) {
			return false;
		}
		synchronized (this) {
			if (this.initialized) {
				return false;
			}
			// The old subscription and pending requests belong to the repository about to be
			// replaced, so they are dropped before it is reassigned; a folderSort with no value
			// then starts the new one at SortOrder.NAME_ASC.
			if (subscription != null && !subscription.isDisposed()) {
				subscription.dispose();
				repository.cancelPendingRequests();
			}
			if (sortObserver != null && sortOrder != null) {
				sortOrder.removeObserver(sortObserver);
			}
			if (pathObserver != null) {
				// Removed from the old repository's path LiveData, which the field still refers to
				// at this point.
				repository.getPathLiveData().removeObserver(pathObserver);
			}
			this.context = applicationContext;
			this.taskRunner = taskRunnerArg;
			this.sortOrder = folderSort;
			// Read once here and reused by the path observer whenever the path stack is empty.
			final String rootFolderName = context.getString(R.string.data_from_backup);

			this.title.setValue(rootFolderName); // unless defined in
			// repo change listeners

			repository = FileListLoader.create(
					taskRunnerArg,
					Optional.ofNullable((SortOrder) folderSort.getValue()).orElse(SortOrder.NAME_ASC));

			// Each page replaces pageData, and listComplete mirrors node.isComplete(). listComplete is posted, so
			// its value lands on the main thread later than pageData's.
			this.subscription = repository.observeCurrentNode(new DisposableObserver() {
				@Override
				public void onNext(Object o) {
					app.files.browser.FileNode node = (app.files.browser.FileNode) o;
					pageData.setValue(node);
					listComplete.postValue(node.isComplete());
				}

				@Override
				public void onError(Throwable e) {
					Logger.error(e);
					path = null;
				}

				@Override
				public void onComplete() {

				}
			});
			MutableLiveData<String> titleArg = this.title;
			this.pathObserver = (Observer<Stack>) f -> {
				// Example: a null or empty stack titles the screen with the root name; a stack
				// with a folder on top titles it with that folder's file name.
				if (f == null || f.empty()) {
					titleArg.setValue(rootFolderName);
				} else {
					titleArg.setValue(((FileLocalModel) f.peek()).getFileName());
				}
			};
			// Attached before goToRoot, so the path observer is in place when the root is
			// requested.
			repository.getPathLiveData().observeForever(pathObserver);
			repository.goToRoot();
			// Set while still holding the lock, so a waiting thread sees it on its second check
			// and returns false.
			this.initialized = true;
			this.sortObserver = (Observer<SortOrder>) d -> repository.setSortOrder(d);
			// distinctUntilChanged keeps a repeated equal sort from reaching setSortOrder. If
			// folderSort already holds a value, observeForever delivers it at once, so
			// setSortOrder runs right after goToRoot.
			final LiveData<SortOrder> distinctSort = Transformations.distinctUntilChanged(folderSort);
			// the observer is removed from this LiveData in onCleared
			this.sortOrder = distinctSort;
			distinctSort.observeForever(sortObserver);
		}
		return true;
	}

	@Override
	public MutableLiveData getMutableState() {
		return pageData;
	}

	@Override
	public void select(app.files.model.FileItem fileNode) {
		moveToBin((FileLocalModel) fileNode);
	}

	@Override
	public LiveData getLiveData() {
		// True in every controller state except WORKING; each call returns a new mapped LiveData
		// over the repository's state.
		return Transformations.map(repository.getStateLiveData(),
				it -> it != ControllerState.WORKING);
	}

	@Override
	public LiveData getLiveView() {
		return Transformations.map(repository.getStateLiveData(),
				it -> {
					// FETCHING_NEXT_CHUNK and WORKING both map to WORKING, READY to READY, and
					// every other state to ERROR.
					return switch ((ControllerState) it) {
						case FETCHING_NEXT_CHUNK, WORKING -> ScreenState.WORKING;
						case READY -> ScreenState.READY;
						default -> ScreenState.ERROR;
					};
				});
	}

	@Override
	public void refresh() {
		// The repository is null until initializeWithSort has run, so refresh does nothing then;
		// start has the same guard.
		if (repository != null) {
			repository.reloadDir();
		}
	}

	@Override
	public void addHandler(ActionHandle handle) {
		BrowserActions.registerHandler(this, handle);
	}

	@Override
	public LiveData getLiveComplete() {
		return listComplete;
	}

	@Override
	public void deleteItems(List models, Activity activity, View anchorView) {
		// Example: models A and B with isNotBackupTaskRemoved true and C with isBackupTaskRemoved
		// true give foldersToTrash [A, B] and filesToTrash [C]. Both tasks are enqueued, and the
		// trash task gets displayInfo false because folders are present; duplicate paths collapse
		// through distinct.
		List<String> foldersToTrash = (List) models.stream()
				.filter(new FolderFilter())
				.map(new FilePathTransform())
				.distinct()
				.collect(Collectors.toList());
		List<String> filesToTrash = (List) models.stream()
				.filter(new FileFilter())
				.map(new FilePathTransform())
				.distinct()
				.collect(Collectors.toList());
		// An empty list skips its task, so a selection matching neither filter enqueues nothing.
		if (!filesToTrash.isEmpty()) {
			DeleteFilesTask deleteAll = createTrashTask(anchorView, filesToTrash, foldersToTrash.isEmpty());
			taskRunner.enqueue(deleteAll);
		}
		if (!foldersToTrash.isEmpty()) {
			FolderMoveToBinTask folderMoveTo = createMoveTask(anchorView, foldersToTrash);
			taskRunner.enqueue(folderMoveTo);
		}
	}

	@Override
	public void deleteItem(app.files.model.FileItem model, Activity activity, View anchorView) {
		// No dialog is built here; the outcome depends entirely on BrowserActions.deleteItem.
		BrowserActions.deleteItem(this, model, activity, anchorView);
	}

	@Override
	public void removeFromSelection(long nodeId) {
		repository.notifyDirDirty(nodeId);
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
	public ActionHandle findHandler(long nodeId) {
		return BrowserActions.lookupHandler(this, nodeId);
	}


	@Override
	protected void onCleared() {
		super.onCleared();

		// The null check covers a model cleared before initializeWithSort ran.
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
			repository.cancelPendingRequests();
		}
		if (sortObserver != null && sortOrder != null) {
			// sortOrder now holds the distinct LiveData that was actually observed, so the removal
			// reaches the right source.
			sortOrder.removeObserver(sortObserver);
		}
	}

	@Override
	public void start() {
		if (repository != null) {
			repository.loadNextChunk();
		}
	}

	@Override
	public void handleFilter(NetworkState state) {
		selection.setValue(state);
	}

	@Override
	public void stop() {
		// Both delete tasks call this on success, handing pageData and this controller to
		// FavoritesRefresher.refresh.
		FavoritesRefresher.refresh(getMutableState(), this);
	}
}
