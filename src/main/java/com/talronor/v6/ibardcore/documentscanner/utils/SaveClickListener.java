package com.talronor.v6.ibardcore.documentscanner.utils;

import android.view.View;
import android.widget.Toast;

import app.resources.StringRes2;

class SaveClickListener implements View.OnClickListener {
    final ScanSaveDialogListener listener;

    SaveClickListener(ScanSaveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog closes only for a valid name; otherwise a short toast appears (duration 0 is
     * LENGTH_SHORT) and the dialog stays open.
     */
    public void onClick(View v) {
        String filename = this.listener.nameInput.getText().toString();
        if (filename != null && !"".equals(filename) && RecentFilesViewModel.isValidFileName(filename)) {
            this.listener.dialog.dismiss();
            String finalFileName;
            boolean saved;
            // One page passes the full ".jpeg" name, but savePdf gets the bare name because it
            // appends ".pdf" itself. Both branches pass the full name to returnResult once the
            // file is written; a failed write shows an error instead.
            if (this.listener.saver.pageList.getItems().size() == 1) {
                finalFileName = filename + ".jpeg";
                saved = this.listener.saver.saveJpeg(this.listener.activity, finalFileName);
            } else {
                finalFileName = filename + ".pdf";
                saved = this.listener.saver.savePdf(this.listener.activity, filename);
            }
            if (saved)
                this.listener.saver.returnResult(finalFileName, this.listener.activity);
            else
                Toast.makeText(this.listener.activity, StringRes2.genericErrorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.listener.activity, "Niepoprawna nazwa!", Toast.LENGTH_SHORT).show();
    }
}
