/*
 * Holds everything the save dialog's OK handler needs: the saver, the name field, the activity and
 * the dialog. Once the dialog is shown, it installs SaveClickListener on the positive button.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

class ScanSaveDialogListener implements DialogInterface.OnShowListener {
    /**
     * These fields are package-private because SaveClickListener reads them directly.
     */
    final ScanSaver saver;
    final EditText nameInput;
    final AppCompatActivity activity;
    final AlertDialog dialog;

    ScanSaveDialogListener(ScanSaver saver, EditText nameInput, AppCompatActivity activity, AlertDialog dialog) {
        this.saver = saver;
        this.nameInput = nameInput;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Buttons exist only once the dialog is shown, and
     * replacing the listener stops the automatic dismiss.
     */
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SaveClickListener(this));
    }
}
