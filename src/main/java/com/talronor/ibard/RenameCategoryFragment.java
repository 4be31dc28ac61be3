/*
 * Lets the user rename categories passed in through navigation arguments, shown in a vertical list
 * with dividers. Tapping an item opens CategorySelectDialog. Confirming it stores a renamed item,
 * refreshes the adapter and writes the whole list into the previous back stack entry's
 * SavedStateHandle under "categoryItems", where the screen below can read the edits. When hosted
 * by AbstractMainActivity, the fragment also installs its own toolbar header.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RenameCategoryBinding;
import app.databinding.ToolbarEditCategoryBinding;

import com.talronor.ibard.fragments_v6.disc.category.ChildCategoryAdapter;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.local_model.CategoryItem;

import app.ui.dialogs.CategorySelectDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import category.RenameCategoryFragmentArgs;

public class RenameCategoryFragment extends Fragment {

    private RenameCategoryBinding listBinding;
    private ToolbarEditCategoryBinding headerBinding;
    /**
     * Working copy of the categories. It lives with the fragment rather than the view, so renames
     * survive view recreation.
     */
    private final List categories = new ArrayList<>();
    private final ChildCategoryAdapter adapter = new ChildCategoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listBinding = RenameCategoryBinding.inflate(inflater, container, false);

        adapter.setListener((category, position) -> {
            CategorySelectDialog dialog = new CategorySelectDialog(getContext(), category, position);
            dialog.setListener((categoryName, selectedPosition) -> {
                // The list index is the dialog's position plus one, so position 0 renames
                // categories[1]. The item returned by withName is stored at that index.
                categories.set(selectedPosition + 1, ((CategoryItem) categories.get(selectedPosition + 1)).withName(categoryName));
                adapter.setItems(categories);

                // Sends the full list, not just the changed item, every time a rename is
                // confirmed.
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp)
                        .getPreviousBackStackEntry().getSavedStateHandle().set("categoryItems", categories);

                dialog.dismiss();
            });
            dialog.show();
        });

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_separator_1dp));
        listBinding.categoryList.addItemDecoration(divider);
        listBinding.categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.categoryList.setAdapter(adapter);

        CategoryItem[] categoryItems = RenameCategoryFragmentArgs.fromBundle(getArguments()).getCategories();
        // Filled from the arguments only when empty, so a rebuilt view keeps earlier renames
        // instead of resetting to the argument values.
        if (categories.isEmpty()) {
            categories.addAll(Arrays.asList(categoryItems));
        }
        adapter.setItems(categories);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), false);
        }

        return listBinding.getRoot();
    }

    public View createHeaderView() {
        // Inflated on the first call and reused afterwards. The icon hands the press to the
        // activity's back handling.
        if (headerBinding == null) {
            headerBinding = ToolbarEditCategoryBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(this);

            headerBinding.titleText.setText(R.string.edit_categories_name);
            headerBinding.iconImage.setOnClickListener(view -> getActivity().onBackPressed());
        }
        return headerBinding.getRoot();
    }
}
