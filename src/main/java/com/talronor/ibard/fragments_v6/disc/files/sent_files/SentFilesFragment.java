/*
 * Shows one list of files, drawn from a LiveData source handed in through newInstance, with a
 * FileListController as the fragment's view model. createViewModel builds that controller once
 * from view models scoped to the main activity. onResume, openItem and handleBackPress all use
 * fields that only createViewModel assigns. observeViewModel turns directory state and screen
 * state updates into adapter items, empty and error views, and the loading footer. Taps open
 * folders through a path request or pass files to the parent callbacks, long presses open a bottom
 * menu of file actions, and back presses go through a callback that is re-registered on each
 * resume.
 */
package com.talronor.ibard.fragments_v6.disc.files.sent_files;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.model.SortOrder;
import app.files.model.ViewMode;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.ibard.fragments_v6.disc.DiscFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.FileDetailsBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.filelist.FileListController;
import app.filelist.FileListViewModel;
import app.filelist.FileListAdapter;

import app.tags.LoadingViewModel;

import app.binding.RecyclerLayoutBinding;

import app.files.request.FilesPathRequest;

import app.upload.viewmodel.UploadViewModel;

import app.files.viewmodel.FileListCallbacks;
import app.files.viewmodel.ViewModeViewModel;

import app.files.list2.BaseFileAdapter;

import app.files.browser.BrowserController;
import app.files.browser.DirState;
import app.files.browser.ScreenState;

import app.navigation.main.MainFragmentDirections;

import download2.DownloadOutcome;

import app.model4.FileAction;

import api.ApiCallback;

import logging.Logger;

import queue.RequestQueue;

import app.files.state.FileTreeNode;

import java.util.List;

public class SentFilesFragment extends SingleListFilesFragment<RecyclerLayoutBinding> {
    /**
     * Static, so it is shared by every instance; the shown code only ever sets it to true, after
     * the parent's selectedFile argument has been opened, so that argument is acted on once.
     */
    public static boolean selectedFileHandled = false;
    /**
     * Set only by newInstance; it is both the file source given to the list view model and the
     * stream whose sort order changes clear the selection.
     */
    private LiveData listData = null;
    /**
     * Created once in createViewModel; getTitleData dereferences it, so createViewModel must have
     * run first.
     */
    private FileListController presenter = null;

    private FileListViewModel fileListViewModel;
    private UploadViewModel uploadViewModel;
    private LoadingViewModel loadingViewModel;
    private boolean resumed = false;

    /**
     * Replaced on every registerBackCallback call, with the previous instance removed first so
     * only one of these callbacks stays registered.
     */
    protected OnBackPressedCallback backCallback2;

    /**
     * On success the folder is opened with its resolved path; on error it falls back to opening
     * the folder without a path. Either way stop() follows, while a cancel only logs and leaves
     * the list view model untouched.
     */
    private FilesPathRequest createFolderRequest(FileLocalModel model) {
        FilesPathRequest request = new FilesPathRequest(model.getFileId());
        request.setCallback(new ApiCallback<List<FileLocalModel>>() {
            @Override public void onSuccess(List<FileLocalModel> result) {
                handleFiles(result);
            }

            private void handleFiles(List<FileLocalModel> result) {
                fileListViewModel.openChildInPath(result, model);
                fileListViewModel.stop();
            }

            @Override public void onError(Throwable t) {
                Logger.error(t, "GetFilesPathRequest error");
                fileListViewModel.openChild(model);
                fileListViewModel.stop();
            }

            @Override public void onCancel() {
                Logger.info("GetFilesPathRequest cancelled");
            }
        });
        return request;
    }

    /**
     * Compares case-insensitively, so an origin of "Backup" also counts as backup; the origin must
     * not be null.
     */
    private boolean isNotBackup(FileLocalModel model) {
        return !model.getOrigin().equalsIgnoreCase("backup");
    }

