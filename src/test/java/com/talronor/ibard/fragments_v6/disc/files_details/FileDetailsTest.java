package com.talronor.ibard.fragments_v6.disc.files_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.CommentItemBinding;
import app.databinding.EditCommentBinding;
import app.databinding.FileCommentsBinding;
import app.files.FileScreen;
import stub.FilesHandlers;

/** A file's details from its menu on the disc: the info tab, its comments, tags, category and the favourite mark. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailsTest {
    private final FileScreen screen = new FileScreen();

    @BeforeClass
    public static void startServer() {
        FileScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        FileScreen.stopServer();
    }

    @After
    public void forgetCaches() throws Exception {
        screen.forgetCaches();
    }

    private FileCommentsBinding comments() {
        for (Fragment page : screen.screen().getChildFragmentManager().getFragments()) {
            if (page instanceof FileCommentFragment && page.getView() != null) return DataBindingUtil.getBinding(page.getView());
        }
        return null;
    }

    /** The comment's row in the list. */
    private View comment(String text) {
        return comments() == null ? null : FileScreen.find(comments().commentsList, text);
    }

    @Test
    public void detailsShowTheFileWhoseCommentsAreAddedEditedAndDeleted() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "plan.txt", false, null);
        file.tags.add("work");
        screen.openDisc();

        screen.pick("plan.txt", R.id.actionDetails);
        FileDetailsFragment details = screen.awaitScreen(FileDetailsFragment.class);
        FileScreen.await(() -> screen.row("# work") != null);

        ((TabLayout) details.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        FileScreen.await(() -> comments() != null && comments().commentInputLayout.isShown());
        comments().commentInput.setText("Looks good");
        comments().titleLabel.performClick();
        FileScreen.await(() -> comment("Looks good") != null);
        assertEquals("Looks good", file.comments.get(0).get("content").getAsString());

        ((CommentItemBinding) DataBindingUtil.getBinding(comment("Looks good"))).replyView.performClick();
        EditCommentFragment edit = screen.awaitScreen(EditCommentFragment.class);
        EditCommentBinding editing = DataBindingUtil.getBinding(edit.getView());
        FileScreen.await(() -> "Looks good".equals(editing.commentInput.getText().toString()));
        editing.commentInput.setText("Looks great");
        editing.sendButton.performClick();
        screen.awaitScreen(FileDetailsFragment.class);
        FileScreen.await(() -> comment("Looks great") != null);
        assertEquals("Looks great", file.comments.get(0).get("content").getAsString());

        ((CommentItemBinding) DataBindingUtil.getBinding(comment("Looks great"))).bodyView.performClick();
        Dialog confirm = FileScreen.dialogWith(android.R.id.button1);
        confirm.findViewById(android.R.id.button1).performClick();
        FileScreen.await(() -> comments().dateLabel.isShown());
        assertTrue(file.comments.isEmpty());
    }
}
