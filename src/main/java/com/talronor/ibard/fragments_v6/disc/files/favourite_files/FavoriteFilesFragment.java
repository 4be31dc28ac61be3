/*
 * Shows the user's favourite files as a list inside a parent screen, filling the base list
 * fragment's hooks with its own adapter, view model and layout views. newInstance stores the host
 * callbacks and the source LiveData, and the view model receives that LiveData in init.
 * onViewCreated creates the adapter before delegating to super, and createAdapter only returns
 * that field. The view model's title is copied into this fragment's title LiveData, and its screen
 * state shows or hides the list footer. A long press opens a bottom menu whose choices go through
 * onBottomMenuChoice; a file unfavourited from that menu is removed from the list once the menu
 * closes.
 */
package com.talronor.ibard.fragments_v6.disc.files.favourite_files;

import favorites.FavoriteFilesAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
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
import com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.binding.RecyclerLayoutBinding;

import app.files.browser.ScreenState;

import app.files.model.ViewMode;

import app.files.list2.BaseFileAdapter;

import app.favorites.FavoritesViewModel;

import app.files.viewmodel.FileListCallbacks;

import app.files.viewmodel.ViewModeViewModel;

import app.navigation.main.MainFragmentDirections;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model4.FileAction;

import queue.RequestQueue;

import logging.Logger;

public class FavoriteFilesFragment extends SingleListFilesFragment<RecyclerLayoutBinding> {

    /**
     * Returned by getTitleData and filled by observing the view model's title, so it stays empty
     * until createViewModel has registered that observer.
     */
    private final MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Created anew in each onViewCreated and returned by createAdapter; it is also where a file is
     * removed after being unfavourited from the bottom menu.
     */
    private FavoriteFilesAdapter listController;
    /**
     * Set only through newInstance, so the EXPORT and CHANGE_NAME choices, which call it, need a
     * fragment built by that factory.
     */
    private FileListCallbacks host;
    private FavoritesViewModel favoritesViewModel;
    /**
     * The view lifecycle owner the observers were last registered with; a new view brings a new
     * owner, and that difference makes createViewModel register the observers again.
     */
    private LifecycleOwner observedViewOwner;

    /**
     * Source list data, passed to the view model in init and handed to the base class through
     * getSourceLiveData.
     */
    private LiveData filesLiveData = null;

    public static FavoriteFilesFragment newInstance(FileListCallbacks host, final LiveData liveData) {
        FavoriteFilesFragment favoriteFilesFragment = new FavoriteFilesFragment();
        favoriteFilesFragment.setHost(host);
        favoriteFilesFragment.filesLiveData = liveData;
        return favoriteFilesFragment;
    }

    private void setHost(FileListCallbacks host) {
        this.host = host;
    }


