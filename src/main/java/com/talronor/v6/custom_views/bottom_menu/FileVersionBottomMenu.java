/*
 * Shows a bottom menu with a single text header above a file-version layout whose binding receives
 * this fragment as its menu.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.binding.FileVersionBinding;
import app.binding.SingleTextBinding;

public class FileVersionBottomMenu extends BottomExpandableMenuFragment<SingleTextBinding, FileVersionBinding> {

    @Override
    protected SingleTextBinding createTopBinding() {
        topBinding = SingleTextBinding.inflate(LayoutInflater.from(getContext()));
        return topBinding;
    }

    @Override
    protected FileVersionBinding createBottomBinding() {
        bottomBinding = FileVersionBinding.inflate(LayoutInflater.from(getContext()));
        // Handing the fragment to the binding lets the layout's click bindings call onItemClicked.
        bottomBinding.setMenu(this);
        return bottomBinding;
    }

    public void onItemClicked(View view) {

    }
}
