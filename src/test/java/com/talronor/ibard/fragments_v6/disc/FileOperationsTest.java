package com.talronor.ibard.fragments_v6.disc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment;
import com.talronor.v6.main_view.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.FileLocalItemBinding;
import app.binding.InputDialogBinding;
import app.binding.LabeledInputBinding;
import app.databinding.FilesOperationsBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.ui.dialogs.InputDialog;
import app.ui.dialogs.TextEntryDialog;
import start.SignIn;
import stub.FilesHandlers;
import start.SignIn;

/** Operations on my files from the disc's add menu and a file's menu. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest extends FileScreenCase {
    private InputDialogBinding newFolderDialog() throws InterruptedException {
        SignIn.tap(screen.activity.findViewById(R.id.fab));
        SignIn.tap(FileScreen.reveal(FileScreen.dialogWith(R.id.actionFolder).findViewById(R.id.actionFolder)));
        FileScreen.await(() -> ShadowDialog.getLatestDialog() instanceof TextEntryDialog && ShadowDialog.getLatestDialog().isShowing());
        return FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), InputDialogBinding.class);
    }

    @Test
    public void createsAFolderFromTheAddMenuAndRefusesAnEmptyName() throws Exception {
        screen.openDisc();
        String refused = screen.activity.getString(R.string.error_invalid_item_name);

        SignIn.tap(newFolderDialog().actionView);
        FileScreen.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && FileScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused) != null);
        SignIn.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertNull(screen.files.find(FilesHandlers.ROOT, ""));

        InputDialogBinding named = newFolderDialog();
        named.inputField.setText("Photos");
        SignIn.tap(named.actionView);
        FileScreen.await(() -> screen.row("Photos") != null);
        assertNotNull(screen.files.find(FilesHandlers.ROOT, "Photos"));
    }

    @Test
    public void renamesAFileFromItsMenu() throws Exception {
        screen.files.add(FilesHandlers.ROOT, "draft.txt", false, null);
        screen.openDisc();

        screen.pick("draft.txt", R.id.actionChangeName);
        FileScreen.await(() -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing());
        LabeledInputBinding rename = FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LabeledInputBinding.class);
        FileScreen.await(() -> "draft.txt".equals(rename.inputField.getText().toString()));
        rename.inputField.setText("final.txt");
        SignIn.tap(rename.caption);
        FileScreen.await(() -> screen.row("final.txt") != null && screen.row("draft.txt") == null);
        assertNotNull(screen.files.find(FilesHandlers.ROOT, "final.txt"));
    }

    /** From the disc's tab, the file's menu, the entry (copy or move), the folder in the picker, and its confirm button. */
    private void sendFrom(int tab, String file, int action, String folder) throws Exception {
        screen.openDisc();
        SignIn.tap(((TabLayout) screen.activity.findViewById(R.id.tabLayout)).getTabAt(tab).view);
        screen.pick(file, action);
        screen.awaitScreen(FilesOperationsFragment.class);
        FileScreen.await(() -> screen.row(folder) != null);
        SignIn.tap(screen.row(folder));
        FileScreen.await(() -> folder.equals(((TextView) screen.activity.findViewById(R.id.titleView)).getText().toString()));
        SignIn.tap(screen.screenBinding(FilesOperationsBinding.class).actionButton);
    }

    @Test
    public void copiesAFileIntoTheChosenFolder() throws Exception {
        FilesHandlers.Node docs = screen.files.add(FilesHandlers.ROOT, "Docs", true, null);
        screen.files.add(FilesHandlers.ROOT, "plan.txt", false, "v1".getBytes());

        sendFrom(1, "plan.txt", R.id.actionCopy, "Docs");
        FileScreen.await(() -> screen.row(screen.activity.getString(R.string.element_copied)) != null);
        assertEquals("v1", new String(screen.files.find(docs.fileId, "plan.txt").content));
        assertNotNull(screen.files.find(FilesHandlers.ROOT, "plan.txt"));
    }

    @Test
    public void aCopyIntoAFolderThatHoldsTheNameIsRefused() throws Exception {
        FilesHandlers.Node docs = screen.files.add(FilesHandlers.ROOT, "Docs", true, null);
        FilesHandlers.Node held = screen.files.add(docs.fileId, "plan", true, null);
        screen.files.add(FilesHandlers.ROOT, "plan", false, "v1".getBytes());

        sendFrom(1, "plan", R.id.actionCopy, "Docs");
        FileScreen.await(() -> screen.row(screen.activity.getString(R.string.error_item_name_taken)) != null);
        assertEquals(held, screen.files.find(docs.fileId, "plan"));
        assertEquals(1, screen.files.children(docs.fileId, false).size());
    }

    @Test
    public void movesAFileIntoTheChosenFolder() throws Exception {
        FilesHandlers.Node docs = screen.files.add(FilesHandlers.ROOT, "Docs", true, null);
        FilesHandlers.Node plan = screen.files.add(FilesHandlers.ROOT, "plan.txt", false, null);

        sendFrom(0, "plan.txt", R.id.actionMove, "Docs");
        FileScreen.await(() -> screen.row(screen.activity.getString(R.string.element_moved)) != null);
        assertEquals(docs.fileId, plan.parentId);
        assertNull(screen.files.find(FilesHandlers.ROOT, "plan.txt"));
        // back on my files, the list drops the row and the folder lists it
        screen.awaitScreen(MainFragment.class);
        FileScreen.await(() -> screen.row("Docs") != null && screen.row("plan.txt") == null);
        SignIn.tap(screen.row("Docs"));
        FileScreen.await(() -> screen.row("plan.txt") != null);
    }

    @Test
    public void aTrashedFileIsDeletedForGoodFromTheTrashMenu() throws Exception {
        FilesHandlers.Node trashed = screen.files.add(FilesHandlers.ROOT, "old.txt", false, null);
        trashed.inBin = true;
        screen.openDisc();
        SignIn.tap(screen.activity.findViewById(R.id.navigationMore));
        FileScreen.await(() -> screen.activity.findViewById(R.id.trashBtn) != null && screen.activity.findViewById(R.id.trashBtn).isShown());
        SignIn.tap(screen.activity.findViewById(R.id.trashBtn));

        FileScreen.await(() -> screen.row("old.txt") != null);
        SignIn.tap(FileScreen.binding(screen.row("old.txt"), FileLocalItemBinding.class).menuButton);
        SignIn.tap(FileScreen.reveal(FileScreen.dialogWith(R.id.actionDelete).findViewById(R.id.actionDelete)));
        SignIn.tap(FileScreen.dialogWith(R.id.secondLabel).findViewById(R.id.secondLabel));
        FileScreen.await(() -> screen.row(screen.activity.getString(R.string.element_deleted)) != null);
        assertNull(screen.files.get(trashed.fileId));
    }
}
