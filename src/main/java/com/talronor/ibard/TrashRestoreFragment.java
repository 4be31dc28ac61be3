/*
 * List screen for restoring an item from the trash, built on SingleListFilesFragment by supplying
 * its views, adapter and view models. onCreate reads the file from the navigation arguments. When
 * the model is idle, retry loads the folder by that file's id, goes up one destination and reports
 * the outcome in a snackbar. A FileListViewModel created once in createViewModel serves as the
 * browser controller, is bound to the layout and drives back-button handling.
 */
package com.talronor.ibard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FileListDialogBinding;
import app.databinding.ToolbarTrashRestoreBinding;

import app.files.browser.BrowserController;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.viewmodel.ViewModeViewModel;
import app.ui.ListViewHelper;

import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.ibard.fragments_v6.disc.DiscFileAdapter;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import queue.RequestQueue;

import app.ui2.TrashRestoreFragmentArgs;

public class TrashRestoreFragment extends SingleListFilesFragment<FileListDialogBinding> {

    private FileLocalModel file = null;
    private FileListViewModel viewModel2 = null;
    private DiscFileAdapter listPresenter = null;
    /**
     * Backs getTitleData. It keeps this initial value, since nothing here posts another.
     */
    private final MutableLiveData title = new MutableLiveData("XXX trash restore XXX");

    @Override
    public LiveData getTitleData() {
        return title;
    }

    @Override
    public View getListContentView() {
        // Inflates a new header on every call. Its restore icon hands the press to the activity's
        // back handling.
        ToolbarTrashRestoreBinding header = ToolbarTrashRestoreBinding.inflate(LayoutInflater.from(getContext()));
        header.restoreIcon.setOnClickListener((view) -> {
            requireActivity().onBackPressed();
        });
        return header.getRoot();
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        // Created on the first call in list view mode and returned again on later calls.
        if (listPresenter == null) {
            listPresenter = new DiscFileAdapter(ViewMode.LIST);
        }

        return listPresenter;
    }

    @Override
    protected View createEmptyView() {
        return binding.emptyLayout;
    }

    @Override
    protected View getErrorView() {
        return binding.contentLayout;
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Scoped to the parent fragment, so the view mode is shared with it. requireParentFragment
        // throws IllegalStateException when there is no parent fragment.
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected LiveData getSourceLiveData() {
        return null;
    }

    @Override
    protected void onItemLongClick(FileLocalModel fileLocalModel) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws when no arguments were set. The stored file is needed later by retry for its id.
        TrashRestoreFragmentArgs args = TrashRestoreFragmentArgs.fromBundle(requireArguments());
        file = args.getFile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads the root by the system bars' bottom inset and returns CONSUMED, so child views do
        // not apply the same insets again.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            ListViewHelper.setBottomPadding(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        binding.retryButton.setOnClickListener(v -> {
            if (viewModel2.getLoadState().getValue() == FileListViewModel.LoadState.IDLE) {
                navigateBack();
            }
        });
        // Only a click in the IDLE state starts a load. Each of the three listed results goes up
        // one destination and shows its own message; for example, FAIL_FILE_NOT_FOUND shows
        // could_not_found_selected_item. Any other result does nothing. The observer is tied to
        // the view lifecycle, so it stops when the view goes away.
        binding.retryButton.setOnClickListener(v -> {
            if (viewModel2.getLoadState().getValue() == FileListViewModel.LoadState.IDLE) {
                viewModel2.loadFolder(file.getFileId()).observe(getViewLifecycleOwner(), (result) -> {
                    if (result == FileListViewModel.LoadResult.SUCCESS) {
                        navigateBack();
                        showSnackbar(requireActivity().getString(R.string.element_restored));
                    } else if (result == FileListViewModel.LoadResult.FAIL_FILE_NOT_FOUND) {
                        navigateBack();
                        showSnackbar(requireActivity().getString(R.string.could_not_found_selected_item));
                    } else if (result == FileListViewModel.LoadResult.FAIL) {
                        navigateBack();
                        showSnackbar(requireActivity().getString(R.string.an_error_occured));
                    }
                });
            }
        });
        binding.setViewModel(viewModel2);
    }

    @Override
    protected BrowserController createViewModel(Context context, RequestQueue aveQueue) {
        // Created and started only on the first call. Later calls return the same instance without
        // calling start again, so only the first queue is ever passed to start.
        if (viewModel2 == null) {
            viewModel2 = new ViewModelProvider(this).get(FileListViewModel.class);
            viewModel2.start(aveQueue);
        }

        return viewModel2;
    }

    @Override
    protected void registerBackCallback() {
        // The callback is enabled only if the view model already exists at registration. An
        // enabled callback takes the back press, so default back navigation does not run. While a
        // load is not IDLE the press is ignored; otherwise, when not editing, it clears the
        // selection.
        backCallback = new OnBackPressedCallback(viewModel2 != null) {
            @Override
            public void handleOnBackPressed() {
                if (viewModel2.getLoadState().getValue() != FileListViewModel.LoadState.IDLE) {
                    return;
                }
                if (viewModel2.isEditing()) {
                    System.out.println();
                } else {
                    viewModel2.clearSelection();
                }
            }
        };
        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trash_restore;
    }

    /**
     * navigateUp on the app's nav host, used after every finished restore attempt.
     */
    void navigateBack() {
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigateUp();
    }

    /**
     * Long snackbar anchored to this fragment's root view.
     */
    private void showSnackbar(String text) {
        Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG).show();
    }
}
