/*
 * Shows account actions in a bottom menu, with a header holding a title and a body holding a
 * status row and action items. The two overrides supply the header and body bindings to
 * BottomExpandableMenuFragment. The body binding is given this menu so its items can reach
 * onMenuItemClick. A click closes the menu, then hands the matching AccountAction to the listener
 * set through setActionListener. The restricted flag cuts the items down to details only.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.binding.ItemTextBinding;
import app.binding.UserListActionMenuBinding;

import app.resources.DrawableIds;
import res.StringIds;
import res.ViewIds;

import app.model4.AccountAction;

public class UserListActionBottomMenu
        extends BottomExpandableMenuFragment<ItemTextBinding, UserListActionMenuBinding> {

    public interface ActionListener {
        void onAction(AccountAction action);
    }

    private final String title;
    /**
     * Only the value 1 selects the status-on label and icon; any other value, such as 0, selects
     * the status-off pair.
     */
    private final long statusMode;
    private UserListActionBottomMenu.ActionListener actionListener = null;
    private ItemTextBinding headerBinding;
    /**
     * When true, the body shows only the details item; the two-argument constructor leaves it
     * false, so the layout's own visibilities stand.
     */
    private boolean isRestricted;

    public UserListActionBottomMenu(String title, long statusMode, boolean isRestricted) {
        this.title = title;
        this.statusMode = statusMode;
        this.isRestricted = isRestricted;
    }

    public UserListActionBottomMenu(String title, long statusMode) {
        this.title = title;
        this.statusMode = statusMode;
    }

    @Override
    protected ItemTextBinding createTopBinding() {
        headerBinding = ItemTextBinding.inflate(LayoutInflater.from(getContext()));
        // A null or empty title is replaced by the userActionsTitle string; any other title, even
        // one of only spaces, is shown as given.
        headerBinding.labelText.setText(title != null && !title.isEmpty() ? title : headerBinding.getRoot().getResources().getString(StringIds.userActionsTitle));
        return headerBinding;
    }

    @Override
    protected UserListActionMenuBinding createBottomBinding() {
        bottomBinding = UserListActionMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setUserListActionMenu(this);
        if (statusMode == 1) {
            bottomBinding.titleText.setText(requireContext().getResources().getString(StringIds.statusOnLabel));
            bottomBinding.iconImage.setImageResource(DrawableIds.statusOnIcon);
        } else {
            bottomBinding.titleText.setText(requireContext().getResources().getString(StringIds.statusOffLabel));
            bottomBinding.iconImage.setImageResource(DrawableIds.statusOffIcon);
        }
        // Restricted mode makes details visible and hides delete, edit, suspend and add-to-group,
        // whatever the layout declares.
        if(isRestricted) {
            bottomBinding.detailsItem.setVisibility(View.VISIBLE);
            bottomBinding.deleteItem.setVisibility(View.GONE);
            bottomBinding.editItem.setVisibility(View.GONE);
            bottomBinding.suspendItem.setVisibility(View.GONE);
            bottomBinding.groupItem.setVisibility(View.GONE);
        }
        return bottomBinding;
    }

    /**
     * Does nothing until a listener is set. For a known item id the menu is dismissed before the
     * listener runs; any other id is ignored and the menu stays open.
     */
    public void onMenuItemClick(View view) {
        if (actionListener != null) {
            int id = view.getId();
            if (id == ViewIds.actionDetails) {
                dismiss();
                actionListener.onAction(AccountAction.DETAILS);
            } else if (id == ViewIds.actionDelete) {
                dismiss();
                actionListener.onAction(AccountAction.DELETE_ACCOUNT);
            } else if (id == ViewIds.actionEdit) {
                dismiss();
                actionListener.onAction(AccountAction.EDIT_ACCOUNT);
            } else if (id == ViewIds.actionSuspend) {
                dismiss();
                actionListener.onAction(AccountAction.SUSPEND_ACCOUNT);
            } else if (id == ViewIds.actionAddToGroup) {
                dismiss();
                actionListener.onAction(AccountAction.ADD_TO_GROUP);
            }
        }
    }

    public void setActionListener(UserListActionBottomMenu.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