    /**
     * Takes the scroll state before the layout manager is swapped and restores it only when the
     * adapter reports that the mode really changed.
     */
    private void applyViewMode(ViewMode viewMode) {
        setupRecyclerView();
        final FileTreeNode state = adapter != null? adapter.currentScrollState(): null;
        // LIST gets a vertical linear layout; every other mode gets a grid of two columns.
        RecyclerView.LayoutManager lm = viewMode == ViewMode.LIST?
                new LinearLayoutManager(requireContext())    : new GridLayoutManager(requireContext(), 2);
        if (viewMode != ViewMode.LIST) {
            GridLayoutManager gm = (GridLayoutManager) lm;
            // Each item takes one of the two spans, so a grid row holds two items.
            gm.setSpanSizeLookup(new SingleSpanLookup(this));
        }
        recyclerView.setLayoutManager(lm);
        if (adapter.updateLayoutMode(viewMode) && state != null) {
            adapter.restoreScrollState(state);
            // Clears the recycled view pool so holders laid out for the previous mode are not
            // handed back to the new layout.
            recyclerView.getRecycledViewPool().clear();
        }
    }

    /**
     * Most actions dismiss the menu. COPY and MOVE navigate without dismissing it, and the two
     * favorite actions only refresh or reload the menu's data so it stays open.
     */
    private void onFileMenuChoice(FileListCallbacks discFragment,
                                  FileDetailsBottomMenu menu,
                                  AbstractMainActivity mainActivity,
                                  FileLocalModel parent,
                                  FileAction action,
                                  FileLocalModel file) {
        Logger.debug("onChooseListenerBottomFileDetailsMenu");
        switch (action) {
            case ADD_TO_OFFLINE:
                menu.dismiss();
                mainActivity.getOfflineFileActions().addToOffline(file, mainActivity);
                break;
            case CHANGE_NAME:
                discFragment.onRenameRequested(file);
                menu.dismiss();
                break;
            case COPY:
                discFragment.navigateTo(MainFragmentDirections.toFileCopyFragment(file));
                break;
            case DELETE:
                viewModel.deleteItem(file, requireActivity(), getView());
                menu.dismiss();
                break;
            case DETAILS:
                navigateTo(MainFragmentDirections.toFileDetailsFragment(file));
                menu.dismiss();
                break;
            case EXPORT:
                discFragment.onFileAction(file, result -> {
                    // Only an interrupted download stops the view model; every other outcome
                    // leaves it as it is.
                    if (result == DownloadOutcome.ERROR_INTERRUPTED) viewModel.stop();
                });
                menu.dismiss();
                break;
            case FAVORITE_ADD: menu.refreshData(); break;
            case FAVORITE_REMOVE: menu.reloadData(); break;
            case MOVE:
                discFragment.navigateTo(MainFragmentDirections.toFileMoveFragment(file));
                break;
            case SHARE_IN_SERVICE:
                menu.dismiss();
                navigateTo(MainFragmentDirections.toShareInServiceFragment(file));
                break;
            case SHARE_LINK:
                menu.dismiss();
                mainActivity.showShareLinkMenu(file, result -> {
                    // Checked here because the share menu calls back later, after the surrounding
                    // code has returned.
                    if (viewModel != null) viewModel.stop();
                });
                break;
            case TAGS:
                menu.dismiss();
                discFragment.navigateTo(MainFragmentDirections.toEditTagsFragment(file));
                break;
            case CATEGORY:
                menu.dismiss();
                // Uses parent, the long-pressed model, rather than the file the menu reported.
                discFragment.navigateTo(MainFragmentDirections.toCategoryFragment(parent));
                break;
        }
    }

    /**
     * The source is kept in a field, not in the arguments bundle, so an instance the framework
     * recreates through the no-argument constructor starts with listData null.
     */
    public static SentFilesFragment newInstance(LiveData data) {
        SentFilesFragment frag = new SentFilesFragment();
        frag.listData = data;
        return frag;
    }

    @Override
    public LiveData getTitleData() {
        return presenter.getTitle();
    }

