/*
 * Shows recently used files as a list inside a parent screen, filling the base list fragment's
 * hooks with a recent-files adapter, a file view model and the shared layout views. newInstance
 * keeps the source LiveData, which the view model receives in start the first time createViewModel
 * runs. The view model's title is copied into this fragment's title LiveData, and its screen state
 * shows or hides the list footer. A long press opens a file-details bottom menu whose choices are
 * routed to the fragment returned by findDiscFragment, to the activity, or to this fragment's own
 * navigation. On resume, a pending activity-wide loading flag triggers a refresh and is then
 * cleared.
 */
package com.talronor.ibard.fragments_v6.disc.files.recent_files;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.FileDetailsBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.tags.LoadingViewModel;

import app.binding.RecyclerLayoutBinding;

import app.files.browser.ScreenState;

import app.files.model.ViewMode;

import app.files.list2.BaseFileAdapter;

import app.files.viewmodel.FileListCallbacks;

import app.files.viewmodel.ViewModeViewModel;

import app.navigation.main.MainFragmentDirections;

import app.recent.RecentFilesAdapter;

import fileviewmodel.FileViewModel;

import java.util.Objects;

import app.model4.FileAction;

import queue.RequestQueue;

import logging.Logger;

public class RecentFilesFragment extends SingleListFilesFragment<RecyclerLayoutBinding> {

    /**
     * Returned by getTitleData; it receives the view model's titles once createViewModel has
     * registered its observer.
     */
    private final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * Cached so repeated createViewModeController calls return the same parent-scoped instance.
     */
    private ViewModeViewModel parentViewModel = null;
    /**
     * Cached so start runs and the observers are registered only the first time createViewModel is
     * called.
     */
    private FileViewModel fileViewModel = null;

    /**
     * Source list data, passed to the view model's start and handed to the base class through
     * getSourceLiveData.
     */
    private LiveData filesLiveData = null;

    public static RecentFilesFragment newInstance(LiveData liveData) {
        RecentFilesFragment recentFilesFragment = new RecentFilesFragment();
        recentFilesFragment.filesLiveData = liveData;
        return  recentFilesFragment;
    }

