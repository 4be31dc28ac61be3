/*
 * Backs a file list whose delete action asks for confirmation and then sends a DeleteOperation.
 * initialize builds a FileListRepository and subscribes to its current node, so each page lands in
 * pageData and its completeness in listComplete. It then moves to the root and forwards the sort
 * LiveData to the repository; methods that reach the repository or taskRunner need it to have run
 * first. deleteItem opens a YesNoDialog whose DeleteConfirmListener leads through deleteAndDismiss
 * to deleteItems. A successful delete marks directories dirty and shows a snackbar, and onCleared
 * disposes the subscription and removes the sort observer.
 */
package app.files.actions;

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
import app.files.model.FileNode;
import app.files.model.SortOrder;

import app.ui.dialogs.YesNoDialog;

import app.ui2.FileIdMapper;

import app.constants.SortDefaults;

import okhttp3.ResponseBody;

import queue.RequestQueue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import api.ApiCallback;
import api.ApiRequest;

import app.files.request.DeleteOperation;

import logging.Logger;

import app.model4.NetworkState;

import app.files.actions.ActionHandle;

import app.refresh.FavoritesRefresher;

public class FileDeleteViewModel extends ViewModel implements BrowserController, LiveDataProvider {
	private final MutableLiveData listComplete = new MutableLiveData(false);
	private final MutableLiveData selection = new MutableLiveData();
	private PaginatedFileTreeController repository;
	private MutableLiveData pageData = new MutableLiveData<>();
	private RequestQueue taskRunner;
	private Disposable subscription;
	private Observer sortObserver = null;
	/**
	 * Starts at SortDefaults.defaultSort, which the repository is created with. Values set later
	 * through getSortOrder reach setSortOrder.
	 */
	private MutableLiveData sortOrder = new MutableLiveData(SortDefaults.defaultSort);
	private Context context;

	public MutableLiveData getSortOrder() {
		return sortOrder;
	}

	public void goToChild(FileLocalModel model) {
		// Navigates from the node now shown: the parent id comes from the page held in pageData,
		// so at least one page must have arrived from the repository.
		Long value = ((app.files.browser.FileNode) (this.pageData.getValue())).getParentId();
		this.repository.goToChild(value, model);
	}

	private void showSnackbar(Activity activity, String message) {
		Snackbar.make(activity.getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG).show();
	}

	public void initialize(Context applicationContext, final RequestQueue taskRunnerArg) {
		context = applicationContext;
		taskRunner = taskRunnerArg;
		// The repository starts with whatever sortOrder holds now, which is
		// SortDefaults.defaultSort unless a new value was set through getSortOrder before this
		// call.
		repository = FileListRepository.create(taskRunnerArg, (SortOrder) sortOrder.getValue());
		this.subscription = repository.observeCurrentNode(new DisposableObserver() {
			@Override
			public void onNext(Object o) {
				app.files.browser.FileNode node = (app.files.browser.FileNode) o;
				pageData.setValue(node);
				// postValue hands the flag to the main thread later, while pageData is set at
				// once, so observers can briefly see a new page with the old flag.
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
		repository.goToRoot();
		this.sortObserver = (Observer<SortOrder>) d -> repository.setSortOrder(d);
		// observeForever delivers the current sort at once, so setSortOrder runs with the
		// initial sort right after goToRoot. The observer is removed in onCleared.
		sortOrder.observeForever(sortObserver);
	}

	public static void deleteAndDismiss(FileDeleteViewModel viewModel, FileLocalModel model, Activity activity, View anchorView, YesNoDialog dialog) {
		// deleteItems only enqueues the request, so the dialog closes before the server answers;
		// the outcome appears later as a snackbar or toast.
		viewModel.deleteItems(Collections.singletonList(model), activity, anchorView);
		dialog.dismiss();
	}

	public void confirmDelete(FileLocalModel model, Activity activity, View anchorView) {

		YesNoDialog dialog = new YesNoDialog(activity);
		dialog.setListener(new DeleteConfirmListener(this, model, activity, anchorView, dialog));
		dialog.show();
	}

	@Override
	public MutableLiveData getMutableState() {
		return pageData;
	}

	@Override
	public void select(app.files.model.FileItem fileNode) {
		goToChild((FileLocalModel) fileNode);
	}

	@Override
	public LiveData getLiveData() {
		// Emits true in every controller state except WORKING; each call wraps the repository's
		// state LiveData in a new mapped LiveData.
		return Transformations.map(repository.getStateLiveData(),
				it -> it != ControllerState.WORKING);
	}

	@Override
	public LiveData getLiveView() {
		return Transformations.map(repository.getStateLiveData(),
				it -> {
					// FETCHING_NEXT_CHUNK and WORKING both show as WORKING, READY shows as READY,
					// and any other state shows as ERROR.
					return switch ((ControllerState) it) {
						case FETCHING_NEXT_CHUNK, WORKING -> ScreenState.WORKING;
						case READY -> ScreenState.READY;
						default -> ScreenState.ERROR;
					};
				});
	}

	@Override
	public void refresh() {
		repository.reloadDir();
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
		// Paths and ids are deduplicated separately, so two models with the same path yield one
		// path in the request, and the snackbar wording follows the count of distinct paths, not
		// of models.
		List<String> nodes = (List) models.stream().map(new FilePathTransform()).distinct().collect(Collectors.toList());
		List<Long> ids = (List) models.stream().map(new FileIdMapper()).distinct().collect(Collectors.toList());
		ApiRequest op = new DeleteOperation(nodes);
		op.setCallback(new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody body) {
				// Each distinct id from FileIdMapper goes to notifyDirDirty before the message is
				// shown.
				for (Long id: ids){
					repository.notifyDirDirty(id);
				}
				if (nodes.size() == 1) {
					showSnackbar(activity, activity.getString(R.string.element_deleted));
				} else {
					showSnackbar(activity, activity.getString(R.string.elements_deleted));
				}
			}

			@Override
			public void onError(Throwable throwable) {
				// A failed delete calls stop, which hands pageData and this controller to
				// FavoritesRefresher.refresh, then shows a long toast through the stored
				// application context.
				stop();
				Toast.makeText(context, context.getText(R.string.error_file_remove_denied), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				System.out.println();
			}
		});
		taskRunner.enqueue(op);
	}

	@Override
	public void deleteItem(app.files.model.FileItem model, Activity activity, View anchorView) {
		// Deleting an item only asks for confirmation; the delete runs from onYes.
		this.confirmDelete((FileLocalModel) model, activity, anchorView);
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

		// Disposing and cancelling pending requests happen together and only while the
		// subscription is still live, so an already disposed subscription triggers neither.
		if (!subscription.isDisposed()) {
			subscription.dispose();
			repository.cancelPendingRequests();
		}
		if (sortObserver != null && sortOrder != null) {
			// The sort observer was added with observeForever, which has no lifecycle owner to
			// remove it, so it is taken off here to stop it from calling the repository after
			// clearing.
			sortOrder.removeObserver(sortObserver);
		}
	}

	@Override
	public void start() {
		repository.loadNextChunk();
	}

	@Override
	public void handleFilter(NetworkState state) {
		selection.setValue(state);
	}

	@Override
	public void stop() {
		FavoritesRefresher.refresh(getMutableState(), this);
	}
}
