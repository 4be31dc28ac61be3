/*
 * Drives the recent-files strip: it starts a FileViewModel with a fixed DATE_DESC sort and feeds
 * each emitted file node into a horizontal RecyclerView adapter. It also shows or hides the empty
 * view, the error view and the disc button from the node and the screen state. bindListeners is
 * the entry point and calls init, which starts the model, creates the adapter once and attaches
 * the list. The listenersBound flag stops observers and the scroll listener from being registered
 * again on repeated calls. A folder tap opens the folder, and a file tap opens the preview screen.
 */
package app.recent3;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StartFragmentBinding;

import app.files.browser.BrowserController;
import app.files.browser.DirState;
import app.model4.NetworkState;
import app.files.browser.ScreenState;
import app.files.browser.ScrollDirection;
import app.files.list2.BaseFileAdapter;
import app.files.model.SortOrder;
import app.files.model.UploadState;
import app.files.model.ViewMode;
import app.files.ui.FileActionListener;

import app.navigation.NavigationDiscDirections;
import app.navigation.main.MainFragmentDirections;

import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import fileviewmodel.FileViewModel;

import queue.RequestQueue;

import java.util.Optional;

import java.util.Collection;

import logging.Logger;

import app.files.state.FileTreeNode;

public class RecentFilesController {

    private final Activity activity;
    private final StartFragmentBinding binding;
    /**
     * Created once in init and kept across later init calls; setupAdapter throws while it is still
     * null.
     */
    private BaseFileAdapter adapter;

    private final FileViewModel fileViewModel;
    /**
     * Receives each title the model emits, through the observer that init registers once.
     */
    private final MutableLiveData titleLiveData = new MutableLiveData();
    /**
     * getValue is fixed to DATE_DESC for fileViewModel.start. Nothing here calls setValue on it.
     */
    private final LiveData sortOrder = new LiveData() {
        @Override
        public SortOrder getValue() {
            return SortOrder.DATE_DESC;
        }
    };
    private final LifecycleOwner owner;
    private RecyclerView recyclerView;
    /**
     * Set to fileViewModel in init only when the activity is an AbstractMainActivity; otherwise it
     * stays null, observeViewModel logs that, and init's scroll listener checks for it.
     */
    protected BrowserController viewModel;
    /**
     * Set true once the first init call reaches the list setup, so later calls skip the one-time
     * registrations.
     */
    private boolean listenersBound;

    public RecentFilesController(Activity activity, StartFragmentBinding binding, FileViewModel fileViewModel, LifecycleOwner owner) {
        this.activity = activity;
        this.binding = binding;
        this.fileViewModel = fileViewModel;
        this.owner = owner;
    }

    /**
     * Any emission of data clears the adapter's selection if the adapter exists, whatever the
     * value. The observer is tied to the controller's lifecycle owner, and ObserveRecentConsumer
     * reaches it with the sortOrder LiveData.
     */
    public static void observeDataChanges(RecentFilesController controller, LiveData data) {
        data.observe(controller.getOwner(), (Observer<SortOrder>) sort -> {
            final BaseFileAdapter fileAdapter = controller.adapter;
            if (fileAdapter != null) {
                fileAdapter.clearSelection();
            }
        });
    }

    private LifecycleOwner getOwner() {
        return owner;
    }

