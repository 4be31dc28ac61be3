package com.talronor.ibard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import app.files.browser.FileNode;
import app.files.request.DeleteOperation;
import queue.RequestQueue;
import stub.FilesHandlers;

/** Trash: restore into a chosen folder (the restore screen's view model), its 404, and deleting for good. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrashRestoreTest {
    private FilesStandIn standIn;
    private FilesHandlers files;
    private RequestQueue queue;
    private FileListViewModel picker;
    private FilesHandlers.Node docs;
    private FilesHandlers.Node trashed;

    @Before
    public void setUp() throws Exception {
        standIn = new FilesStandIn();
        files = standIn.files;
        queue = standIn.queue();
        docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        trashed = files.add(FilesHandlers.ROOT, "old.txt", false, "x".getBytes());
        trashed.inBin = true;
        picker = new FileListViewModel(RuntimeEnvironment.getApplication());
        picker.start(queue);
        FilesStandIn.await(() -> listing() != null && listing().isComplete() && listing().getItems().size() == 1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private FileNode listing() {
        return (FileNode) picker.getMutableState().getValue();
    }

    @Test
    public void restoresIntoTheChosenFolder() throws Exception {
        picker.select((FileLocalModel) listing().getItems().get(0));
        FilesStandIn.await(() -> listing().getParentId() == docs.fileId && listing().isComplete());

        LiveData result = picker.loadFolder(trashed.fileId);
        FilesStandIn.await(() -> result.getValue() == FileListViewModel.LoadResult.SUCCESS);
        assertFalse(trashed.inBin);
        assertEquals(docs.fileId, trashed.parentId);
    }

    @Test
    public void anEntryNoLongerInTheTrashReadsAsNotFound() throws Exception {
        trashed.inBin = false;
        LiveData result = picker.loadFolder(trashed.fileId);
        FilesStandIn.await(() -> result.getValue() == FileListViewModel.LoadResult.FAIL_FILE_NOT_FOUND);
    }

    @Test
    public void deletesForGood() throws Exception {
        DeleteOperation delete = new DeleteOperation(List.of(trashed.fileId));
        FilesStandIn.call(cb -> { delete.setCallback(cb); queue.enqueue(delete); });
        assertNull(files.get(trashed.fileId));
    }
}
