/*
 * Shows a bottom sheet with a title header and backup job actions, and maps a clicked view's id to
 * a BackupAction for the registered listener. Five ids are recognized, and only the backup-now
 * action closes the sheet.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import app.model4.BackupAction;

import resources.ResourceIds;

import app.binding.AdminPanelJobListBinding;
import app.binding.ItemTextBinding;

public class AdminPanelJobListActionBottomMenu extends BottomExpandableMenuFragment<ItemTextBinding, AdminPanelJobListBinding> {
    public interface JobActionListener {
        void onAction(BackupAction action);
    }

    private ItemTextBinding headerBinding;
    private String title;
    private AdminPanelJobListActionBottomMenu.JobActionListener listener = null;

    public AdminPanelJobListActionBottomMenu(String title) {
        this.title = title;
    }

    @Override
    protected ItemTextBinding createTopBinding() {
        // The header title comes from the constructor argument and is set once, when the base
        // class inflates the top binding.
        headerBinding = ItemTextBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.labelText.setText(title);
        return headerBinding;
    }

    @Override
    protected AdminPanelJobListBinding createBottomBinding() {
        AdminPanelJobListBinding binding = AdminPanelJobListBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding = binding;
        binding.setMenu(this);
        return bottomBinding;
    }

    /**
     * For backup-now the sheet is dismissed before the listener runs. The other four actions leave
     * it open, so any closing for them has to happen elsewhere. Unknown ids and a missing listener
     * produce no callback.
     */
    public void onActionClicked(View view) {
        if (listener != null) {
            if (view.getId() == ResourceIds.actionBackupNow) {
                dismiss();
                listener.onAction(BackupAction.BACKUP_NOW);
            }
            else if (view.getId() == ResourceIds.actionDetails) {
                listener.onAction(BackupAction.DETAILS);
            } else if (view.getId() == ResourceIds.actionRestorePoints) {
                listener.onAction(BackupAction.SHOW_RESTORE_POINTS);
            } else if (view.getId() == ResourceIds.actionDeactivate) {
                listener.onAction(BackupAction.DEACTIVATE_BACKUP_TASK);
            } else if (view.getId() == ResourceIds.actionDelete) {
                listener.onAction(BackupAction.DELETE_BACKUP_TASK);
            }
        }
    }

    public void setOnActionListener(AdminPanelJobListActionBottomMenu.JobActionListener listener) {
        this.listener = listener;
    }
}
