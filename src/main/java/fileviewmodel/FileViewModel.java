/*
 * ViewModel that drives a recent-files list through a PaginatedFileTreeController built by
 * RecentFilesPager. start(context, queue, sortOrder) must run first. It builds the controller with
 * the current sort order, subscribes to node updates that fill state and listComplete, sets the
 * title, moves to the root and forwards later sort-order changes to the controller. The other
 * methods map the controller's state LiveData into boolean or ScreenState views, or hand deletion,
 * paging and handler lookup to the controller and BrowserActions. onCleared disposes the node
 * subscription, cancels pending requests and detaches the sort observer.
 */
package fileviewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.files.actions.ActionHandle;
import api.ApiCallback;
import app.refresh.FavoritesRefresher;
import app.files.browser.BrowserActions;
import app.files.browser.BrowserController;
import app.files.browser.ControllerState;
import app.files.browser.LiveDataProvider;
import app.files.browser.PaginatedFileTreeController;
import app.files.browser.ScreenState;
import app.files.model.FileNode;
import app.files.model.SortOrder;
import logging.Logger;
import okhttp3.ResponseBody;
import queue.RequestQueue;
import app.recent.RecentFilesPager;
import app.model4.NetworkState;
import app.ui2.FileIdMapper;
import app.utils.SnackbarUtils;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.stream.Collectors;

import java.util.List;

public class FileViewModel extends ViewModel implements BrowserController, LiveDataProvider {

    @Override
    public MutableLiveData getMutableState() {
        // Holds the most recent node passed to onNodeLoaded; it has no value before the first
        // load.
        return state;
    }

    @Override
    public void select(app.files.model.FileItem last) {
        // The cast throws ClassCastException for any FileItem that is not a FileLocalModel.
        this.onFileSelected((FileLocalModel) last );
    }

    /**
     * Null until start(context, queue, sortOrder) runs; methods without a null check need that
     * call first.
     */
    private PaginatedFileTreeController repository;

    private LiveData sourceLiveData;

    /**
     * Starts false and follows each loaded node's isComplete flag.
     */
    private final MutableLiveData listComplete = new MutableLiveData<>(false);

    /**
     * Written by handleFilter with the given NetworkState.
     */
    private final MutableLiveData selectedFile = new MutableLiveData();
    private final MutableLiveData title = new MutableLiveData();
    private final MutableLiveData state = new MutableLiveData();
    private Disposable disposable;
    /**
     * Volatile so the unsynchronized first check in start sees a write made by another thread
     * inside the lock.
     */
    private volatile boolean initialized = false;

    @Override
    public LiveData getLiveData() {
        // True for every controller state except WORKING, so FETCHING_NEXT_CHUNK also maps to
        // true; each call builds a new mapped LiveData.
        return Transformations.map(repository.getStateLiveData(), (a) -> a != ControllerState.WORKING);
    }

    @Override
    public LiveData getLiveView(){
        return Transformations.map(repository.getStateLiveData(), (a)-> {
                // WORKING and FETCHING_NEXT_CHUNK both show as WORKING, READY as READY, and any
                // other state, ERROR included, as ERROR.
                return switch ((ControllerState) a) {
                    case WORKING, FETCHING_NEXT_CHUNK
                            ->  ScreenState.WORKING;
                    case READY     -> ScreenState.READY;
                    default     -> ScreenState.ERROR;
                };
            });

    }

    @Override
    public void refresh() {
        // Does nothing before start has built the controller.
        if (repository != null) {
            repository.reloadDir();
        }
    }


    @Override
    public void addHandler(ActionHandle handler) {
        BrowserActions.registerHandler(this, handler);
    }

    @Override
    public LiveData getLiveComplete() {
        return this.listComplete;
    }

    public LiveData getTitle() {
        return title;
    }

    public void onFileSelected(FileLocalModel fileItem) {
    }

