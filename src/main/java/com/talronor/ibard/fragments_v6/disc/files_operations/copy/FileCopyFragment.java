/*
 * Copy variant of the folder picker: confirming sends a CopyFileRequest for the item from its
 * navigation arguments into the shown folder, and success reports element_copied. The button and
 * title use the copy strings.
 */
package com.talronor.ibard.fragments_v6.disc.files_operations.copy;

import android.view.View;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.files.request.CopyFileRequest;

import files.FileCopyFragmentArgs;

public class FileCopyFragment extends FilesOperationsFragment
{
    @Override
    public void onConfirmClick(View v)
    {
        // The second id is 0 when the root is shown.
        runOperation(new CopyFileRequest(getTargetFolder().getFileId(), getShownFolderId()), R.string.element_copied);
    }

    @Override
    public FileLocalModel getTargetFolder()
    {
        return FileCopyFragmentArgs.fromBundle(requireArguments()).getFileToMove();
    }

    @Override
    protected String getConfirmText()
    {
        return getString(R.string.copy_here);
    }

    @Override
    protected String getTitlePrefix()
    {
        return getString(R.string.copy_to);
    }
}
