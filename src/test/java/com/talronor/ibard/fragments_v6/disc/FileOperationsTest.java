package com.talronor.ibard.fragments_v6.disc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talronor.ibard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.InputDialogBinding;
import app.binding.LabeledInputBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.ui.dialogs.InputDialog;
import app.ui.dialogs.TextEntryDialog;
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
}
