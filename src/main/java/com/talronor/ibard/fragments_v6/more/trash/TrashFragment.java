/*
 * Shows trashed files as a list-only screen, on the shared single-list base, with long-click
 * selection turned off. Tapping a row's menu button opens a bottom menu whose actions navigate to
 * file details, navigate to restore, or hand the file to FileDeleteViewModel for a confirmed
 * permanent delete. That view model is created once by createViewModel and then bound into the
 * layout in onViewCreated; both that binding and the stop call in onCreateView need
 * createViewModel to have run first. A swipe gesture, or returning to the view after onPause,
 * calls stop on that view model.
 */
package com.talronor.ibard.fragments_v6.more.trash;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.model4.FileAction;
import app.databinding.ToolbarTrashBinding;
import app.databinding.TrashFragmentBinding;
import app.exceptions.UnsupportedActionException;
import app.files.actions.FileDeleteViewModel;
import app.files.browser.BrowserController;
import app.files.browser.ScrollDirection;
import app.files.list2.BaseFileAdapter;
import app.files.model.UploadState;
import app.files.model.ViewMode;
import app.files.state.FileTreeNode;
import app.files.ui.FileActionListener;
import app.files.viewmodel.ViewModeViewModel;
import queue.RequestQueue;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.custom_views.bottom_menu.BottomSortMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomTrashDetailsMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Collection;

public class TrashFragment extends SingleListFilesFragment<TrashFragmentBinding> {

    /**
     * Returned by getTitleData. Nothing in this class changes it after construction.
     */
    private final MutableLiveData<String> titleData = new MutableLiveData<>("XXX trash XXX");

    /**
     * Set by onPause and cleared by the next onCreateView, so stop runs once per leave-and-return
     * and never on the first view creation.
     */
    private boolean refreshPending = false;
    /**
     * Assigned only in createViewModel, scoped to this fragment through ViewModelProvider(this),
     * and reused for later calls.
     */
    private FileDeleteViewModel filesViewModel;
    /**
     * Built in onCreate in LIST mode, because TrashFilesAdapter throws for grid holders; null
     * before onCreate.
     */
    private TrashFilesAdapter trashAdapter;

    @Override
    public LiveData<?> getTitleData() {
        return titleData;
    }

    /**
     * Inflates a new toolbar with no parent on every call; its restore icon only triggers the
     * activity's back press.
     */
    @Override
    public View getListContentView() {
        ToolbarTrashBinding toolbarBinding = ToolbarTrashBinding.inflate(LayoutInflater.from(getContext()));
        toolbarBinding.iconRestore.setOnClickListener(v -> requireActivity().onBackPressed());
        return toolbarBinding.getRoot();
    }

    @Nullable
    @Override
    protected LiveData<?> getSourceLiveData() {
        return null;
    }

    @Override
    protected void setAdapterListener() {
        // trashAdapter is created in onCreate, so this must not run before onCreate.
        trashAdapter.setListener(new FileActionListener() {
            @Override
            public void onSelectionChanged(Collection selection, int deltaItems) {
            }

            @Override
            public void onStatusClick(FileLocalModel model, UploadState playClicked) {
            }

            @NonNull
            @Override
            public ScrollDirection createDetailsHolder(FileLocalModel model, @NonNull FileTreeNode fileTreeNode) {
                return ScrollDirection.NONE;
            }

            // The menu is titled with the file's name and keeps the model, which comes back as
            // selectedFile in onAction.
            @Override
            public void onActionClick(FileLocalModel model) {
                final BottomTrashDetailsMenu menu = new BottomTrashDetailsMenu(model.getName(), model);
                menu.setActionListener(new BottomTrashDetailsMenu.TrashActionListener() {
                    @Override
                    public void onAction(FileAction action, FileLocalModel selectedFile) {
                        switch (action) {
                            // Only RESTORE dismisses the menu here. DETAILS leaves it open;
                            // PERMANENT_DELETE asks for confirmation first.
                            case DETAILS -> {
                                TrashFragmentDirections.ActionToFileDetails directions = TrashFragmentDirections.toFileDetails(selectedFile);
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
                            }
                            case RESTORE -> {
                                TrashFragmentDirections.ActionToTrashRestore directions = TrashFragmentDirections.toTrashRestore(selectedFile);
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
                                menu.dismiss();
                            }
                            // Hands the file, activity and root view to the view model, which asks
                            // before deleting; binding must still exist when this runs.
                            case PERMANENT_DELETE -> filesViewModel.confirmDelete(selectedFile, requireActivity(), binding.getRoot());
                        }
                    }
                });
                // The cast needs the host to be an AppCompatActivity, otherwise it throws
                // ClassCastException.
                menu.showIn((AppCompatActivity) requireActivity());
            }
        });
    }

    /**
     * Long-click selection is switched off in onCreate, and any long click that still arrives here
     * throws.
     */
    @Override
    protected void onItemLongClick(FileLocalModel file) {
        throw new UnsupportedActionException();
    }

    /**
     * Returns the instance made in onCreate, so the base class gets null if it asks before
     * onCreate.
     */
    @Override
    protected BaseFileAdapter createAdapter() {
        return trashAdapter;
    }

    @Override
    protected View createEmptyView() {
        return binding.container;
    }

    @Override
    protected View getErrorView() {
        return binding.emptyState;
    }

    /**
     * Scoped to the parent fragment, so view-mode state is shared with it; requireParentFragment
     * throws if this fragment is not nested.
     */
    @Override
    protected ViewModeViewModel createViewModeController() {
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
    }

    @NonNull
    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * The adapter must exist before setAdapterListener or createAdapter runs; LIST mode is
     * required by the adapter's grid restriction.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trashAdapter = new TrashFilesAdapter(ViewMode.LIST);
        trashAdapter.setLongClickSelectEnabled(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only refresh if we really left this screen
        if (refreshPending) {
            filesViewModel.stop();
            refreshPending = false;
        }

        return binding.getRoot();
    }

    /**
     * Marks that the screen was left so the next onCreateView, run when the view is rebuilt, calls
     * stop.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshPending = true;
    }

    /**
     * setEntry and setItem both receive the same FileDeleteViewModel, so the layout reads it under
     * two variable names.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setFragment(this);
        binding.setViewModel(createViewModeController());
        binding.setEntry(filesViewModel);

        // The spinner is cleared in a posted runnable, so it turns off after the current callback
        // returns rather than inside it.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            filesViewModel.stop();
            binding.swipeRefresh.post(() -> {
                binding.swipeRefresh.setRefreshing(false);
            });
        });

        binding.setItem(filesViewModel);
    }

    /**
     * Creates and initializes the view model only on the first call; later calls return the same
     * instance and ignore the new context and queue.
     */
    @Override
    protected BrowserController createViewModel(Context context, RequestQueue queue) {
        if (filesViewModel == null) {
            filesViewModel = new ViewModelProvider(this).get(FileDeleteViewModel.class);
            filesViewModel.initialize(context, queue);
        }
        return filesViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trash;
    }

    /**
     * Bound from the layout; opens the sort menu seeded with the view model's current sort order.
     */
    public void onSortClicked(View view) {
        BottomSortMenu menu = new BottomSortMenu(filesViewModel.getSortOrder());
        menu.showIn((AppCompatActivity) requireActivity());
    }
}
