/*
 * Shows a bottom sheet with a title header and device actions, and turns a click on the details or
 * history view into a BackupTab value for the registered listener. The title is written into the
 * header when the base class asks for the top binding.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.model4.BackupTab;

import resources.ResourceIds;

import app.binding.DeviceActionBottomMenuBinding;
import app.binding.ItemTextBinding;

public class AdminPanelDeviceActionBottomMenu extends BottomExpandableMenuFragment<ItemTextBinding, DeviceActionBottomMenuBinding> {
    public interface DeviceActionListener {
        void onAction(BackupTab action);
    }

    /**
     * This is the same object the base class stores as topBinding, because createTopBinding
     * returns it.
     */
    private ItemTextBinding headerBinding;
    private String title;
    private AdminPanelDeviceActionBottomMenu.DeviceActionListener listener = null;

    public AdminPanelDeviceActionBottomMenu(String title) {
        this.title = title;
    }

    @Override
    protected ItemTextBinding createTopBinding() {
        headerBinding = ItemTextBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.labelText.setText(title);
        return headerBinding;
    }

    @Override
    protected DeviceActionBottomMenuBinding createBottomBinding() {
        DeviceActionBottomMenuBinding binding = DeviceActionBottomMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding = binding;
        binding.setDeviceActionMenu(this);
        return bottomBinding;
    }

    /**
     * Only the details and history ids produce a callback. Other views and a missing listener are
     * ignored, and the sheet stays open after any click.
     */
    public void onActionClicked(View view) {
        if (listener != null) {
            if (view.getId() == ResourceIds.actionDetails) {
                listener.onAction(BackupTab.DETAILS);
            } else if (view.getId() == ResourceIds.actionHistory) {
                listener.onAction(BackupTab.HISTORY);
            }
        }
    }

    public void setOnActionListener(AdminPanelDeviceActionBottomMenu.DeviceActionListener listener) {
        this.listener = listener;
    }
}
