/*
 * Lets the user choose edit or view access for sharing, and marks the current choice with a check
 * icon. The starting choice comes from the constructor or, after recreation, from the saved
 * instance state stored under KEY_SELECTED_PERMISSION. onCreateView restores that choice and
 * applies it to the icons. A tap maps the view id to an AccessLevel, shows it, notifies the
 * listener and closes the menu.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import resources.ResourceIds;

import app.binding.SharePermissionHeaderBinding;
import app.binding.SharePermissionMenuBinding;

import access.AccessLevel;

public class SharePermissionBottomMenu extends BottomExpandableMenuFragment<SharePermissionHeaderBinding, SharePermissionMenuBinding> {
    private PermissionListener listener;

    private AccessLevel selectedPermission;

    /**
     * onSaveInstanceState writes this key and onCreateView reads it back.
     */
    private static final String KEY_SELECTED_PERMISSION = "selectedPermission";

    /**
     * The framework uses this constructor when it recreates the fragment, and the choice is then
     * restored from saved state.
     */
    public SharePermissionBottomMenu() {
    }

    public SharePermissionBottomMenu(AccessLevel selectedPermission) {
        this.selectedPermission = selectedPermission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null choice is stored too, so after recreation containsKey is true and the restored
        // value is null.
        outState.putSerializable(KEY_SELECTED_PERMISSION, selectedPermission);
    }

    private AccessLevel permissionFromView(View view) {
        int id = view.getId();
        if (id == ResourceIds.editPermissionOption) {
            return AccessLevel.EDIT;
        } else if (id == ResourceIds.viewPermissionOption) {
            return AccessLevel.VIEW;
        }

        // Any other id falls back to EDIT.
        return AccessLevel.EDIT;
    }

    private void showPermission(AccessLevel permission) {
        // Both icons are hidden first; a null level leaves both hidden.
        this.bottomBinding.editCheckIcon.setVisibility(View.INVISIBLE);
        this.bottomBinding.viewCheckIcon.setVisibility(View.INVISIBLE);
        if (permission == AccessLevel.EDIT) {
            this.bottomBinding.editCheckIcon.setVisibility(View.VISIBLE);
        } else if (permission == AccessLevel.VIEW) {
            this.bottomBinding.viewCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected SharePermissionHeaderBinding createTopBinding() {
        return SharePermissionHeaderBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected SharePermissionMenuBinding createBottomBinding() {
        bottomBinding = SharePermissionMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setMenu(this);
        return bottomBinding;
    }

    public void onMenuClick(View view) {
        selectedPermission = permissionFromView(view);

        showPermission(selectedPermission);
        if (listener != null) {
            listener.onPermissionSelected(selectedPermission);
        }

        // The listener has already been told of the choice when the menu closes.
        dismiss();
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A saved value overrides the constructor value. Without a saved key, the constructor
        // value is shown, which is null for the no-argument constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_PERMISSION)) {
            selectedPermission = (AccessLevel) savedInstanceState.getSerializable(KEY_SELECTED_PERMISSION);
        }
        showPermission(selectedPermission);
        return view;
    }

    public interface PermissionListener {
        void onPermissionSelected(AccessLevel permission);
    }
}
