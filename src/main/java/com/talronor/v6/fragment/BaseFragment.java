/*
 * Fragment base whose view comes from a data-binding layout that the subclass names through
 * getLayoutId. The binding is created in onCreateView, tied to the view lifecycle in
 * onViewCreated, and released in onDestroyView, so it is non-null only between those calls.
 */
package com.talronor.v6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talronor.v6.activities.AbstractMainActivity;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    /**
     * Reassigned on every view creation and null again once the view is destroyed; getBinding
     * returns the same reference.
     */
    public B binding;

    protected abstract int getLayoutId();

    public B getBinding() {
        return binding;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached; a host that
     * is not an AbstractMainActivity gives null instead.
     */
    public AbstractMainActivity getMainActivity() {
        FragmentActivity activity = requireActivity();
        return activity instanceof AbstractMainActivity ? (AbstractMainActivity) activity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding before the field is cleared stops the binding from updating views that are
        // gone.
        binding.unbind();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's lifecycle is used rather than the fragment's, so bound LiveData stops
        // updating when the view is destroyed even if the fragment lives on in the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }
}
