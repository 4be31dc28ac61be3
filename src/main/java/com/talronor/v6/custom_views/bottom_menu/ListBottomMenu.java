/*
 * A generic bottom menu with a text header and a container body that callers fill with their own
 * views. setTitle and setRootClickListener write straight to topBinding, so they work only after
 * createTopBinding has run.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ListBottomMenuBinding;
import app.binding.TextViewBindingBase;

import java.util.List;
import java.util.function.BiFunction;

public class ListBottomMenu extends BottomExpandableMenuFragment<TextViewBindingBase, ListBottomMenuBinding> {
    @Override
    protected TextViewBindingBase createTopBinding() {
        topBinding = TextViewBindingBase.inflate(LayoutInflater.from(getContext()));
        return topBinding;
    }

    @Override
    protected ListBottomMenuBinding createBottomBinding() {
        bottomBinding = ListBottomMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setBottomMenu(this);
        return bottomBinding;
    }

    public void addViews(BiFunction factory, List items) {
        // Below Android N, Iterable.forEach is not available, so nothing is added and the
        // container stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each item is passed to the factory together with the container as its parent, and
            // each result is cast to View and appended in list order.
            items.forEach(item -> bottomBinding.container.addView((View) factory.apply(item, bottomBinding.container)));
        }
    }

    public void setTitle(String title) {
        topBinding.label.setText(title);
    }

    public void setRootClickListener(View.OnClickListener listener) {
        topBinding.getRoot().setOnClickListener(listener);
    }
}