    /**
     * Looks up the navigation host through the activity rather than this fragment, so the
     * destination checks below run against the activity-level graph.
     */
    private NavController getNavController() {
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    @Override
    public LiveData getTitleData() {
        return title;
    }
    @Override
    protected FavoritesViewModel createViewModel(Context context, RequestQueue selectionBar) {
        // Cached once per instance; the observers below are registered once per view. getViewLifecycleOwner()
        // throws IllegalStateException before the view exists, so this must not be called earlier.
        // The context and selectionBar arguments are not used; the activity must be an
        // AbstractMainActivity or the cast throws.
        if (favoritesViewModel == null) {
            // Scoped to this fragment, so the same instance is returned for as long as the
            // fragment lives, across view recreation.
            favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
            favoritesViewModel.init(requireContext(), ((AbstractMainActivity) requireActivity()).getRequestQueue(), this, filesLiveData);
        }
        if (observedViewOwner != getViewLifecycleOwner()) {
            observedViewOwner = getViewLifecycleOwner();

            // Copies each title the view model emits into this fragment's own title LiveData,
            // which getTitleData exposes.
            favoritesViewModel.getTitle().observe(getViewLifecycleOwner(), (Observer<String>) title::setValue);

            // Show or hide the list footer according to the screen state
            favoritesViewModel.getLiveView().observe(getViewLifecycleOwner(), state -> {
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


        return favoritesViewModel;
    }

    @Override
    protected View getListContentView() {
        // Returns the parent's root view only when the parent implements FileListCallbacks;
        // otherwise null.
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


        AbstractMainActivity activity = getMainActivity();

        FavouriteFileDetailsBottomMenu menu = new FavouriteFileDetailsBottomMenu(file, this, activity.getRequestQueue());

        // Written by the action listener and read by the dismiss listener, so the last favourite
        // toggle before the menu closes decides the outcome. For example, FAVORITE_REMOVE followed
        // by FAVORITE_ADD leaves it false and the file stays listed. An AtomicBoolean serves as a
        // mutable holder, because the lambdas can only capture effectively final locals.
        final AtomicBoolean removedFromFavorites = new AtomicBoolean(false);
        menu.setDismissListener(
                () -> {
                    if (removedFromFavorites.get()) {
                        // The row is removed only on dismissal, so the user can toggle the
                        // favourite back and forth in the open menu without the list changing
                        // underneath it.
                        listController.removeFile(file);
                    }
                }
        );


        menu.setActionListener(

                (action, fileLocalModel) -> onBottomMenuChoice(
                        activity,
                        menu,
                        removedFromFavorites,
                        action,
                        fileLocalModel
                )
        );
        menu.showIn((AppCompatActivity) requireActivity());
    }



    /**
     * Handles one bottom-menu choice; COPY, MOVE, RETENTION and ADD_COMMENT do nothing here. Each
     * navigation choice navigates only while the main fragment is the current destination, then
     * dismisses the menu either way; requireNonNull throws if the controller has no current
     * destination.
     */
    private void onBottomMenuChoice(AbstractMainActivity activity, FavouriteFileDetailsBottomMenu menu, AtomicBoolean removedFromFavorites, FileAction action, FileLocalModel file) {
        Logger.d("onChooseListenerBottomFileDetailsMenu");
        // Casts the base class's viewModel field to the type createViewModel returns.
        final FavoritesViewModel viewModel = (FavoritesViewModel) this.viewModel;
        switch (action) {
            case COPY:
                break;
            case MOVE:
                break;
            case EXPORT:{
                host.onFileOpened(file);
                break;
            }
            case ADD_TO_OFFLINE:{
                if (activity != null) {
                    activity.getOfflineFileActions().addToOffline(file,activity);
                }
                break;
            }
            case RETENTION:
                break;
            case ADD_COMMENT:
                break;
            case TAGS:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    navigateTo(MainFragmentDirections.toEditTagsFragment(file));
                }
                menu.dismiss();
                break;
            }
            case DETAILS:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    navigateTo(MainFragmentDirections.toFileDetailsFragment(file));
                }
                menu.dismiss();
                break;
            }
            case CATEGORY:{
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    navigateTo(MainFragmentDirections.toCategoryFragment(file));
                }
                menu.dismiss();
                break;
            }
            case SHARE_LINK:{
                activity.showShareLinkMenu(file);
                break;
            }
            case SHARE_IN_SERVICE: {
                if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    navigateTo(MainFragmentDirections.toShareInServiceFragment(file));
                }
                menu.dismiss();
                break;
            }
            case DELETE: {
                // Passes the activity and this fragment's current view to the view model's delete;
                // the menu is closed afterwards.
                viewModel.deleteItem(file, requireActivity(), getView());
                menu.dismiss();
                break;
            }
            case CHANGE_NAME:{
                host.onRenameRequested(file);
                menu.dismiss();
                break;
            }
            // The favourite toggles keep the menu open, refresh or reload its data, and only
            // record the latest state for the dismiss listener.
            case FAVORITE_ADD:
                menu.refreshData();
                removedFromFavorites.set(false);
                break;
            case FAVORITE_REMOVE:
                menu.reloadData();
                removedFromFavorites.set(true);
                break;
        }
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        return this.listController;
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
        // Scoped to the parent fragment, so lists under the same parent share one view-mode
        // instance; requireParentFragment throws if there is no parent.
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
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
    public void onResume() {
        Logger.d("FavoriteFilesFragment: onResume() called");
        super.onResume();
        final FragmentActivity activity = requireActivity();
        // Outside an AbstractMainActivity, resuming does nothing beyond super.
        if (activity instanceof AbstractMainActivity) {
            // Call init() to ensure observer is registered, even if ViewModel was already created
            this.viewModel = createViewModel(getContext(), ((AbstractMainActivity)activity).getRequestQueue());
            if (this.viewModel != null) {
                Logger.d("FavoriteFilesFragment: Calling init() to ensure observer is registered");
            ((FavoritesViewModel) viewModel).init(requireContext(), ((AbstractMainActivity) requireActivity()).getRequestQueue(), this, filesLiveData);
            }
            // A non-null state means data has been loaded at least once, so resuming asks for a
            // refresh; before any state exists, no refresh is requested.
            final boolean hasFiles = this.viewModel.getMutableState().getValue() != null;
            Logger.d("FavoriteFilesFragment: onResume() - viewModel.getFiles().getValue() != null = %b", hasFiles);
            if (hasFiles) {
                Logger.d("FavoriteFilesFragment: Calling viewModel.notifyCurrentDirIsDirty()");
                this.viewModel.refresh();
            } else {
                Logger.d("FavoriteFilesFragment: Skipping notifyCurrentDirIsDirty() - no data yet");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Built before super.onViewCreated so that createAdapter already returns this view's
        // adapter; the request queue is null when there is no main activity.
        this.listController = new FavoriteFilesAdapter(
                ViewMode.LIST,
                getMainActivity() != null ? getMainActivity().getRequestQueue() : null
        );
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh asks the view model to refresh, then clears the spinner on the next
        // message-loop pass instead of waiting for the result.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.refresh();
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
        });

        // The binding receives the view model both as its bound model and as the refresh handler.
        this.binding.setViewModel((FavoritesViewModel) viewModel);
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
