/*
 * Shows the backup file list inside a disc parent fragment and passes user actions on to that
 * parent or to navigation. newInstance stores a source LiveData, and createViewModel hands it to
 * the file list view model. That view model's title is relayed into emptyLiveData, and its screen
 * state shows or hides the adapter footer. Tapping a folder queues a path request whose callback
 * updates the view model, while a long press opens a details bottom menu whose choices go to the
 * disc fragment or the activity's nav controller. A back callback, registered on view creation and
 * again on resume, clears any selection first, then hands the press to handleBackPress or the
 * activity.
 */
package com.talronor.ibard.fragments_v6.disc.files.backup_files;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.ibard.fragments_v6.disc.DiscFragment;
import com.talronor.ibard.fragments_v6.disc.files.sent_files.SentFilesFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.BackupFileDetailsBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.tags.LoadingViewModel;

import app.binding.RecyclerLayoutBinding;

import app.files.request.BackupFilesRequest;

import app.files.list.FileListViewModel;

import app.files.viewmodel.FileListCallbacks;

import app.files.viewmodel.ViewModeViewModel;

import app.files.browser.ScreenState;

import app.files.model.ViewMode;

import app.files.list2.BaseFileAdapter;

import app.navigation.main.MainFragmentDirections;

import app.model4.FileAction;

import api.ApiCallback;

import logging.Logger;

import queue.RequestQueue;

import java.util.Objects;

import java.util.List;

/**
 * Backup-files list shown inside a disc fragment. The list's title reaches callers through
 * emptyLiveData, so getTitleData has something to return before the view model exists.
 */
public class BackupFilesFragment extends SingleListFilesFragment<RecyclerLayoutBinding> {

    /**
     * Receives every title value once createViewModel has run. Until then it stays unset and is
     * what getTitleData returns.
     */
    private final MutableLiveData emptyLiveData = new MutableLiveData();
    /**
     * Set only by newInstance; a fragment built any other way, such as through the no-argument
     * constructor, keeps null here.
     */
    private LiveData sourceLiveData = null;
    /**
     * Null until createViewModel runs; getTitleData and navigateToParentFolder check for that
     * before using it.
     */
    private FileListViewModel filesViewModel = null;
    /**
     * Taken from the activity's ViewModelProvider, so its loading flag is shared with other owners
     * in the same activity; set in createViewModel and read in onResume.
     */
    private LoadingViewModel loadingViewModel;
    /**
     * Replaced on every registerBackCallback call; the previous one is removed first, so only one
     * from this fragment stays attached.
     */
    protected OnBackPressedCallback backPressedCallback;

    /**
     * The source is kept in a field rather than in the arguments Bundle.
     */
    public static BackupFilesFragment newInstance(LiveData sourceLiveData) {
        BackupFilesFragment instance = new BackupFilesFragment();
        instance.sourceLiveData = sourceLiveData;
        return instance;
    }

