/*
 * A bottom menu whose header shows the title passed to the constructor and whose body offers
 * details, delete and edit options for an account. The body binding routes taps back to
 * onMenuClick through setMenu. Each recognised option closes the menu and then reports the
 * matching AccountAction to the listener set with setActionListener.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import resources.ResourceIds;

import app.binding.GroupListActionBodyBinding;
import app.binding.ItemTextBinding;

import app.model4.AccountAction;

public class GroupListActionBottomMenu extends BottomExpandableMenuFragment<ItemTextBinding, GroupListActionBodyBinding> {
    private final String actionTitle;
    private ItemTextBinding headerBinding;
    private ActionListener listener = null;

    public GroupListActionBottomMenu(String title) {
        this.actionTitle = title;
    }

    @Override
    protected ItemTextBinding createTopBinding() {
        headerBinding = ItemTextBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.labelText.setText(actionTitle);
        return headerBinding;
    }

    @Override
    protected GroupListActionBodyBinding createBottomBinding() {
        bottomBinding = GroupListActionBodyBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setMenu(this);
        return bottomBinding;
    }

    public void onMenuClick(View view) {
        // Without a listener, every tap is ignored and the menu stays open.
        if (listener == null) return;

        // A tap on a view with any other id does nothing and leaves the menu open.
        if (view.getId() == ResourceIds.detailsOption) {
            // The menu is dismissed before the listener runs.
            dismiss();
            listener.onActionSelected(AccountAction.DETAILS);
        } else if (view.getId() == ResourceIds.deleteOption) {
            dismiss();
            listener.onActionSelected(AccountAction.DELETE_ACCOUNT);
        } else if (view.getId() == ResourceIds.editOption) {
            dismiss();
            listener.onActionSelected(AccountAction.EDIT_ACCOUNT);
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onActionSelected(AccountAction action);
    }
}