    /**
     * Attaches the list if init has not. On first use it sets up the same horizontal, end-stacked
     * layout and end-of-list scroll trigger as init, and it returns early when binding is null.
     */
    private void setupRecyclerView() {
        if (recyclerView == null) {
            StartFragmentBinding b = binding;
            if (b == null) {
                return;
            }
            recyclerView = b.recentFiles.fileList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setStackFromEnd(true);
            layoutManager.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 10 items and the last visible position at 9, 10 == 9 + 1, so
                    // start is called; with position 8 nothing happens.
                    if (adapter.getItemCount() == lastVisibleItemPosition + 1) {
                        viewModel.start();
                    }
                }
            });
        }
        final RecyclerView list = recyclerView;
        // An adapter already set is left in place, so repeated node emissions do not reset the
        // list.
        if (list != null && list.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Navigates in the app nav host, not in the main host that the buttons in bindListeners use.
     */
    private void navigateTo(NavDirections directions) {
        NavController controller = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        controller.navigate(directions);
    }

    /**
     * Must run after adapter is assigned, or it throws IllegalStateException; init calls it just
     * after it creates the adapter.
     */
    private void setupAdapter() {
        BaseFileAdapter fileAdapter = this.adapter;
        if (fileAdapter == null) {
            throw new IllegalStateException("Attach adapter.");
        }
        adapter.setListener(new FileActionListener() {
            @Override
            public void onSelectionChanged(Collection changed, int position) {
            }

            @Override
            public void onStatusClick(FileLocalModel file, UploadState result) {
                // Each listed state returns with no action, and the other states leave the switch
                // and also do nothing.
                switch (result) {
                    case UPLOADING:
                    case PAUSED:
                    case NONE:
                        return;
                }
            }

            @Override
            public ScrollDirection createDetailsHolder(FileLocalModel file, FileTreeNode node) {
                // A folder's tree node is registered with the browser controller, the folder is
                // selected, and DOWN is returned; a file opens the preview screen and returns
                // NONE.
                if (file.isFolder()) {
                    viewModel.addHandler(node);
                    viewModel.select(file);
                    return ScrollDirection.DOWN;
                } else {
                    NavDirections directions = MainFragmentDirections.toFilePreviewFragment(file);
                    navigateTo(directions);
                    return ScrollDirection.NONE;
                }
            }

            @Override
            public void onActionClick(FileLocalModel file) {
            }
        });
    }

    /**
     * Registers the selection-clearing observer on sortOrder, then, only if viewModel is set,
     * observers on its state and screen LiveData. init calls it once, after it assigns viewModel.
     */
    private void observeViewModel() {
        // Optional.of never sees null here, because sortOrder is a final field set inline.
        Optional.of(sortOrder).ifPresent(new ObserveRecentConsumer(this));
        BrowserController browserController = this.viewModel;
        if (browserController != null) {
            browserController.getMutableState().observe(getOwner(), fileNode -> {
                Logger.info("RecentFilesObserverFileNode - %s", fileNode);
                // Each node first makes sure the list has its adapter, then gives the adapter the
                // node's mode, its items tagged with its parent id, and the tree node found for
                // that parent.
                setupRecyclerView();
                final BaseFileAdapter fileAdapter = adapter;
                if (fileAdapter != null) {
                    fileAdapter.updateItems(fileNode.getMode(),
                            FileLocalModel.copyWithParentId(fileNode.getItems(), fileNode.getParentId()),
                            (FileTreeNode) viewModel.findHandler(fileNode.getParentId()));
                }
                // Example: an EMPTY_DIR node with no items, or with null items, shows the empty
                // view and hides the disc button. An EMPTY_DIR node that still has items, or a
                // node of any other kind, hides the empty view and shows the button.
                DirState dirState = fileNode.getKind();
                if (dirState == DirState.EMPTY_DIR) {
                    if (fileNode.getItems() == null || fileNode.getItems().isEmpty()) {
                        binding.recentFiles.emptyView.setVisibility(View.VISIBLE);
                        binding.discButton.setVisibility(View.GONE);
                    } else {
                        binding.recentFiles.emptyView.setVisibility(View.GONE);
                        binding.discButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.recentFiles.emptyView.setVisibility(View.GONE);
                    binding.discButton.setVisibility(View.VISIBLE);
                }
            });

            browserController.getLiveView().observe(getOwner(), state -> {
                Logger.info("RecentFilesObserverState - %s", state);
                // ERROR shows the error view and hides the disc button; READY hides only the error
                // view and leaves the button to the state observer; other states change nothing.
                if (state == ScreenState.ERROR) {
                    binding.recentFiles.errorView.setVisibility(View.VISIBLE);
                    binding.discButton.setVisibility(View.GONE);
                } else if (state == ScreenState.READY) {
                    binding.recentFiles.errorView.setVisibility(View.GONE);
                }
            });

        } else {
            Logger.error("RecentFilesObserver - null viewModel!");
        }
    }

    /**
     * Each call re-runs init; the fileViewModel starts only once, and the error view's retry reloads
     * it through stop. Observers and the scroll listener are registered only on the first call.
     */
    public void bindListeners() {

        // setOnClickListener replaces the previous handler, so repeated calls leave one handler
        // per button.
        binding.discButton.setOnClickListener(view -> Navigation
                .findNavController(activity, R.id.navHostFragmentMain)
                .navigate(NavigationDiscDirections.actionToNavigationDiscWithArgs().setInitialPosition(2)));

        init();

        // The binding gets fileViewModel under both variables, whether or not init started it.
        binding.recentFiles.setViewModel(fileViewModel);
        binding.recentFiles.setModel(fileViewModel);

        // Retry stops the browser controller and runs the whole bind again, so viewModel must be
        // set by then or the stop call throws NullPointerException.
        binding.recentFiles.errorView.setOnClickListener(v -> {
            viewModel.stop();
            bindListeners();
        });

        binding.recentFiles.moreButton.setOnClickListener(v -> {
            if (activity != null) {
                // Position 1 is the disc screen's recent tab.
                Navigation.findNavController(activity, R.id.navHostFragmentMain)
                        .navigate(NavigationDiscDirections.actionToNavigationDiscWithArgs().setInitialPosition(1));
            }
        });
    }

    /**
     * Safe to call more than once: each call sets a new layout manager and the adapter again,
     * while listenersBound gates the one-time registrations.
     */
    public void init() {
        // app is null without an activity, but it is only used inside the AbstractMainActivity
        // branch, where activity is non-null.
        final IBCApplicationV6 app = activity != null ? (IBCApplicationV6) activity.getApplication() : null;

        RequestQueue requestQueue = null;
        // Outside AbstractMainActivity the fileViewModel is not started, viewModel is left unchanged
        // and the adapter gets a null queue.
        if (activity instanceof AbstractMainActivity) {
            AbstractMainActivity main = (AbstractMainActivity) activity;
            fileViewModel.start(activity, main.getRequestQueue(), sortOrder);
            if (!listenersBound) {
                // The title and network observers are added only on the first pass, because
                // LiveData would otherwise deliver each value to duplicate observers.
                fileViewModel.getTitle().observe(getOwner(), titleLiveData::setValue);
            }
            // Assigned before observeViewModel runs, which needs it non-null to add the state
            // observers.
            viewModel = fileViewModel;
            if (!listenersBound) {
                // Each network state change goes to the browser controller's handleFilter.
                app.getNetworkStateLiveData().observe(getOwner(), s -> viewModel.handleFilter((NetworkState) s));
                observeViewModel();
            }
            requestQueue = main.getRequestQueue();
        }

        // create adapter
        if (adapter == null) {
            // The adapter and its action listener are built once, so a null queue from an activity
            // that is not the main one stays with the adapter for its lifetime.
            adapter = new FileListAdapter(ViewMode.LIST, requestQueue);
            setupAdapter();
        }

        // init recycler view
        recyclerView = binding.recentFiles.fileList;
        // Unlike setupRecyclerView, this sets a new layout manager and sets the adapter again on
        // every call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (!listenersBound) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 5 items, a last visible position of 4 triggers start and 3
                    // does not. With 0 items the position is -1, so 0 == -1 + 1 and a scroll state
                    // change also triggers start.
                    if (viewModel != null && adapter.getItemCount() == lastVisibleItemPosition + 1) {
                        viewModel.start();
                    }
                }
            });
            // Set inside this block, after the scroll listener is added, so the flag marks the end
            // of the first full pass.
            listenersBound = true;
        }
    }

    /**
     * Works like the error view's retry: it stops the browser controller, then binds again, and
     * viewModel must be non-null.
     */
    public void refresh() {
        viewModel.stop();
        bindListeners();
    }

}
