/*
 * Wraps one InputDialog as a Consumer: accept casts its argument to ResponseBody and passes it
 * with the dialog to SharedFilesForMeFragment.dismissDialog.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me;

import app.ui.dialogs.InputDialog;
import okhttp3.ResponseBody;

import java.util.function.Consumer;

public final class SharedForMeLoadConsumer implements Consumer {
    public final InputDialog dialog;
    public SharedForMeLoadConsumer(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object obj){
        SharedFilesForMeFragment.dismissDialog(dialog, (ResponseBody) obj);
    }
}
