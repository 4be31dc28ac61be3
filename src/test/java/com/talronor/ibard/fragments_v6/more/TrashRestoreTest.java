package com.talronor.ibard.fragments_v6.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talronor.ibard.R;
import com.talronor.ibard.TrashRestoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.FileLocalItemBinding;
import app.databinding.FileListDialogBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import stub.FilesHandlers;
import start.SignIn;

/** The trash from the More menu: its list, and an entry restored into a chosen folder (or read as gone). */
@RunWith(RobolectricTestRunner.class)
public class TrashRestoreTest extends FileScreenCase {
    private FilesHandlers.Node docs;
    private FilesHandlers.Node trashed;

    /** Opens the trash from the More menu, the trashed file's menu, "restore", and the folder Docs in the picker. */
    @Before
    public void openRestoreIntoDocs() throws Exception {
        docs = screen.files.add(FilesHandlers.ROOT, "Docs", true, null);
        screen.files.add(docs.fileId, "Letters", true, null);
        trashed = screen.files.add(FilesHandlers.ROOT, "old.txt", false, "x".getBytes());
        trashed.inBin = true;
        screen.openDisc();
        SignIn.tap(screen.activity.findViewById(R.id.navigationMore));
        FileScreen.await(() -> screen.activity.findViewById(R.id.trashBtn) != null && screen.activity.findViewById(R.id.trashBtn).isShown());
        SignIn.tap(screen.activity.findViewById(R.id.trashBtn));

        FileScreen.await(() -> screen.row("old.txt") != null);
        SignIn.tap(FileScreen.binding(screen.row("old.txt"), FileLocalItemBinding.class).menuButton);
        SignIn.tap(FileScreen.reveal(FileScreen.dialogWith(R.id.actionRestore).findViewById(R.id.actionRestore)));
        screen.awaitScreen(TrashRestoreFragment.class);
        FileScreen.await(() -> screen.row("Docs") != null);
        SignIn.tap(screen.row("Docs"));
        FileScreen.await(() -> screen.row("Letters") != null && screen.row("Docs") == null);
    }

    @Test
    public void restoresIntoTheChosenFolder() throws Exception {
        SignIn.tap(screen.screenBinding(FileListDialogBinding.class).retryButton);
        String restored = screen.activity.getString(R.string.element_restored);
        FileScreen.await(() -> screen.row(restored) != null);
        assertFalse(trashed.inBin);
        assertEquals(docs.fileId, trashed.parentId);
    }

    @Test
    public void anEntryNoLongerInTheTrashReadsAsNotFound() throws Exception {
        trashed.inBin = false; // restored meanwhile from another device
        SignIn.tap(screen.screenBinding(FileListDialogBinding.class).retryButton);
        String gone = screen.activity.getString(R.string.could_not_found_selected_item);
        FileScreen.await(() -> screen.row(gone) != null);
        assertTrue(trashed.parentId == FilesHandlers.ROOT);
    }
}
