package com.talronor.ibard.fragments_v6.disc.files_details.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talronor.apiclient2.models.model.FileComment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.comments.EditCommentViewModel;
import app.files.FilesStandIn;
import queue.RequestQueue;
import stub.FilesHandlers;

/** A file's comments: list, add, edit, delete, through the details screen's view models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsTest {
    private FilesStandIn standIn;
    private RequestQueue queue;
    private CommentViewModel comments;
    private FilesHandlers.Node file;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        queue = standIn.queue();
        file = standIn.files.add(FilesHandlers.ROOT, "plan.txt", false, null);
        comments = new CommentViewModel();
        comments.setRequestQueue(queue);
        comments.setUserHash(standIn.anna.userHash);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @SuppressWarnings("unchecked")
    private List<FileComment> shown() {
        return (List<FileComment>) comments.getComments().getValue();
    }

    @Test
    public void addsEditsAndDeletesAComment() throws Exception {
        AtomicBoolean added = new AtomicBoolean();
        comments.addComment("Looks good", file.fileId, () -> added.set(true));
        FilesStandIn.await(() -> added.get() && shown().size() == 1);
        FileComment comment = shown().get(0);
        assertEquals("Looks good", comment.getContent());
        assertTrue(comment.isMine());

        EditCommentViewModel edit = new EditCommentViewModel();
        edit.setContext(queue);
        edit.getCommentText().setValue("Looks great");
        FilesStandIn.call(cb -> edit.submitComment(comment.getId(), cb));
        comments.loadComments(file.fileId);
        FilesStandIn.await(() -> "Looks great".equals(shown().get(0).getContent()));

        comments.deleteComment(comment.getId(), file.fileId);
        FilesStandIn.await(() -> shown().isEmpty());
        assertTrue(file.comments.isEmpty());
    }
}
