/*
 * Handles the permission answer for one row of the type chooser. When every permission is granted,
 * it toggles the data type in BackupFragment.selectedTypes through the given callbacks and ticks
 * or unticks the row to match. When a permission is denied for good, it either shows an
 * explanation that leads to app settings or opens those settings directly. It removes itself from
 * the fragment after handling an answer.
 */
package com.talronor.ibard.fragments_v6.backup;

import android.content.Intent;
import android.net.Uri;

import com.talronor.ibard.R;

import app.storage.ObjectType;

import app.utils.LinkCopyListener;

import java.util.Date;

class DeviceSyncListener implements BackupFragment.PermissionResultListener {
    final BackupFragment fragment;
    final ObjectType dataType;
    final LinkCopyListener onAdd;
    final LinkCopyListener onRemove;
    final int position;
    final String name;

    DeviceSyncListener(BackupFragment fragment, ObjectType dataType, LinkCopyListener onAdd, LinkCopyListener onRemove, int position, String name) {
        this.fragment = fragment;
        this.dataType = dataType;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.position = position;
        this.name = name;
    }

    /**
     * Opens this app's details screen in system settings for the listener's fragment;
     * onPermissionResult builds the same intent inline.
     */
    public static void openAppDetailsSettings(DeviceSyncListener listener) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + listener.fragment.requireContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        listener.fragment.requireContext().startActivity(intent);
    }

    /**
     * requestCode is not checked, so any answer delivered while this listener is registered is
     * handled.
     */
    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean permanentlyDenied) {
        // True when no permission dialog has been shown yet or the last one was more than 2000 ms
        // ago. Example: a dialog shown 1500 ms ago gives false, so settings open directly.
        boolean showDialogFlag = BackupFragment.lastPermissionDialogTime == -1L || (new Date()).getTime() - BackupFragment.lastPermissionDialogTime > 2000L;
        // Toggles the type, adding it if absent and removing it if already selected. The row is
        // then ticked only if the type was added.
        if (this.fragment.allGranted(grantResults)) {
            boolean added = !BackupFragment.selectedTypes.contains(this.dataType);
            if (added) {
                this.onAdd.accept(this.dataType);
            } else {
                this.onRemove.accept(this.dataType);
            }

            // Relies on the fragment's syncDialog still being the open chooser.
            this.fragment.syncDialog.getListView().setItemChecked(this.position, added);
        } else if (permanentlyDenied) {
            if (showDialogFlag) {
                this.fragment.showPermissionDialog(this.name, this.fragment.getString(R.string.no_priv), this.fragment.getString(R.string.settings), new BackupCallbackRelay(this));
            } else {
                // Within two seconds of the last dialog, the details screen opens without asking
                // again.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + this.fragment.requireContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                this.fragment.requireContext().startActivity(intent);
            }
        }

        // Runs after every outcome, including a partial grant without permanent denial; the
        // fragment loops over a copy of its list, so removal during dispatch is allowed.
        this.fragment.removeResultListener(this);
    }
}
