/*
 * Lets the user choose the category of one file passed in navigation arguments. The list holds a
 * leading none entry plus the application's categories, with the file's current category
 * preselected. Picking another entry sends a set or clear request through the activity's
 * RequestQueue, and the callbacks then close the screen. A toolbar action opens a rename screen
 * and takes its edited list back through the saved state handle.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiRequest;

import categoryclear.ClearCategoryRequest;

import app.files.requests.SetCategoryRequest;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.local_model.CategoryItem;

import app.databinding.TextRecyclerBinding;
import app.databinding.ToolbarCategoriesBinding;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import category.CategoryFragmentArgs;

import queue.RequestQueue;

import app.ui.ListViewHelper;

public class CategoryFragment extends BaseFragment <TextRecyclerBinding> {
    /**
     * Holds the list adapter, which also tracks the selected row; CategoryItemsObserver replaces
     * its items directly.
     */
    CategoryListAdapter viewModel;
    /**
     * Set from arguments in onViewCreated; the click handler and both request callbacks read it.
     */
    FileLocalModel targetFile;
    private ToolbarCategoriesBinding categoryBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    private void applyCurrentCategory(FileLocalModel file) {
        Logger.debug("setCurrentCategory: start - %s", file.getCategoryId());

        // Ids of zero or below mean no category and select row 0, the none entry added first in
        // onCreateView.
        if (file.getCategoryId() > 0) {
            viewModel.selectById(file.getCategoryId());
        } else {
            viewModel.selectPosition(0); // NONE
        }
    }

    private void installInsetsListener() {
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            final int bottomInset = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            ListViewHelper.setBottomPadding(v, bottomInset);
            // Consuming the insets after padding the bottom by the system bar height stops them
            // reaching child views.
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
    }

    public View getCategoryView() {
        // Inflated once per view and cleared in onDestroyView, so a recreated view gets a fresh
        // toolbar.
        if (categoryBinding == null) {
            categoryBinding = ToolbarCategoriesBinding.inflate(LayoutInflater.from(getContext()));
            categoryBinding.setLifecycleOwner(this);

            categoryBinding.titleText.setText(R.string.categorize);
            categoryBinding.firstIcon.setOnClickListener(v -> getActivity().onBackPressed());

            categoryBinding.secondIcon.setOnClickListener(v -> {
                CategoryFragmentDirections.ActionToRenameCategoryDirections directions = CategoryFragmentDirections
                        .ofCategories(CategoryFragment.this.viewModel.getItemsArray());
                NavController navigator = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                // Old observers are removed first so repeated taps do not stack several
                // CategoryItemsObserver instances on the categoryItems key of this screen's
                // back-stack entry.
                navigator.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("categoryItems")
                        .removeObservers(CategoryFragment.this);
                navigator.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("categoryItems")
                        .observe(CategoryFragment.this, new CategoryItemsObserver(CategoryFragment.this));
                navigator.navigate(directions);
            });
        }

        return categoryBinding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        installInsetsListener();

        viewModel = new CategoryListAdapter();
        viewModel.setListener((item, position) -> {
            // Id 0 is the none entry; if there is no file, or the file has no category, there is
            // nothing to clear and the screen just closes.
            if (item.getId() == 0) {
                if (targetFile == null || targetFile.getCategoryId() <= 0) {
                    getActivity().onBackPressed();
                    return;
                }
                // clear category
                Logger.debug("onItemClick: Brak, clear category for file %s", targetFile.getFileName());
                // The row is selected before the request is sent; the callback closes the screen
                // on success and on error alike.
                viewModel.selectPosition(position);
                // Requests go out only when hosted by AbstractMainActivity, which owns the queue;
                // elsewhere only the selection changes.
                if (getActivity() instanceof AbstractMainActivity) {
                    RequestQueue queue = ((AbstractMainActivity) getActivity()).getRequestQueue();
                    ApiRequest request = new ClearCategoryRequest(targetFile.getFileId(), targetFile.getCategoryId());
                    request.configure(null, true);
                    request.setCallback(new ClearCategoryCallback(CategoryFragment.this));
                    queue.enqueue(request);
                }
            } else {
                // Choosing the file's current category sends nothing.
                if (targetFile == null || targetFile.getCategoryId() == item.getId()) {
                    return;
                }

                Logger.debug("onItemClick: %s, %s", item.getName(), item.getId());
                viewModel.selectPosition(position);

                if (getActivity() instanceof AbstractMainActivity) {
                    RequestQueue queue = ((AbstractMainActivity) getActivity()).getRequestQueue();
                    ApiRequest request = new SetCategoryRequest(targetFile.getFileId(), item.getId());
                    request.configure(null, true);
                    request.setCallback(new UpdateCategoryCallback(CategoryFragment.this));
                    queue.enqueue(request);
                }
            }
        });

        // prepare list of items
        List <CategoryItem> categoryList = new ArrayList <>();
        // Id 0 marks this entry as the none choice handled by the click listener and
        // applyCurrentCategory.
        categoryList.add(new CategoryItem(0L, false, getResources().getString(R.string.none)));
        if (IBCApplication.getInstance() != null) {
            if (IBCApplication.getInstance().getCategories() != null) {
                for (Category category : (List <Category>) IBCApplication.getInstance().getCategories()) {
                    categoryList.add(new CategoryItem(category));
                }
            } else {
                // Without loaded categories the screen navigates back, yet the method still
                // finishes with only the none entry.
                getActivity().onBackPressed();
            }
        }

        viewModel.setItems(categoryList); // update data model (may trigger update of selection)

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoryBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(viewModel);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getCategoryView(), false);
        }

        // Reset before reading arguments so a value from an earlier view cannot survive.
        targetFile = null;
        if (getArguments() != null) {
            CategoryFragmentArgs args = CategoryFragmentArgs.fromBundle(getArguments());
            targetFile = args.getFileModel();
        }
        // A missing file leaves nothing to categorize, so the screen is popped before the
        // selection is applied.
        if (targetFile == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }

        binding.emptyText.setText(String.format(getResources().getString(R.string.add_file_to_category), targetFile.getFileName()));
        // Runs after setItems in onCreateView, so the rows the selection refers to already exist.
        applyCurrentCategory(targetFile);
    }
}
