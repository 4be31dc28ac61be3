/*
 * Shows a bottom sheet with a plain header and retention template filter options, and passes the
 * clicked view unchanged to the registered listener.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.binding.RetentionTemplateFilterMenuBinding;
import app.binding.TextOnlyBaseBinding;

public class BottomRetentionTemplateFilterMenu extends BottomExpandableMenuFragment<TextOnlyBaseBinding, RetentionTemplateFilterMenuBinding> {

    public interface FilterClickListener {
        void onClick(View view);
    }

    @Override
    protected TextOnlyBaseBinding createTopBinding() {
        // No text is set on the header anywhere in this class.
        headerBinding = TextOnlyBaseBinding.inflate(LayoutInflater.from(getContext()));
        return headerBinding;
    }

    @Override
    protected RetentionTemplateFilterMenuBinding createBottomBinding() {
        contentBinding = RetentionTemplateFilterMenuBinding.inflate(LayoutInflater.from(getContext()));
        contentBinding.setRetentionTemplateFilterMenu(this);
        return contentBinding;
    }

    /**
     * No mapping to a filter value happens here, so the listener gets the raw view and must
     * inspect its id itself. The sheet stays open, and with no listener the click is ignored.
     */
    public void onFilterClicked(View view) {
        if (listener != null)
            listener.onClick(view);
    }

    public void setOnFilterClickListener(BottomRetentionTemplateFilterMenu.FilterClickListener listener) {
        this.listener = listener;
    }

    private RetentionTemplateFilterMenuBinding contentBinding;
    private TextOnlyBaseBinding headerBinding;
    private BottomRetentionTemplateFilterMenu.FilterClickListener listener = null;
}
