/*
 * Drives a paginated file browser for the UI. start(RequestQueue) builds a
 * PaginatedFileTreeController through FileListLoader, pushes each node it emits into listResult
 * and that node's completeness into listComplete, then opens the root. Sort order changes reach
 * the controller through an observer that start registers and onCleared removes. loadFolder sends
 * a FolderRequest and shares the activeRequests counter with the other loads, so loadState stays
 * BUSY until every pending callback has returned. Most BrowserController methods call into the
 * repository, which stays null until start(RequestQueue) has run, so that call must come first.
 */
package com.talronor.ibard;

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

import app.files.actions.ActionHandle;
import api.ApiCallback;
import api.ApiRequest;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.LiveDataProvider;
import app.files.browser.LoadMode;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;
import app.files.model.FileNode;
import app.files.model.SortOrder;
import app.filelist.FileListLoader;
import app.ui2.FileIdMapper;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import app.refresh.FavoritesRefresher;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.stream.Collectors;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import logging.Logger;
import queue.RequestQueue;
import requests.FolderRequest;
import retrofit2.HttpException;
import app.model4.NetworkState;
import okhttp3.ResponseBody;

public class FileListViewModel extends AndroidViewModel implements BrowserController, LiveDataProvider {

	/**
	 * Only loadState uses this; it goes back to IDLE when the in-flight counter drops to zero.
	 */
	public enum LoadState {
		BUSY,
		IDLE
	}

	public enum LoadResult {
		PENDING,
		SUCCESS,
		FAIL,
		FAIL_FILE_NOT_FOUND
	}


	/**
	 * Starts as false and is updated with postValue, so it can land after listResult, which onNext
	 * updates with setValue.
	 */
	private final MutableLiveData listComplete = new MutableLiveData<>(false);
	private final MutableLiveData listResult = new MutableLiveData();
	private final MutableLiveData pendingAction = new MutableLiveData();
	private final MutableLiveData loadState = new MutableLiveData(LoadState.IDLE);
	/**
	 * Goes up once before each FolderRequest is queued and down once in whichever callback ends
	 * that request.
	 */
	private final AtomicLong activeRequests = new AtomicLong(0);
	private MutableLiveData sortOrder = new MutableLiveData(SortOrder.NAME_ASC);
	private PaginatedFileTreeController repository;
	private RequestQueue executor;
	private Disposable subscription;
	private volatile boolean started = false;
	/**
	 * Kept so onCleared can remove it, because an observeForever registration is not bound to any
	 * lifecycle.
	 */
	private Observer sortObserver = null;
	/**
	 * Keyed by the parent folder id that addHandler works out; a second handle for the same folder
	 * replaces the first.
	 */
	private final LinkedHashMap selections = new LinkedHashMap<Long, ActionHandle>();


	public FileListViewModel(@NonNull Application application) {
		super(application);
	}

	public void removeFile(FileLocalModel file) {
		repository.goToChild(file.getParentId(), file);
	}

