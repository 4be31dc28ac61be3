/*
 * Shows the list dialog layout as a fragment with an empty list. The list gets a vertical
 * LinearLayoutManager but no adapter, Cancel acts like the back action, and Confirm has an empty
 * handler.
 */
package com.talronor.v6.fragment.disc.files.test_files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ListDialogBinding;

import app.resources.ResourceIdsH;

import com.talronor.v6.fragment.BaseFragment;

public class TestFilesFragment extends BaseFragment<ListDialogBinding> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.itemList.setAdapter(null);
        binding.cancelButton.setOnClickListener(v -> getActivity().onBackPressed());
        binding.confirmButton.setOnClickListener(v -> {
        });

        return view;
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource id to BaseFragment.
        return ResourceIdsH.list_dialog;
    }



}