    @Override
    public void deleteItems(List items, Activity activity, View view) {

        // The ids are collected before the request so the success callback can mark each affected
        // directory. distinct keeps an id that appears twice from being handled twice; for
        // example, ids 5, 5 and 7 become 5 and 7.
        List<Long> ids =
                (List<Long>) items.stream()
                    .map(new FileIdMapper())
                    .distinct()
                    .collect(Collectors.toList());

        this.repository.deleteItems(items, new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                SnackbarUtils.showSnackbar(
                        view,
                        activity.getString(R.string.file_moved_to_bin),
                        0,
                        0,
                        42
                );

                // removeFromSelection marks each id's directory dirty in the controller.
                for(Long id: ids){
                    removeFromSelection(id);
                }

            }

            @Override
            public void onCancel() {
                System.out.println();
            }

            @Override
            public void onError(Throwable t) {
                // On failure only a toast is shown; nothing is marked dirty.
                Toast.makeText(
                        activity,
                        activity.getText(
                                R.string.error_file_remove_denied
                        ),
                        Toast.LENGTH_LONG
                ).show();
            }
        });

    }

    @Override
    public void deleteItem(app.files.model.FileItem item, Activity activity, View view) {
        BrowserActions.deleteItem(this, item, activity, view);
    }

    public void start(final Context context, final RequestQueue queue, LiveData sortOrder) {

        // Double-checked locking: only the first call builds the controller, and later calls
        // return at once.
        if (!initialized) {

            synchronized (this) {

                if (!initialized) {

                    Observer<SortOrder> sortObserver = null;
                    this.sourceLiveData = sortOrder;

                    // Uses whatever value sortOrder holds right now, which is null if it has none
                    // yet.
                    repository = RecentFilesPager.create(queue, (SortOrder) sourceLiveData.getValue());

                    disposable = repository.observeCurrentNode(new DisposableObserver<app.files.browser.FileNode>() {
                        @Override
                        public void onNext(app.files.browser.FileNode node) {

                            onNodeLoaded(node);

                        }

                        private void onNodeLoaded(app.files.browser.FileNode node) {

                            // setValue must run on the main thread, while listComplete uses
                            // postValue, which may run from any thread.
                            state.setValue(node);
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

                    this.title.setValue(context.getString(R.string.recent));
                    // The node observer is attached before goToRoot so that it receives the node
                    // this call loads.
                    repository.goToRoot();
                    sortObserver = sortOrder1 -> repository.setSortOrder(sortOrder1);
                    // observeForever also delivers the current value if there is one, so
                    // setSortOrder may run once with the same order used above.
                    sourceLiveData.observeForever(sortObserver);
                    // Kept so onCleared can detach it; without that, sourceLiveData would keep
                    // this observer, and the controller it uses, reachable after the ViewModel is
                    // cleared.
                    this.observer = sortObserver;
                    initialized = true;
                }
            }

        } else {
            return;
        }
    }

    @Override
    public void removeFromSelection(long id) {
        this.repository.notifyDirDirty(id);
    }

    @Override
    public boolean isEditing() {

        // Reports whether the controller sits at its root node.
        return repository.isAtRoot();

    }

    @Override
    public void clearSelection() {
    }

    private Observer observer = null;

    @Override
    public ActionHandle findHandler(long id) {
        return BrowserActions.lookupHandler(this, id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Pending requests are cancelled only when the subscription was still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            repository.cancelPendingRequests();
        }

        if(observer != null) {
            if(sourceLiveData != null) {
                sourceLiveData.removeObserver(observer);
            }
        }

    }

    @Override
    public void start() {

        // Asks for the next page; before start(context, queue, sortOrder) there is no controller
        // and nothing happens.
        if (repository != null) {
            repository.loadNextChunk();
        }
    }

    @Override
    public void handleFilter(NetworkState filter) {
        this.selectedFile.setValue(filter);
    }

    @Override
    public void stop() {
        try {
            FavoritesRefresher.refresh(getMutableState(), this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // On a RuntimeException the controller state becomes ERROR, which getLiveView shows as
            // ScreenState.ERROR and getLiveData as true.
            repository.getStateLiveData().setValue(ControllerState.ERROR);
        }
    }
}
