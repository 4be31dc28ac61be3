/*
 * Turns the two per-comment actions of CommentAdapter into effects. Opening a comment navigates to
 * the edit-comment destination with the parent's file model and the comment. Deleting asks for
 * confirmation and then has the fragment's view model delete the comment and reload the list. It
 * reads the fragment's package-visible viewModel and fileId fields, so those must be set before a
 * row is tapped.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.FileDetailsFragment;

import app.filedetails.FileDetailsFragmentDirections;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Handles actions from the comments list
 */
class CommentActions
        implements CommentAdapter.CommentListener {

    final FileCommentFragment fragment;

    /**
     * Constructor
     *
     * @param fragment the host fragment
     */
    CommentActions(FileCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Open the comment for editing
     *
     * @param comment the comment to open
     */
    @Override
    public void onOpen(FileComment comment) {
        // The file model lives on the parent FileDetailsFragment, so under any other parent the
        // tap is ignored.
        if (!(fragment.getParentFragment() instanceof FileDetailsFragment)) {
            return;
        }
        FileDetailsFragmentDirections.ActionToEditComment args =
                FileDetailsFragmentDirections.actionToEditComment(
                        ((FileDetailsFragment) fragment.getParentFragment())
                                .getFileModel(),
                        comment);
        NavController controller = Navigation.findNavController(
                fragment.requireActivity(), R.id.navHostFragmentApp);
        controller.navigate(args);
    }

    @Override
    public void onDelete(FileComment data) {
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.delete_comment_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Cancel has no listener and only closes the dialog; only OK deletes, using
                    // the id of the tapped comment and the fragment's current file id.
                    dialog.dismiss();
                    fragment.viewModel.deleteComment(data.getId(), fragment.fileId);
                }).create().show();
    }
}