	/**
	 * Uses double-checked locking on the volatile started flag, so only the first call sets
	 * everything up and returns true. Later calls return false and keep the first executor. The
	 * subscription is made before goToRoot so the root node's emission is seen. observeForever
	 * passes the current sort value straight to setSortOrder.
	 */
	public boolean start(RequestQueue executor) {
		if (!started) {
			synchronized (this) {
				if (!started) {
					this.executor = executor;
					this.repository = FileListLoader.create(executor, (SortOrder) sortOrder.getValue());
					subscription = repository.observeCurrentNode(new DisposableObserver<app.files.browser.FileNode>(){

						@Override
						public void onNext(app.files.browser.FileNode node) {
							// setValue must run on the main thread, so onNext has to be delivered
							// there.
							listResult.setValue(node);
							listComplete.postValue(node.isComplete());
						}

						@Override
						public void onComplete() {
						}

						@Override
						public void onError(Throwable e) {
							Logger.error(e);
						}
					});
					repository.goToRoot();
					this.sortObserver = sort -> repository.setSortOrder((SortOrder) sort);
					sortOrder.observeForever(this.sortObserver);
					started = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Each call returns a fresh LiveData that starts at PENDING. If start has not run or no node
	 * has arrived yet, nothing is sent and it stays PENDING.
	 */
	public LiveData loadFolder(long folderIdToLoad) {
		final MutableLiveData result = new MutableLiveData<>(LoadResult.PENDING);
		app.files.browser.FileNode value = (app.files.browser.FileNode) listResult.getValue();
		if (executor != null && value != null) {
			long currentFolderId;
			// When going to root, the current folder is taken from the first listed item
			if (value.getMode() == LoadMode.GOING_TO_ROOT && value.getItems() != null && !value.getItems().isEmpty()) {
				// An empty listing falls back to the node's parent id below.
				currentFolderId = ((FileLocalModel)value.getItems().get(0)).getParentId();
			} else {
				currentFolderId = value.getParentId();
			}
			final ApiRequest request = new FolderRequest(folderIdToLoad, currentFolderId);
			request.setCallback(new ApiCallback<ResponseBody>() {

				@Override
				public void onSuccess(ResponseBody result1) {
					try {
						result.postValue(LoadResult.SUCCESS);
					} finally {
						// The finally block lowers the counter even if postValue throws. Example:
						// with two loads in flight the counter is 2; the first reply brings it to
						// 1, so BUSY, and the second brings it to 0, so IDLE.
						long val = activeRequests.decrementAndGet();
						loadState.setValue(val == 0 ? LoadState.IDLE : LoadState.BUSY);
					}
				}

				@Override
				public void onError(Throwable e) {
					try {
						// Only a Retrofit HTTP 404 maps to FAIL_FILE_NOT_FOUND; every other error,
						// HTTP or not, maps to FAIL.
						if (e instanceof HttpException && ((HttpException)e).code() == HttpURLConnection.HTTP_NOT_FOUND) {
							result.postValue(LoadResult.FAIL_FILE_NOT_FOUND);
						} else {
							result.postValue(LoadResult.FAIL);
						}
					} finally {
						long val = activeRequests.decrementAndGet();
						loadState.setValue(val == 0 ? LoadState.IDLE : LoadState.BUSY);
					}
				}

				@Override
				public void onCancel() {
					long val = activeRequests.decrementAndGet();
					loadState.setValue(val == 0 ? LoadState.IDLE : LoadState.BUSY);
				}
			});
			// The counter goes up before the request is queued, so a callback that fires right
			// away cannot push it below zero.
			activeRequests.incrementAndGet();
			loadState.setValue(LoadState.BUSY);
			executor.add(request);
		}
		return result;
	}

	@Override
	public MutableLiveData  getMutableState() {
		return listResult;
	}

	@Override
	public void select(app.files.model.FileItem child) {
		removeFile((FileLocalModel) child);
	}

	@Override
	public LiveData getLiveData() {
		// Emits true for every controller state except WORKING; each call builds a new mapped
		// LiveData.
		return Transformations.map(repository.getStateLiveData(), input -> (ControllerState)input != ControllerState.WORKING);
	}

	@Override
	public LiveData getLiveView() {
		// FETCHING_NEXT_CHUNK counts as WORKING here, and any state other than the three listed
		// becomes ERROR.
		return Transformations.map(repository.getStateLiveData(), input -> {
			switch ((ControllerState) input) {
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

	@Override
	public void addHandler(ActionHandle handle) {
		// Throws if no node has been emitted yet. Otherwise it picks the parent folder id with the
		// same root-listing rule that loadFolder uses.
		app.files.browser.FileNode node = (app.files.browser.FileNode) listResult.getValue();
		if (node == null) {
			throw new IllegalStateException();
		} else {
			Long parentFolderId;
			if (node.getMode() == LoadMode.GOING_TO_ROOT && node.getItems() != null && !node.getItems().isEmpty()) {
				parentFolderId = ((FileLocalModel) node.getItems().get(0)).getParentId();
			} else {
				parentFolderId = node.getParentId();
			}

			selections.put(parentFolderId, handle);
		}
	}

	@Override
	public LiveData getLiveComplete() {
		return listComplete;
	}

	@Override
	public void deleteItems(List fileNode, final Activity activity, final View view) {
		// Ids are made unique up front, so a success calls removeFromSelection once per id; items
		// mapping to ids [5, 5, 7] give two calls.
		final List<Long> distinctIds = (List<Long>) (List) fileNode.stream()
				.map(new FileIdMapper())
				.distinct()
				.collect(Collectors.toList());
		repository.deleteItems(fileNode, new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody result) {
				String str = activity.getString(R.string.file_moved_to_bin);
				Snackbar.make(view, str, Snackbar.LENGTH_LONG).show();
				for (Long id : distinctIds) {
					removeFromSelection(id);
				}
			}

			@Override
			public void onError(Throwable e) {
				Toast.makeText(activity, activity.getText(R.string.error_file_remove_denied),Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				System.out.println();
			}
		});
	}

	@Override
	public void deleteItem(app.files.model.FileItem file, Activity activity, View view) {
		BrowserActions.deleteItem(this, file, activity, view);
	}

	@Override
	public void removeFromSelection(long parentId) {
		// Only marks that directory dirty in the repository; the selections map is not touched.
		repository.notifyDirDirty(parentId);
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
	public ActionHandle findHandler(long position) {
		// The long key is boxed to Long to match the keys that addHandler stores; a folder with no
		// handle gives null.
		return (ActionHandle) selections.get(position);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Before start has run, subscription is null, so nothing is disposed or cancelled.
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
			repository.cancelPendingRequests();
		}

		if (sortObserver != null && sortOrder != null) {
			sortOrder.removeObserver(sortObserver);
		}
	}

	@Override
	public void start() {
		// Loads the next page of the current directory; this is separate from start(RequestQueue),
		// which does the setup.
		repository.loadNextChunk();
	}

	@Override
	public void handleFilter(NetworkState networkState) {
		// The NetworkState is only stored in pendingAction here.
		pendingAction.setValue(networkState);
	}

	@Override
	public void stop() {
		// Passes the current listing LiveData and this controller to FavoritesRefresher.
		FavoritesRefresher.refresh(listResult, this);
	}

	public LiveData getLoadState() {
		return loadState;
	}

}