    private NavController getNavController() {
        // Looks up the activity's main nav host rather than this fragment's own, so the
        // destination checks below compare against that graph.
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    @Override
    public LiveData getTitleData() {
        // Before createViewModel runs, callers get emptyLiveData, which later receives the same
        // titles. After that, they get the view model's title directly.
        return filesViewModel != null ? filesViewModel.getTitle() : emptyLiveData;
    }

    /**
     * Does nothing for a null file or before the view model exists. A folder pushes a path request
     * onto the request queue. A plain file is handed to the disc fragment for preview.
     */
    public void navigateToParentFolder(FileLocalModel file) {
        if (file == null || filesViewModel == null) {
            return;
        }
        Logger.d("Navigate to parent folder: %s", file.getFileName());
        if (file.isFolder()) {
            Logger.d("Is folder - go to");
            BackupFilesRequest request = buildPathRequest(file);
            // The request is queued only while a main activity is available; otherwise the tap
            // does nothing.
            if (getMainActivity() != null)
                getMainActivity().getRequestQueue().add(request);
        } else {
            Logger.d("Is file - show preview");
            FileListCallbacks discFragment = findDiscFragment();
            if (discFragment != null) {
                discFragment.onFileSelected(file);
            } else {
                Logger.e("Nullable discFragment (SingleListFilesFragment:onFileClick)");
            }
        }
    }


    /**
     * Builds and wires the view model only on the first call. Later calls return the same
     * instance, so the observers below are never added twice. The observers use the fragment's
     * lifecycle, so they outlive a recreated view.
     */
    @Override
    protected FileListViewModel createViewModel(Context context, RequestQueue rq) {
        if (filesViewModel == null) {
            // Scoped to this fragment, so the same instance comes back for this fragment but is
            // not shared with sibling fragments.
            filesViewModel = new ViewModelProvider(this).get(FileListViewModel.class);
            filesViewModel.initialize(requireContext(), rq, sourceLiveData);
            // Copies each title into emptyLiveData, so anyone who took it from getTitleData before
            // this point still sees updates.
            filesViewModel.getTitle().observe(this, emptyLiveData::setValue);
            loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
            // WORKING shows the footer, while READY and ERROR hide it after a delay; any other
            // state leaves it unchanged. The adapter checks cover states that arrive before an
            // adapter exists.
            filesViewModel.getLiveView().observe(this, listScreenState -> {
                if (listScreenState == ScreenState.ERROR) {
                    if (adapter != null) {
                        adapter.hideFooterDelayed();
                    }
                } else if (listScreenState == ScreenState.READY) {
                    if (adapter != null) {
                        adapter.hideFooterDelayed();
                    }
                } else if (listScreenState == ScreenState.WORKING) {
                    if (adapter != null) {
                        adapter.showFooter();
                    }
                }
            });
        }

        return filesViewModel;
    }

    @Override
    protected View getListContentView() {
        // Returns null when the parent is missing or is not a DiscFragment.
        return getParentFragment() instanceof DiscFragment ? ((DiscFragment) getParentFragment()).getRootView() : null;
    }

    @Override
    protected LiveData getSourceLiveData() {
        return sourceLiveData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    protected void handleBackPress() {
        // In editing mode, work is stopped and the press counts toward the double-press exit.
        // Otherwise only the selection is cleared.
        if (filesViewModel.isEditing()) {
            filesViewModel.stop();
            // post defers the spinner reset to the view's message queue rather than running it
            // inline.
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
            // The value comes from System.nanoTime, so the limit below is two seconds in
            // nanoseconds. getAndSet stores this press and returns the previous one. For example,
            // presses at 1.0 s and 2.5 s differ by 1.5e9, below 2e9, so the activity finishes.
            // Presses at 1.0 s and 3.5 s show the toast instead.
            long currentMillis = System.nanoTime();
            // A second back press within two seconds closes the app
            if (currentMillis - lastBackPressTime.getAndSet(currentMillis) < 2000000000L) {
                requireActivity().finish();
            } else {
                Context context = requireContext();
                Toast.makeText(context, context.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
            }
        } else {
            filesViewModel.clearSelection();
        }
    }

    @Override
    protected void onItemLongClick(FileLocalModel fileLocalModel) {
        FileListCallbacks discFragment = findDiscFragment();
        AbstractMainActivity mainActivity = getMainActivity();
        // Menu choices reach both the disc fragment and the activity, so the long press is ignored
        // unless both are present.
        if (discFragment != null && mainActivity != null) {
            BackupFileDetailsBottomMenu detailsBottomMenu = new BackupFileDetailsBottomMenu(fileLocalModel, this, mainActivity.getRequestQueue(), adapter);
            detailsBottomMenu.setOnFileActionListener((it, model) -> handleDetailsMenuChoice(discFragment, detailsBottomMenu, mainActivity, it, model));
            detailsBottomMenu.showIn((AppCompatActivity) requireActivity());
        }
    }

    /**
     * Navigation choices run only when the activity's nav controller is at mainFragment.
     * requireNonNull throws NullPointerException if the controller has no current destination.
     * EXPORT, CHANGE_NAME and DETAILS all go through the disc fragment's own callbacks.
     */
    private void handleDetailsMenuChoice(FileListCallbacks discFragment, BackupFileDetailsBottomMenu detailsBottomMenu, AbstractMainActivity mainActivity, FileAction it, FileLocalModel model) {
        Logger.d("onChooseListenerBottomFileDetailsMenu");
        switch (it) {
            case EXPORT:
                discFragment.onFileOpened(model);
                detailsBottomMenu.dismiss();
                break;
            case ADD_TO_OFFLINE:
                detailsBottomMenu.dismiss();
                mainActivity.getOfflineFileActions().addToOffline(model, mainActivity);
                break;
            case CHANGE_NAME:
                discFragment.onRenameRequested(model);
                detailsBottomMenu.dismiss();
                break;
            case DELETE:
                // Deletion goes through the inherited viewModel, passing the activity and this
                // fragment's current view.
                viewModel.deleteItem(model, requireActivity(), getView());
                detailsBottomMenu.dismiss();
                break;
            case DETAILS:
                discFragment.onFolderOpened(model);
                detailsBottomMenu.dismiss();
                break;
            case TAGS:
                detailsBottomMenu.dismiss();
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toEditTagsFragment(model));
                }
                break;
            case CATEGORY:
                detailsBottomMenu.dismiss();
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toCategoryFragment(model));
                }
                break;
            case RETENTION:
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toRetentionFragment(model));
                }
                break;
            case ADD_COMMENT:
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toAddCommentFragment(model));
                }
                break;
            case MOVE:
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toFileMoveFragment(model));
                }
                break;
            case COPY:
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    discFragment.navigateTo(MainFragmentDirections.toFileCopyFragment(model));
                }
                break;
            case SHARE_IN_SERVICE:
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    // Unlike the other navigation choices, this one uses this fragment's
                    // navigateTo, which logs any navigation exception and does not rethrow it.
                    navigateTo(MainFragmentDirections.toShareInServiceFragment(model));
                }
                detailsBottomMenu.dismiss();
                break;
            case SHARE_LINK:
                detailsBottomMenu.dismiss();
                mainActivity.showShareLinkMenu(model);
                break;
            case FAVORITE_ADD:
                // Both favorite choices are delegated to the menu's own methods and do not dismiss
                // it here.
                detailsBottomMenu.onRetryClicked();
                break;
            case FAVORITE_REMOVE:
                detailsBottomMenu.onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        return new BackupFilesAdapter(ViewMode.LIST);
    }

    @Override
    protected View getErrorView() {
        return binding.errorLayout;
    }

    @Override
    protected View createEmptyView() {
        return binding.contentLayout;
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Scoped to the parent fragment, so every child of the same parent shares one view-mode
        // controller.
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to the view lifecycle, so it is redone on resume and the new
        // callback is explicitly enabled.
        registerBackCallback();
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(true);
        }
        // getValue can be null before any value is posted. The null check avoids unboxing it. If
        // loading is still flagged on resume, list work is stopped and the shared indicator
        // hidden.
        if (loadingViewModel.getLoading().getValue() != null && loadingViewModel.getLoading().getValue()) {
            Logger.d("BackupFiles/Refresh on resume");
            filesViewModel.stop();
            loadingViewModel.hideLoading();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh stops the inherited viewModel and resets the spinner through a post.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.stop();
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
        });
        binding.setViewModel(filesViewModel);
        // The same view model serves as the layout's data source and its refresh handler.
        binding.setRefreshHandler(filesViewModel);
        registerBackCallback();
        // selectedFileHandled is a static flag on another class, so the parent's selectedFile
        // argument is acted on only while it is false. Example: the parent's arguments carry a
        // folder, a path request is queued and the flag set, and later view creations skip this
        // block.
        if (!SentFilesFragment.selectedFileHandled) {
            if (getParentFragment() != null && getParentFragment().getArguments() != null) {
                Logger.d("Has arguments");
                FileLocalModel selectedFile = getParentFragment().getArguments().getParcelable("selectedFile");
                Logger.d("File from arguments: %s", selectedFile != null);
                if (selectedFile != null) {
                    navigateToParentFolder(selectedFile);
                    SentFilesFragment.selectedFileHandled = true;
                }
            }
        }

    }

    /**
     * On success, the response is treated as a List, the files are moved relative to the model,
     * and work is stopped. On error, the model is deleted from the view model and work is stopped.
     * Cancel only logs.
     */
    private BackupFilesRequest buildPathRequest(final FileLocalModel model) {
        BackupFilesRequest pathRequest = new BackupFilesRequest(model.getFileId());
        pathRequest.setCallback(new ApiCallback() {
            // Not an override; it is reached only through onSuccess.
            public void handleFiles(List filesList) {
                filesViewModel.moveFiles(filesList, model);
                filesViewModel.stop();
            }

            @Override
            public void onCancel() {
                Logger.info("GetFilesPathRequest cancelled");
            }

            @Override
            public void onError(Throwable t) {
                Logger.error(t, "GetFilesPathRequest error");
                filesViewModel.deleteFile(model);
                filesViewModel.stop();
            }

            @Override
            public void onSuccess(Object response) {
                handleFiles((List) response);
            }
        });

        return pathRequest;
    }

    public void navigateTo(NavDirections navDirections) {
        // Any exception from navigate, for example an action the current destination lacks, is
        // logged and swallowed.
        try {
            NavController navController = getNavController();
            navController.navigate(navDirections);
        } catch (Exception ex) {
            Logger.error(ex, "navigateTo");
        }
    }

    @Override
    protected void registerBackCallback() {
        // The disc fragment is looked up once and captured by the callback, so a later change of
        // parent is seen only after the next registration.
        FileListCallbacks discFragment = findDiscFragment();
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leaving selection mode takes priority over the normal back handling
                if(adapter.isSelectionActive()){
                    adapter.clearSelection();
                    removeSelectionObserver();
                    // binding2 may be null, in which case only the adapter selection and observer
                    // are reset.
                    if(binding2 != null){
                        binding2.deleteButton.setVisibility(View.VISIBLE);
                        binding2.selectAllButton.setVisibility(View.GONE);
                    }
                    return;
                }
                // Without a disc fragment the press is passed on to the activity's default back.
                if (discFragment == null) {
                   // The callback disables itself before forwarding so the dispatcher skips it and
                   // does not call it again recursively. It re-enables itself afterwards.
                   setEnabled(false);
                   requireActivity().getOnBackPressedDispatcher().onBackPressed();
                   setEnabled(true);
                } else {
                    handleBackPress();
                }
            }
        };

        // Bound to the view lifecycle owner, so the dispatcher drops the callback when this
        // fragment's view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }
}
