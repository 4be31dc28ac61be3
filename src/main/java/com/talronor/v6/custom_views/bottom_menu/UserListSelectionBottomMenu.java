/*
 * Offers actions on selected accounts from a bottom menu, with a header showing the given title
 * and a body with a status row and four action items. The two overrides build these bindings for
 * BottomExpandableMenuFragment, and the body binding receives this menu so its items can call
 * onMenuItemClick. That method dismisses the menu and sends the matching AccountAction to the
 * listener from setSelectionListener.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.binding.ItemTextBinding;
import app.binding.UserListSelectionBaseBinding;

import app.resources.DrawableIds;
import res.StringIds;
import res.ViewIds;

import app.model4.AccountAction;

public class UserListSelectionBottomMenu
        extends BottomExpandableMenuFragment<ItemTextBinding, UserListSelectionBaseBinding> {

    public interface SelectionListener {
        void onAction(AccountAction action);
    }

    private final String title;
    /**
     * Only 1 picks the status-on label and icon; every other value, 0 included, picks the
     * status-off pair.
     */
    private final long statusMode;

    private UserListSelectionBottomMenu.SelectionListener selectionListener = null;
    private ItemTextBinding headerBinding;

    public UserListSelectionBottomMenu(String title, long statusMode) {
        this.title = title;
        this.statusMode = statusMode;
    }

    @Override
    protected ItemTextBinding createTopBinding() {
        headerBinding = ItemTextBinding.inflate(LayoutInflater.from(getContext()));
        // The title is shown as given, with no fallback text when it is null or empty.
        headerBinding.labelText.setText(title);
        return headerBinding;
    }

    @Override
    protected UserListSelectionBaseBinding createBottomBinding() {
        bottomBinding = UserListSelectionBaseBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setBottomMenu(this);
        if (statusMode == 1) {
            bottomBinding.titleText.setText(requireContext().getResources().getString(StringIds.statusOnLabel));
            bottomBinding.iconImage.setImageResource(DrawableIds.statusOnIcon);
        } else {
            bottomBinding.titleText.setText(requireContext().getResources().getString(StringIds.statusOffLabel));
            bottomBinding.iconImage.setImageResource(DrawableIds.statusOffIcon);
        }
        return bottomBinding;
    }

    /**
     * Without a listener, clicks are ignored. The four handled ids dismiss the menu and then
     * report add-to-group, delete, edit or suspend; details has no case here, and unknown ids
     * leave the menu open.
     */
    public void onMenuItemClick(View view) {
        if (selectionListener != null) {
            int id = view.getId();
            if (id == ViewIds.actionAddToGroup) {
                dismiss();
                selectionListener.onAction(AccountAction.ADD_TO_GROUP);
            } else if (id == ViewIds.actionDelete) {
                dismiss();
                selectionListener.onAction(AccountAction.DELETE_ACCOUNT);
            } else if (id == ViewIds.actionEdit) {
                dismiss();
                selectionListener.onAction(AccountAction.EDIT_ACCOUNT);
            } else if (id == ViewIds.actionSuspend) {
                dismiss();
                selectionListener.onAction(AccountAction.SUSPEND_ACCOUNT);
            }
        }
    }

    public void setSelectionListener(UserListSelectionBottomMenu.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
