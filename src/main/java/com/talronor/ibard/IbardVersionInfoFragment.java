/*
 * Shows the version-info screen: the view is inflated from its data binding with no variables or
 * listeners set, and the binding is kept in a field.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.IbardVersionInfoBinding;

public class IbardVersionInfoFragment extends Fragment {
    private IbardVersionInfoBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = IbardVersionInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
