/*
 * Generic data-binding fragment base: subclasses supply a layout id, onCreateView inflates it into
 * binding, onViewCreated ties the binding to the view lifecycle, and onDestroyView unbinds and
 * clears it, so binding is non-null only from view creation to view destruction.
 */
package com.talronor.ibard.fragments_v6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talronor.v6.activities.AbstractMainActivity;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected B binding;

    public B getBinding() {
        return binding;
    }

    /**
     * requireActivity throws if the fragment is not attached; an attached activity of another type
     * gives null.
     */
    public AbstractMainActivity getMainActivity() {
        FragmentActivity activity = this.requireActivity();
        if (activity instanceof AbstractMainActivity) {
            return (AbstractMainActivity) activity;
        }
        else {
            return null;
        }
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and then nulling stops the fragment from holding the destroyed views;
        // subclasses must not use binding after this.
        binding.unbind();
        binding = null;
    }
}