    /**
     * Does nothing until createViewModel has set fileListViewModel. Folders resolve their path
     * asynchronously, and files go to the parent's selection callback.
     */
    public void openItem(FileLocalModel model) {
        if (model == null || fileListViewModel == null) {
            return;
        }
        Logger.debug("Navigate to parent folder: %s", model.getFileName());
        if (model.isFolder()) {
            Logger.debug("Is folder - go to");
            final FilesPathRequest request = createFolderRequest(model);
            AbstractMainActivity discFragment = getMainActivity();
            if (discFragment != null) {
                // The folder request is run through the request queue. Without a main activity it
                // is built but not passed on.
                discFragment.getRequestQueue().execute(request);
            }
        } else {
            FileListCallbacks fragment = findDiscFragment();
            Logger.debug("Is file - show preview");
            if (fragment != null) {
                fragment.onFileSelected(model);
            } else {
                Logger.warn("Nullable discFragment (SingleListFilesFragment:onFileClick)");
            }
        }
    }

    /**
     * The root view of a parent DiscFragment; any other parent gives null.
     */
    @Override protected View getListContentView() {
        return getParentFragment() instanceof DiscFragment?
                ((DiscFragment) getParentFragment()).getRootView(): null;
    }

    @Override
    protected LiveData getSourceLiveData() {
        return listData;
    }

