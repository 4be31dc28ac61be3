/*
 * Shows one list of files in a RecyclerView and handles selection, back navigation and bulk
 * actions on it, while subclasses supply the views, adapter and BrowserController. onCreate builds
 * the view-mode controller. onViewCreated then creates the view model from the host's request
 * queue or a share client, and only after that calls observeViewModel and registerBackCallback,
 * which both need it. Observers of state, screen state and view mode build the list lazily through
 * setupRecyclerView and feed it items. Selection events switch the toolbar to the selection bar
 * and fill a bottom menu whose actions delete, take offline or favorite the selected files.
 */
package com.talronor.ibard.fragment.disc.files;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarFilesSelectionBinding;

import app.files.model.SortOrder;
import app.files.model.UploadState;
import app.files.model.ViewMode;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.ibard.R;
import com.talronor.ibard.sharefromibard.ExternalShareFromOurAppAbstractActivity;
import com.talronor.ibard.sharetoibard.ExternalShareToOurAppAbstractActivity;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;
import com.talronor.v6.fragment.disc.files.GeneralIbardFilesFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import callbacks.ActivityMapper;
import app.fragment.callbacks.FilePathTransform;
import app.fragment.callbacks.FilesConsumer;
import app.fragment.callbacks.LiveDataConsumer;
import app.fragment.callbacks.NonNullFilePredicate;

import worker.Operation;
import app.model4.NetworkState;

import client.AppEnvironment;
import client.RequestListener;
import queue.RequestQueue;

import app.files.browser.BrowserController;
import app.files.browser.DirState;
import app.files.browser.FileNode;
import app.files.browser.ScreenState;
import app.files.browser.ScrollDirection;

import app.files.state.FileTreeNode;

import app.files.ui.FileActionListener;

import app.session.SessionTokenProvider;

import okhttp3.ResponseBody;

import api.ApiCallback;

import favorites.FavoriteAddRequest;

import app.config.Endpoint;

import app.files.list2.BaseFileAdapter;

import app.files.viewmodel.FileListCallbacks;
import app.files.viewmodel.ViewModeViewModel;

import app.utils.SpacingItemDecoration;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import java.util.Optional;
import java.util.stream.Collectors;

/**
 * B is only passed on to GeneralIbardFilesFragment; the selection toolbar is bound separately
 * through binding2.
 */
public abstract class SingleListFilesFragment<B extends ViewDataBinding> extends GeneralIbardFilesFragment<B> {

    /**
     * Created in onViewCreated only when the host is the main activity or one of the two share
     * activities; otherwise it stays null, which observeViewModel checks before observing it.
     */
    protected BrowserController viewModel;

    /**
     * Built lazily by setupRecyclerView and set to null in onDestroyView, so each new view gets a
     * fresh adapter; handlers that can run without a view check it for null.
     */
    protected BaseFileAdapter adapter;

    protected RecyclerView recyclerView;
    protected View emptyView;

    /**
     * Set by registerBackCallback; the state observer resets its enabled flag on every new
     * FileNode.
     */
    protected OnBackPressedCallback backCallback;

    /**
     * Selection toolbar binding, inflated on the first call to getSelectionBarView;
     * SelectionExitObserver and the back callback also change its delete and select-all buttons.
     */
    protected ToolbarFilesSelectionBinding binding2;
    /**
     * System.nanoTime of the previous back press while editing; handleBackPress stores each new
     * press time, so only two presses less than two seconds apart finish the activity.
     */
    protected final AtomicLong lastBackPressTime = new AtomicLong(0);
    /**
     * The SelectionExitObserver currently waiting on getLiveComplete, kept so
     * removeSelectionObserver can unregister it before a new one is added or when selection ends.
     */
    private Observer selectionObserver = null;
    /**
     * Bottom menu created on first use by getSelectionMenu, then dismissed and dropped in
     * onDestroyView.
     */
    private BottomSelectionDetailsMenu selectionMenu = null;

    /**
     * Created in onCreate, so it already exists when observeViewModel subscribes to its view mode.
     */
    protected ViewModeViewModel viewModeController;

