/*
 * Base for bottom sheet menus built from two data bindings, one for a header and one for a body,
 * both supplied by the subclass. onCreateView inflates a shared root layout, creates the header
 * binding first and the body binding second, and adds their roots to the root's top and bottom
 * containers. The class also records whether the sheet has been shown, so that earlier dismiss
 * calls are dropped. It reports each onDismiss call to an optional listener.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ExpandableMenuBindingBase;

import app.resources.ExtraRes;

public abstract class BottomExpandableMenuFragment<H extends ViewDataBinding, M extends ViewDataBinding> extends BottomSheetDialogFragment {

    protected ExpandableMenuBindingBase rootBinding;

    protected H topBinding;
    protected M bottomBinding;

    public interface DismissListener {
        void onDismiss();
    }

    protected DismissListener dismissListener = null;

    public void setDismissListener(BottomExpandableMenuFragment.DismissListener listener) {
        this.dismissListener = listener;
    }

    protected boolean isShown = false;

    public void showIn(AppCompatActivity activity) {
        // The tag is the runtime class's simple name, for example "AddFileBottomMenu" for that
        // subclass.
        show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    // Dismiss requests are ignored until the sheet has been shown.
    @Override
    public void dismiss() {
        if (isShown)
            super.dismiss();
    }

    @Override
    public int getTheme() {
        // DialogFragment reads getTheme when it builds the dialog, so the sheets use this style
        // unless a subclass overrides it.
        return ExtraRes.theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract H createTopBinding();

    protected abstract M createBottomBinding();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootBinding = ExpandableMenuBindingBase.inflate(inflater, container, true);

        rootBinding.setMenuFragment(this);

        // Subclasses may read topBinding and bottomBinding only after calling super.onCreateView,
        // because both are assigned here.
        topBinding = createTopBinding();
        bottomBinding = createBottomBinding();

        rootBinding.topContainer.addView(topBinding.getRoot());
        rootBinding.bottomContainer.addView(bottomBinding.getRoot());

        return rootBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the framework's own handling, for any route that ends in
        // onDismiss.
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss();
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);

        isShown = true;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            // The finally block sets isShown even if super.show throws. Once it is true, nothing
            // in these menus sets it back to false.
            return super.show(transaction, tag);
        } finally {
            isShown = true;
        }
    }
}