    /**
     * A sort order change clears the selection, and a view mode change rebuilds the layout. The
     * state and screen observers are added only when a view model exists.
     */
    @Override protected void observeViewModel() {
        if (listData != null) {
            listData.observe(getViewLifecycleOwner(), (Observer<SortOrder>) order -> {
                if (adapter != null) adapter.clearSelection();
            });
        }
        viewModeController.getViewModeLive().observe(getViewLifecycleOwner(), this::applyViewMode);
        if (viewModel == null) return;
        viewModel.getMutableState().observe(getViewLifecycleOwner(), state -> {
            setupRecyclerView();
            FileTreeNode origin = (FileTreeNode) viewModel.findHandler(state.getParentId());
            // The parent id is resolved to its tree node so the adapter can place the items under
            // it.
            adapter.updateItems(state.getMode(), state.getItems(), origin);
            if (emptyView != null) {
                // The empty view is shown only for DirState.EMPTY_DIR and hidden for every other
                // kind.
                emptyView.setVisibility(state.getKind() == DirState.EMPTY_DIR? View.VISIBLE: View.GONE);
            }
            // The footer is hidden once the listing is complete; otherwise it stays as the screen
            // state observer last left it.
            if (state.isComplete()) {
                Logger.debug("Fully fetched");
                adapter.hideFooter(); }
        });
        viewModel.getLiveView().observe(getViewLifecycleOwner(), data -> {
            Logger.debug("BroweableState: %s", data);
            // ERROR shows the error view, READY hides it, and both hide the footer after a delay.
            // WORKING shows the footer, and no other state changes anything.
            if (data == ScreenState.ERROR) {
                View errorView = getErrorView();
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    adapter.hideFooterDelayed();
                }
            } else if (data == ScreenState.READY) {
                if (adapter != null) {
                    adapter.hideFooterDelayed();
                }
                getErrorView().setVisibility(View.GONE);
            } else if (data == ScreenState.WORKING) {
                if (adapter != null) {
                    adapter.showFooter();
                }
            }
        });
    }

    @Override
    protected void handleBackPress() {
        if (fileListViewModel.isEditing()) {
            fileListViewModel.stop();
            // Posted to the view's message queue, so the indicator is switched off after the
            // current work on the main thread.
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
            // A second back press within two seconds closes the app
            final long currentTime = System.nanoTime();
            // getAndSet stores this press and returns the previous one in a single atomic step, so
            // each press is measured against the one just before it.
            final long lastTime = lastBackPressTime.getAndSet(currentTime);
            // The limit is 2,000,000,000 ns, which is 2 s. A press 1.5e9 ns after the last one
            // finishes the activity; a press 3e9 ns after it only shows the toast.
            if (currentTime - lastTime < 2_000_000_000) {
                requireActivity().finish();
            } else {
                final Context context = requireContext();
                Toast.makeText(context, context.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
            }
        } else {
            fileListViewModel.clearSelection();
        }
    }

    @Override
    protected void onItemLongClick(FileLocalModel model) {
        FileListCallbacks discFragment = findDiscFragment();
        final AbstractMainActivity mainActivity = getMainActivity();
        if (discFragment == null || mainActivity == null) {
            return;
        }

        FileDetailsBottomMenu menu = new FileDetailsBottomMenu(
                model,
                this,
                mainActivity.getRequestQueue(),
                adapter
        );
        menu.setActionListener((action, file) -> onFileMenuChoice(
                discFragment,
                menu,
                mainActivity,
                model,
                action,
                file
        ));
        menu.showIn((AppCompatActivity) requireActivity());
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        AbstractMainActivity activity = getMainActivity();
        // The request queue is null when no main activity is available.
        return new FileListAdapter(ViewMode.LIST, activity != null? activity.getRequestQueue(): null);
    }

    @Override
    protected View createEmptyView() {
        return binding.contentLayout;
    }

    @Override
    protected View getErrorView() {
        return binding.errorLayout;
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Scoped to the parent fragment, so every child of that parent shares one view mode.
        return new ViewModelProvider(requireParentFragment())
                .get(ViewModeViewModel.class);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() { return R.layout.fragment_files; }

    @Override public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override public void onResume() {
        // The back callback is re-registered on every resume. A pending loading flag makes the
        // list stop and clears that flag.
        super.onResume();
        resumed = true;
        registerBackCallback();
        if (backCallback2 != null) {
            backCallback2.setEnabled(true);
        }
        // The LiveData value is a Boolean that may be null, so it is checked before it is unboxed.
        if (loadingViewModel.getLoading().getValue() != null && loadingViewModel.getLoading().getValue()) {
            Logger.debug("SentFiles/Refresh on resume");
            viewModel.stop();
            loadingViewModel.hideLoading();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pulling to refresh stops the view model and then turns off the indicator on a posted
        // runnable.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.stop();
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
        });
        // The cast holds because createViewModel returns the FileListController stored in
        // presenter.
        binding.setViewModel((FileListController) viewModel);
        binding.setRefreshHandler(viewModel);
        // The parent's selectedFile argument is opened at most once across all instances, and
        // files of backup origin are skipped without setting the flag.
        if (!selectedFileHandled && getParentFragment() != null &&
                getParentFragment().getArguments() != null) {
            Logger.debug("Has arguments");
            FileLocalModel file = getParentFragment()
                    .getArguments()
                    .getParcelable("selectedFile");

            Logger.debug("File from arguments: %s", file != null);
            if (file != null && isNotBackup(file)) {
                openItem(file);
                selectedFileHandled = true;
            }
        }
        registerBackCallback();
    }

    @Override protected BrowserController createViewModel(Context context, RequestQueue queue) {
        // Builds everything once. Upload and file list view models come from the activity's scope
        // and are shared with the activity's other fragments, and context must be an
        // AbstractMainActivity.
        if (presenter == null) {
            AbstractMainActivity mainActivity = (AbstractMainActivity) context;
            uploadViewModel = new ViewModelProvider(mainActivity).get(UploadViewModel.class);
            fileListViewModel = new ViewModelProvider(mainActivity).get(FileListViewModel.class);
            fileListViewModel.setSelectedPath("SentFilesFragment");
            loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
            // When init returns false, the source is set directly.
            if (!fileListViewModel.init(requireContext(), queue, listData)) {
                fileListViewModel.setFilesSource(listData);
            }
            presenter = new FileListController(uploadViewModel, fileListViewModel);
        }
        return presenter;
    }

    public void navigateTo(NavDirections to) {
        // Navigates with the activity's main nav host, not with a controller owned by this
        // fragment.
        NavController c = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        c.navigate(to);
    }

    @Override
    protected void registerBackCallback() {
        FileListCallbacks callbacks = findDiscFragment();
        if (backCallback2 != null) {
            backCallback2.remove();
        }
        backCallback2 = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An active selection is cleared first, and the delete and select-all buttons are
                // restored.
                if (adapter.isSelectionActive()) {
                    adapter.clearSelection();
                    removeSelectionObserver();
                    if (binding2 != null) {
                        binding2.deleteButton.setVisibility(View.VISIBLE);
                        binding2.selectAllButton.setVisibility(View.GONE);
                    }
                } else if (callbacks == null) {
                    // Disabling itself before forwarding keeps the dispatcher from calling this
                    // same callback again, so the press reaches the next callback or the default
                    // handling. The callback is re-enabled afterwards.
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                } else {
                    handleBackPress();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback2);
    }
}