    /**
     * Clears the adapter's selection on every value the given LiveData emits, such as a new sort
     * order; the value itself is not read. It uses the view lifecycle owner, so it can only be
     * called while the fragment has a view, and it tolerates an adapter not built yet or already
     * released.
     */
    public static void clearSelectionOnChange(SingleListFilesFragment fragment, LiveData data) {
        data.observe(fragment.getViewLifecycleOwner(), (Observer<SortOrder>) sortOrder -> {
            BaseFileAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.clearSelection();
            }
        });
    }

    public static void enqueueRequest(FavoriteAddRequest request, RequestQueue queue) {
        queue.enqueue(request);
    }

    /**
     * Empty when the activity has no request queue.
     */
    public static Optional<RequestQueue> findRequestQueue(AbstractMainActivity activity) {
        return Optional.ofNullable(activity.getRequestQueue());
    }

    /**
     * Called once per created view, with the main activity's request queue or the client from
     * createShareClient.
     */
    protected abstract BrowserController createViewModel(Context context, RequestQueue api);

    protected abstract View createEmptyView();

    protected abstract BaseFileAdapter createAdapter();

    protected abstract RecyclerView createRecyclerView();

    protected abstract ViewModeViewModel createViewModeController();

    /**
     * May return null; observeViewModel then skips the LiveDataConsumer subscription.
     */
    protected abstract LiveData getSourceLiveData();

    protected abstract View getErrorView();

    /**
     * Called by the adapter listener's onActionClick for the tapped item.
     */
    protected abstract void onItemLongClick(FileLocalModel item);

    /**
     * View placed in the host's toolbar or fullscreen area, and put back in the main activity's
     * toolbar when selection ends or files are deleted.
     */
    protected abstract View getListContentView();

    /**
     * Controls whether loaded items are copied with the current parent id before they reach the adapter.
     *
     * @return true to copy the items (default), false to pass them on unchanged
     */
    protected boolean isFlatListMode() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModeController = createViewModeController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views and adapter belong to the destroyed view; dropping them makes setupRecyclerView
        // build fresh ones for the next view instead of reusing a list tied to the old layout.
        adapter = null;
        recyclerView = null;
        emptyView = null;
        if (selectionMenu != null) {
            selectionMenu.dismiss();
            selectionMenu = null;
        }

    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity act = getActivity();
        // Without an activity nothing is set up: no view model, observers or back callback.
        if (act == null) return;

        IBCApplicationV6 application = (IBCApplicationV6) act.getApplication();

        // In every branch, viewModel is created before observeViewModel and registerBackCallback,
        // because both use it. The main activity supplies its request queue, and the
        // share activities build their own client. Any other activity type gets no view model.
        if (act instanceof AbstractMainActivity) {
            AbstractMainActivity mainActivity = ((AbstractMainActivity) requireActivity());
            viewModel = createViewModel(getContext(), mainActivity.getRequestQueue());
            // Network state changes reach the view model only while this view exists, since the
            // observer is bound to the view lifecycle.
            application.getNetworkStateLiveData().observe(getViewLifecycleOwner(), filterType -> viewModel.handleFilter((NetworkState) filterType));
            observeViewModel();
            registerBackCallback();

            mainActivity.setToolbarView(getListContentView(), true);
        } else if (act instanceof ExternalShareToOurAppAbstractActivity) {
            // Share activities get a client built here from the application's configuration and
            // session.
            RequestQueue api = createShareClient(((IBCApplicationV6) act.getApplication()), act);
            viewModel = createViewModel(getContext(), api);
            application.getNetworkStateLiveData().observe(getViewLifecycleOwner(), filterType -> viewModel.handleFilter((NetworkState) filterType));
            observeViewModel();
            registerBackCallback();

            ExternalShareToOurAppAbstractActivity thisActivity = (ExternalShareToOurAppAbstractActivity) act;
            thisActivity.showFullscreenView(getListContentView(), true);
        } else if (act instanceof ExternalShareFromOurAppAbstractActivity) {
            RequestQueue api = createShareClient(((IBCApplicationV6) act.getApplication()), act);
            viewModel = createViewModel(getContext(), api);
            application.getNetworkStateLiveData().observe(getViewLifecycleOwner(), filterType -> viewModel.handleFilter((NetworkState) filterType));
            observeViewModel();
            registerBackCallback();

            ExternalShareFromOurAppAbstractActivity thisActivity = (ExternalShareFromOurAppAbstractActivity) act;
            thisActivity.showCustomView(getListContentView(), true);
        }
    }

    /**
     * Builds a request queue for the share activities. It takes the base URL from the first
     * configured API URL, so that list needs at least one entry. It also sets the service type's
     * session cookie name, the production environment, the default request settings, tokens from
     * the session manager and a lenient Gson. Its listener's onReady logs the user out and
     * restarts from the given activity.
     */
    private static RequestQueue createShareClient(IBCApplicationV6 application, Activity act) {
        String baseUrl = Endpoint.toUrl(application.getConnectivityProvider().getConfiguration().getServers().getApiUrls()[0]);
        Operation op = application.getSessionManager();

        return new RequestQueue.Builder(application)
                .setBaseUrl(baseUrl)
                .setSessionCookieName(application.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setConnection(application.getDefaultRequestConfig())
                .setListener(new RequestListener() {
                    @Override
                    public void onReady() {
                        application.logoutAndRestart(act);
                    }
                })
                .setTokenProvider(SessionTokenProvider.wrap(op))
                .setGson(new GsonBuilder().setStrictness(Strictness.LENIENT).create())
                .build();
    }

    /**
     * Idempotent: each piece is created only when missing, so both the view-mode and the state
     * observers can call it and whichever fires first builds the list. The adapter must exist
     * before the recycler is given it at the end.
     */
    protected void setupRecyclerView() {
        if (adapter == null) {
            adapter = createAdapter();
            setAdapterListener();
        }

        if (recyclerView == null) {
            recyclerView = createRecyclerView();
            // Initial layout stacks from the end; the view-mode observer may later replace this
            // manager with a plain linear or grid one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setStackFromEnd(true);
            layoutManager.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            // On every scroll state change, asks the view model to start loading when the last
            // adapter item is visible. Example: 20 items with last visible position 19 give 20 ==
            // 19 + 1, so start runs; position 17 does not.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The cast also holds after a switch to grid view, because GridLayoutManager
                    // extends LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
                            if (adapter.getItemCount() == lastVisibleItemPos + 1) {
                                viewModel.start();
                            }

                        }
                    }
                }
            });

        }

        if (emptyView == null) {
            emptyView = createEmptyView();
        }

        // The adapter and the spacing decoration are attached together and only once, so repeated
        // calls do not stack decorations.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
            int paddingBottom = getListBottomPadding();
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, paddingBottom));
        }
    }

    /**
     * Bottom spacing leaves room for the add button: two normal margins plus its height, rounded
     * to the nearest pixel by adding 0.5 before truncation. Example: margins of 16.5 and a height
     * of 56.25 give 89.25, plus 0.5 is 89.75, which becomes 89.
     */
    private int getListBottomPadding() {
        float marginsPx = getResources().getDimension(R.dimen.margin_normal);
        float fabHeightPx = getResources().getDimension(R.dimen.files_add_fab);
        return (int) (marginsPx * 2 + fabHeightPx + 0.5);
    }


    /**
     * Requires the adapter; setupRecyclerView calls this right after creating it. The listener
     * routes selection, status, open and action events from the list to this fragment.
     */
    protected void setAdapterListener() {
        if (adapter == null)
            throw new IllegalStateException("Attach adapter.");
        adapter.setListener(new FileActionListener() {
            @Override
            public void onSelectionChanged(@NonNull Collection selection, int totalFilesCount) {
                FileListCallbacks discFragment = findDiscFragment();
                int selectedCount = selection.size();
                if (discFragment != null) {
                    discFragment.setTabsHidden(selectedCount > 0);

                    if (selectedCount == 0) {
                        getSelectionMenu().dismiss();
                    } else {
                        BottomSelectionDetailsMenu menu = getSelectionMenu();
                        ArrayList<FileLocalModel> selectionList = new ArrayList<>(selection);
                        menu.updateSelection((Collection) selectionList);
                        // Scans in selection order. The first item that belongs to a backup sets
                        // the menu loading and stops the scan. Items before it whose origin is
                        // "backup", in any letter case, make the menu read-only.
                        for (FileLocalModel model : (Collection<FileLocalModel>) selection){
                            if(model.isBelongsToBackup()){
                                getSelectionMenu().setLoading(true);
                                break;
                            }else if(model.getOrigin().equalsIgnoreCase("backup")){
                                getSelectionMenu().setReadOnly(true);
                            }
                            }
                    }
                }
                if (getActivity() instanceof AbstractMainActivity)
                    updateSelectionCount((AbstractMainActivity) getActivity(), selectedCount, totalFilesCount);

                recyclerView.postInvalidate();
            }

            @Override
            public void onStatusClick(@NonNull FileLocalModel file, @NonNull UploadState status) {
                switch (status) {
                    case NONE:
                        if (file instanceof UploadFileModel) {
                            UploadFileModel uploadFile = (UploadFileModel) file;
                            if (uploadFile.getListener() != null) uploadFile.getListener().cancel();
                        }
                        break;
                    default:
                        break;
                }
            }

            @NonNull
            @Override
            public ScrollDirection createDetailsHolder(@NonNull FileLocalModel file, @NonNull FileTreeNode parentHandler) {
                if (file.isFolder()) {
                    viewModel.addHandler(parentHandler);
                    viewModel.select(file);
                    return ScrollDirection.DOWN;
                } else {
                    FileListCallbacks discFragment = findDiscFragment();
                    if (discFragment != null) {
                        discFragment.onFileSelected(file);
                    } else {
                        Logger.e("Nullable discFragment (SingleListFilesFragment:onFileClick)");
                    }
                    return ScrollDirection.NONE;
                }
            }

            @Override
            public void onActionClick(@NonNull FileLocalModel file) {
                onItemLongClick(file);
            }
        });
    }

    /**
     * Wires the view-mode, file-state and screen-state observers, all bound to the view lifecycle.
     * Requires viewModeController from onCreate; the view model observers are skipped when
     * viewModel is null.
     */
    protected void observeViewModel() {
        Optional.ofNullable(getSourceLiveData())
                .ifPresent(new LiveDataConsumer(this));
        // LIST switches to a linear layout and GRID to two columns; any other mode keeps the
        // current manager. If the adapter reports that its layout mode changed, the recycled
        // holders built for the old layout are cleared so they are not reused.
        viewModeController.getViewModeLive().observe(getViewLifecycleOwner(),new Observer<ViewMode>() {
            @Override
            public void onChanged(ViewMode viewMode) {
                setupRecyclerView();
                if(viewMode == ViewMode.LIST){
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                }else if(viewMode == ViewMode.GRID){
                    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),2));
                }
                if(adapter.updateLayoutMode(viewMode)){
                    recyclerView.getRecycledViewPool().clear();
                }
            }
        });
        if (viewModel != null) {
            // Each new FileNode refreshes the list, the back callback, the empty view and the
            // loading footer, in that order.
            viewModel.getMutableState()
                    .observe(getViewLifecycleOwner(), new Observer<FileNode>() {
                        @Override
                        public void onChanged(FileNode node) {
                            Logger.d("SingleListFilesFragment: Observer TRIGGERED for %s", SingleListFilesFragment.this.getClass().getSimpleName());
                            setupRecyclerView();
                            List<FileLocalModel> listToSet;
                            
                            // Copy the items with the current parent id
                            if (isFlatListMode()) {
                                listToSet = FileLocalModel.copyWithParentId(node.getItems(), node.getParentId());
                            } else {
                                // Use the items as they are
                                listToSet = node.getItems();
                            }
                            
                            Logger.d("SingleListFilesFragment: observeViewModel - parentId=%d, mode=%s, nodeCount=%d, listToSetCount=%d, adapterIsNull=%b", 
                                node.getParentId(), node.getMode(), node.getItems() != null ? node.getItems().size() : -1, 
                                listToSet != null ? listToSet.size() : -1, adapter == null);
                            
                            if (adapter != null) {
                                Logger.d("SingleListFilesFragment: Calling adapter.setFileModelList()");
                                // The adapter gets the node's mode, the items and the handler the
                                // view model keeps for this parent id.
                                adapter.updateItems(node.getMode(), listToSet, (FileTreeNode) viewModel.findHandler(node.getParentId()));
                                Logger.d("SingleListFilesFragment: adapter.setFileModelList() COMPLETED");
                            } else {
                                Logger.e("SingleListFilesFragment: ADAPTER IS NULL! Cannot set file model list!");
                            }
                            // Kept enabled in both modes where handleBackPress runs (an ancestor was
                            // found). Elsewhere disabled at the root, so back leaves the screen.
                            if (backCallback != null)
                                backCallback.setEnabled(findDiscFragment() != null || !viewModel.isEditing());
                            if (emptyView != null) {
                                // The empty view shows only for an EMPTY_DIR node whose item list
                                // is null or empty; every other kind hides it.
                                if (node.getKind() == DirState.EMPTY_DIR) {
                                    emptyView.setVisibility((node.getItems() == null || node.getItems().isEmpty())
                                            ? View.VISIBLE
                                            : View.GONE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                            // A complete node has nothing more to load, so the loading footer is
                            // removed.
                            if (node.isComplete()) {
                                Logger.d("Fully fetched");
                                adapter.hideFooter();
                            }
                        }
                    });
            viewModel.getLiveView()
                    .observe(getViewLifecycleOwner(), screenState -> {
                        if (screenState == ScreenState.ERROR) {
                            View errorView = getErrorView();
                            if (errorView != null)
                                errorView.setVisibility(View.VISIBLE);
                            if (adapter != null)
                                adapter.hideFooterDelayed();
                        } else if (screenState == ScreenState.READY) {
                            if (adapter != null)
                                adapter.hideFooterDelayed();
                            getErrorView().setVisibility(View.GONE);
                        } else if (screenState == ScreenState.WORKING) {
                            if (adapter != null)
                                adapter.showFooter();
                        }
                    });
        }
    }

    /**
     * While editing, back needs two presses. Each press records its time; a press less than two
     * seconds after the previous one finishes the activity, otherwise a confirmation toast
     * appears. Example: presses at 0 s and 1.5 s finish; at 0 s and 3 s the second only shows the
     * toast again. Outside editing, back clears the view model's selection.
     */
    protected void handleBackPress() {
        if (viewModel.isEditing()) {
            long now = System.nanoTime();
            long previous = lastBackPressTime.getAndSet(now);
            if (now - previous < TimeUnit.SECONDS.toNanos(2)) {
                requireActivity().finish();
            } else {
                Context context = requireContext();
                Toast.makeText(context, context.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
            }
        } else {
            viewModel.clearSelection();
        }
    }

    /**
     * Unregisters the pending SelectionExitObserver, if any, so a select-all waiting on loading is
     * not applied after selection ends.
     */
    protected void removeSelectionObserver() {
        if (viewModel != null && selectionObserver != null) {
            viewModel.getLiveComplete().removeObserver(selectionObserver);
        }

    }

    /**
     * Shows the selection bar while at least one item is selected, and the list toolbar at zero.
     * getSelectionBarView is called first because it inflates binding2, which the next lines use.
     */
    protected void updateSelectionCount(AbstractMainActivity abstractMainActivity, int selectedCount, int totalCount) {
        // sets selected count
        if (selectedCount > 0) {
            abstractMainActivity.setToolbarView(getSelectionBarView(), true);
            binding2.moveLabel.setText(getString(R.string.selected_count));
            binding2.selectedCount.setText(" " + selectedCount);

            // hidden when every file is already selected
            binding2.iconMove.setVisibility(selectedCount == totalCount ? View.GONE : View.VISIBLE);
        } else {
            abstractMainActivity.setToolbarView(getListContentView(), true);
        }
    }

    /**
     * Hands a copy of the selected items to the main activity's offline actions, then clears the
     * selection; requires a main activity host.
     */
    protected void addSelectedToOffline() {
        Map<Integer, FileLocalModel> queue = adapter.getSelectedItems();
        AbstractMainActivity act = (AbstractMainActivity) requireActivity();
        act.getOfflineFileActions().addAllToOffline(new ArrayList<>(queue.values()), act);
        adapter.clearSelection();
        recyclerView.postInvalidate();
    }

    /**
     * Deletes the selected items through the view model, puts the list toolbar back and clears the
     * selection; requires a main activity host.
     */
    protected void deleteSelectedFiles() {
        Map<Integer, FileLocalModel> queue = adapter.getSelectedItems();
        // deleteItems receives a copy made before the selection is cleared below.
        viewModel.deleteItems(new ArrayList<>(queue.values()), requireActivity(), getView());
        AbstractMainActivity act = (AbstractMainActivity) requireActivity();
        attachListView(act);
        // clear selection
        adapter.clearSelection();
        recyclerView.postInvalidate();
    }

    /**
     * Builds one favorites request from the selected items: nulls are dropped, each item is mapped
     * to its path and duplicate paths are removed. Every outcome only redraws the list, and
     * onSuccess forwards to onResponse. The request is queued only when the activity yields a
     * request queue, but the selection is cleared either way.
     */
    protected void favoriteSelected() {
        List FavoritesPath = (List) (adapter.getSelectedItems().values()).stream()
                .filter(new NonNullFilePredicate())
                .map(new FilePathTransform())
                .distinct()
                .collect(Collectors.toList());
        FavoriteAddRequest addRequest = new FavoriteAddRequest(FavoritePostBody.ofMineList(FavoritesPath));
        addRequest.configure(null, true);
        addRequest.setCallback(new ApiCallback() {
            public void onResponse(ResponseBody response) {
                if (recyclerView != null) recyclerView.postInvalidate();
            }

            @Override
            public void onCancel() {
                if (recyclerView != null) recyclerView.postInvalidate();
            }

            @Override
            public void onError(Throwable t) {
                if (recyclerView != null) recyclerView.postInvalidate();
            }

            @Override
            public void onSuccess(Object response) {
                onResponse((ResponseBody) response);
            }
        });
        Optional<RequestQueue> api = Optional.ofNullable((AbstractMainActivity) getActivity()).flatMap(new ActivityMapper());
        api.ifPresent(new FilesConsumer(addRequest));
        adapter.clearSelection();
    }

    /**
     * Click listeners are attached once, when binding2 is first inflated. The delete icon's
     * visibility is recomputed on every call from the current selection and is hidden when any
     * selected item belongs to a backup.
     */
    private View getSelectionBarView() {
        if (binding2 == null) {
            binding2 = ToolbarFilesSelectionBinding.inflate(LayoutInflater.from(getContext()));
            binding2.setLifecycleOwner(getViewLifecycleOwner());
            // Clicking this icon clears the selection and drops any pending SelectionExitObserver.
            binding2.iconSelectAll.setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.clearSelection();
                    removeSelectionObserver();
                }
            });

            // Enables selection and selects everything. If the current node is fully loaded this
            // happens at once. Otherwise the select-all button is shown, a new
            // SelectionExitObserver replaces any old one and the list is refreshed, so all items
            // get selected once loading completes. With no node yet, only selection is enabled.
            binding2.iconMove.setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.setSelectionEnabled(true);
                    FileNode state = viewModel.getMutableState().getValue();
                    if (state != null) {
                        if (state.isComplete()) {
                            adapter.selectAll();
                            binding2.deleteButton.setVisibility(View.VISIBLE);
                            binding2.selectAllButton.setVisibility(View.GONE);
                        } else {
                            removeSelectionObserver();
                            binding2.deleteButton.setVisibility(View.GONE);
                            binding2.selectAllButton.setVisibility(View.VISIBLE);
                            selectionObserver = new SelectionExitObserver(SingleListFilesFragment.this);
                            // Bound to the fragment rather than its view, so it stays registered
                            // across view recreation until it or removeSelectionObserver removes
                            // it, or the fragment is destroyed.
                            viewModel.getLiveComplete().observe(SingleListFilesFragment.this, selectionObserver);
                            viewModel.refresh();
                        }
                    }
                }
            });

            binding2.iconDelete.setOnClickListener(v -> {
                deleteSelectedFiles();
            });
            // The bottom menu is shown only when an ancestor callback exists.
            binding2.iconShare.setOnClickListener(v -> {
                FileListCallbacks discFragment = findDiscFragment();
                if (discFragment != null) {
                    BottomSelectionDetailsMenu selectionMenu = getSelectionMenu();
                    selectionMenu.showIn(((AppCompatActivity) requireActivity()));
                }
            });
        }
        boolean deleteDisabled = false;
        for (FileLocalModel model : adapter.getSelectedItems().values()) {
            if (model.isBelongsToBackup()) {
                deleteDisabled = true;
                break;
            }
        }
        binding2.iconDelete.setVisibility(deleteDisabled ? View.GONE : View.VISIBLE);
        return binding2.getRoot();

    }

    /**
     * Created once and reused; its delete, offline and summary actions map to deleteSelectedFiles,
     * addSelectedToOffline and favoriteSelected.
     */
    private BottomSelectionDetailsMenu getSelectionMenu() {
        if (selectionMenu == null) {
            selectionMenu = new BottomSelectionDetailsMenu(new BottomSelectionDetailsMenu.SelectionActionListener() {
                @Override
                public void onDeleteClicked(View button) {
                    deleteSelectedFiles();
                }

                @Override
                public void onAddToOfflineClicked(View button) {
                    addSelectedToOffline();
                }

                @Override
                public void onSummaryClicked(View view) {
                    favoriteSelected();
                }
            });
        }
        return selectionMenu;
    }

    /**
     * Walks up from the direct parent and returns the first ancestor implementing
     * FileListCallbacks, or null if none does; this fragment itself is never checked.
     */
    protected FileListCallbacks findDiscFragment() {
        Fragment current = getParentFragment();
        while (current != null && !(current instanceof FileListCallbacks)) {
            current = current.getParentFragment();
        }
        return (FileListCallbacks) current;
    }

    protected void registerBackCallback() {
        // The ancestor is looked up once here and captured by the callback, so a later change of
        // parents is not seen.
        FileListCallbacks discFragment = findDiscFragment();
        // Starts enabled and is bound to the view lifecycle, so it is removed when the view is
        // destroyed. An active selection is only cleared. handleBackPress runs only when an
        // ancestor was found; without one the press is passed on to the activity's default back.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back with an active selection only ends selection mode and resets the toolbar
                // buttons to delete shown and select-all hidden.
                if (adapter.isSelectionActive()) {
                    // Wyłącznie opuszczenie trybu zaznaczeń
                    adapter.clearSelection();
                    removeSelectionObserver();
                    if (binding2 != null) {
                        binding2.deleteButton.setVisibility(View.VISIBLE);
                        binding2.selectAllButton.setVisibility(View.GONE);
                    }
                } else {
                    if (discFragment == null) {
                        // Disabling the callback for this call lets the dispatcher pass the press
                        // to the next handler or the activity's default instead of coming back
                        // here; it is re-enabled afterwards.
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    } else {
                        handleBackPress();
                    }
                }
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /**
     * Puts the list view back in the main activity's toolbar; deleteSelectedFiles uses it after
     * deleting.
     */
    protected void attachListView(AbstractMainActivity act) {
        act.setToolbarView(getListContentView(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }
}