    private NavController getNavController() {
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    @Override
    public LiveData getTitleData() {
        return title;
    }

    @Override
    protected FileViewModel createViewModel(Context context, RequestQueue selectionBar) {
        // Cached so the observers below are registered once per instance; they follow the
        // fragment's lifecycle, so a recreated view keeps them. Unlike the context argument, the
        // selectionBar argument is passed on.
        if (this.fileViewModel == null) {
            // Scoped to this fragment, so the provider returns the same instance for the
            // fragment's whole life.
            fileViewModel = new ViewModelProvider(this).get(FileViewModel.class);
            fileViewModel.start(requireContext(), selectionBar, filesLiveData);
            // Copies each title the view model emits into this fragment's own title LiveData.
            fileViewModel.getTitle().observe(this, (Observer<String>) title::setValue);

            // Show or hide the list footer according to the screen state
            fileViewModel.getLiveView().observe(this, state -> {
                // ERROR and READY both hide the footer; the null checks cover a state that arrives
                // before the base class has its adapter.
                if (state == ScreenState.ERROR) {
                    if (this.adapter != null) {
                        this.adapter.hideFooterDelayed();
                    }
                }
                else if (state == ScreenState.READY) {
                    if (this.adapter != null) {
                        this.adapter.hideFooterDelayed();
                    }
                }
                else if (state == ScreenState.WORKING) {
                    if (this.adapter != null) {
                        this.adapter.showFooter();
                    }
                }
            });

        }

        return fileViewModel;
    }

    @Override
    protected View getListContentView() {
        if (getParentFragment() instanceof FileListCallbacks) {
            final FileListCallbacks participantFragment = (FileListCallbacks) getParentFragment();
            return participantFragment.getRootView();
        }
        return null;
    }

    @Override
    protected LiveData getSourceLiveData() {
        return this.filesLiveData;
    }

    @Override
    protected void onItemLongClick(final FileLocalModel file) {
        // Both the callbacks fragment and the main activity are required; if either is missing,
        // the long press is ignored and no menu opens.
        final FileListCallbacks findDiscFragment = findDiscFragment();

        final AbstractMainActivity activity = getMainActivity();

        if (findDiscFragment == null || activity == null) {
            return;
        }


        // Unlike the favourites menu, this menu also receives the list adapter.
        FileDetailsBottomMenu menu = new FileDetailsBottomMenu(file, this, activity.getRequestQueue(), adapter);
        menu.setActionListener(
                (action, fileLocalModel) -> onBottomMenuChoice(
                        findDiscFragment, menu, activity, action, fileLocalModel
                )
        );

        menu.showIn((AppCompatActivity) requireActivity());
    }

    /**
     * COPY, MOVE, RETENTION and ADD_COMMENT navigate but leave the menu open, as do the favourite
     * toggles, which only refresh or reload the menu's data. DETAILS is handed to onFolderOpened
     * rather than to a navigation action.
     */
    private void onBottomMenuChoice(FileListCallbacks findDiscFragment, FileDetailsBottomMenu menu, AbstractMainActivity activity, FileAction action, FileLocalModel file) {
        Logger.d("onChooseListenerBottomFileDetailsMenu");
        switch (action) {
            case COPY:{
                // Navigates only while the main fragment is the current destination;
                // requireNonNull throws if the controller has none.
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toFileCopyFragment(file));
                }
                break;
            }
            case MOVE:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toFileMoveFragment(file));
                }
                break;
            }
            case EXPORT:{
                findDiscFragment.onFileOpened(file);
                menu.dismiss();
                break;
            }
            case ADD_TO_OFFLINE:{
                menu.dismiss();
                activity.getOfflineFileActions().addToOffline(file,activity);
                break;
            }
            case RETENTION:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toRetentionFragment(file));
                }
                break;
            }
            case ADD_COMMENT:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toAddCommentFragment(file));
                }
                break;
            }
            case TAGS: {
                // Here the menu is dismissed before the destination check, so it closes even if
                // that check throws.
                menu.dismiss();
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toEditTagsFragment(file));
                }
                break;
            }
            case DETAILS: {
                findDiscFragment.onFolderOpened(file);
                menu.dismiss();
                break;
            }
            case CATEGORY:{
                menu.dismiss();
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    findDiscFragment.navigateTo(MainFragmentDirections.toCategoryFragment(file));
                }
                break;
            }
            case SHARE_LINK:{
                menu.dismiss();
                activity.showShareLinkMenu(file);
                break;
            }
            case SHARE_IN_SERVICE: {
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    // Goes through this.navigateTo(), so a failure is logged instead of thrown,
                    // unlike the findDiscFragment.navigateTo() calls above.
                    navigateTo(MainFragmentDirections.toShareInServiceFragment(file));
                }
                menu.dismiss();
                break;
            }
            case DELETE: {
                // Uses the base class's viewModel field, which holds the instance returned by
                // createViewModel.
                viewModel.deleteItem(file, requireActivity(), getView());
                menu.dismiss();
                break;
            }
            case CHANGE_NAME:{
                findDiscFragment.onRenameRequested(file);
                menu.dismiss();
                break;
            }
            // The favourite toggles leave the list untouched; a recent file stays listed whether
            // or not it is a favourite.
            case FAVORITE_ADD: {
                menu.refreshData();
                break;
            }
            case FAVORITE_REMOVE: {
                menu.reloadData();
                break;
            }
        }
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        // Builds a new adapter on every call, unlike the favourites list, which reuses one adapter
        // per view; the request queue is null when there is no main activity.
        return new RecentFilesAdapter(
                ViewMode.LIST,
                getMainActivity() != null ? getMainActivity().getRequestQueue() : null
        );
    }

    @Override
    protected View createEmptyView() {
        return this.binding.contentLayout;
    }

    @Override
    protected View getErrorView() {
        return this.binding.errorLayout;
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Scoped to the parent fragment and cached after the first lookup; requireParentFragment
        // throws if there is no parent.
        if (this.parentViewModel == null) {
            parentViewModel = new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
        }
        return parentViewModel;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return this.binding.recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activity-scoped, so this loading flag is shared with every fragment that asks the
        // activity's provider for it; a null or false value skips the refresh.
        final LoadingViewModel loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        if (loadingViewModel.getLoading().getValue() != null) {
            if (loadingViewModel.getLoading().getValue()) {
                Logger.d("RecentFiles/Refresh on resume");
                this.viewModel.refresh();
                // Cleared after the refresh so the next resume does not refresh again unless the
                // flag is set once more.
                loadingViewModel.hideLoading();
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh asks the view model to refresh, then clears the spinner on the next
        // message-loop pass instead of waiting for the result.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.refresh();
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
        });

        // The binding receives the view model both as its bound model and as the refresh handler.
        this.binding.setViewModel((FileViewModel) viewModel);
        this.binding.setRefreshHandler(viewModel);
    }

    /**
     * Navigation errors, such as an action that is not valid from the current destination, are
     * logged instead of thrown.
     */
    public void navigateTo(NavDirections directions) {
        try {
            getNavController().navigate(directions);
        } catch (Exception e) {
            Logger.e(e, "navigateTo");
        }
    }
}
