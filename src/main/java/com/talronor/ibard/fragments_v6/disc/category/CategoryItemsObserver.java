/*
 * Replaces the fragment's list adapter items with each value stored under categoryItems; the
 * unchecked cast means any other value fails.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import androidx.lifecycle.Observer;

import com.talronor.v6.local_model.CategoryItem;

import java.util.List;

class CategoryItemsObserver implements Observer {
    final CategoryFragment fragment;

    CategoryItemsObserver(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onChanged(Object o) {

        List<CategoryItem> categories = (List<CategoryItem>) o;
        this.fragment.viewModel.setItems(categories);
    }
}
