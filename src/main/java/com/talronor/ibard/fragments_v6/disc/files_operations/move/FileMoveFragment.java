/*
 * Move variant of the folder picker: confirming sends a MoveFileRequest for the item from its
 * navigation arguments into the shown folder, and success reports element_moved. The button and
 * title use the move strings.
 */
package com.talronor.ibard.fragments_v6.disc.files_operations.move;

import android.view.View;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.files.request.MoveFileRequest;

import app.filemove.FileMoveFragmentArgs;

public class FileMoveFragment extends FilesOperationsFragment
{
    @Override
    public void onConfirmClick(View v)
    {
        // The second id is 0 when the root is shown.
        runOperation(new MoveFileRequest(getTargetFolder().getFileId(), getShownFolderId()), R.string.element_moved);
    }

    @Override
    public FileLocalModel getTargetFolder()
    {
        return FileMoveFragmentArgs.fromBundle(requireArguments()).getFileToMove();
    }

    @Override
    protected String getConfirmText()
    {
        return getString(R.string.move_here);
    }

    @Override
    protected String getTitlePrefix()
    {
        return getString(R.string.move_to);
    }
}
