/*
 * Takes the folder name typed into a text-entry dialog and asks the fragment's shared file-list
 * view model to create that folder, with CreateFolderCallback handling the reply.
 */
package com.talronor.ibard.fragments_v6.disc;

import app.ui.dialogs.TextEntryDialog;

class AddFolderListener implements TextEntryDialog.TextEntryListener {
    final DiscFragment fragment;

    AddFolderListener(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(TextEntryDialog dialog, String value) {
        fragment.sentFilesViewModel.createFolder(value, new CreateFolderCallback(this));
    }

    @Override
    public void onCancel(TextEntryDialog dialog, String value) {
        System.out.println();
    }
}
