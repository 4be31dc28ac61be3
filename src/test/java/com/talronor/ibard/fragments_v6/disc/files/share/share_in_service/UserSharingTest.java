package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsPermissionFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.share_users.ShareFileUsersFragment;

import com.talronor.ibard.fragments_v6.disc.files.share.ShareFileManageAccessFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FileUserDetailsBinding;
import app.databinding.FileUserPermissionBinding2;
import app.databinding.ShareInServiceBinding;
import app.binding.ShareLinkMenuBinding;
import app.databinding.ShareFileManageAccessBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.navigation.share.ShareFileLinkSettingsArgs;
import org.robolectric.shadows.ShadowDialog;
import stub.FilesHandlers;

/** Sharing a file with a user from its menu: added with a permission, the permission changed, the access removed. */
@RunWith(RobolectricTestRunner.class)
public class UserSharingTest extends FileScreenCase {
    @Test
    public void aFileIsSharedWithAUserWhosePermissionChangesUntilAccessIsRemoved() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        screen.openDisc();

        screen.pick("slides.pdf", R.id.actionShareInService);
        ShareInServiceBinding share = screen.screenBinding(ShareInServiceBinding.class);
        share.permissionLayout.performClick();
        FileScreen.dialogWith(R.id.viewPermissionOption).findViewById(R.id.viewPermissionOption).performClick();
        share.chipInput.setText("bob@mail.example");
        share.shareButton.performClick();
        FileScreen.await(() -> file.sharedWith.containsKey("bob@mail.example"));
        assertEquals(Boolean.FALSE, file.sharedWith.get("bob@mail.example"));

        screen.pick("slides.pdf", R.id.actionShareInService);
        screen.screenBinding(ShareInServiceBinding.class).shareSettingsTV.performClick();
        screen.awaitScreen(ShareFileUsersFragment.class);
        FileScreen.await(() -> screen.row("bob@mail.example") != null);
        screen.row("bob@mail.example").performClick();
        screen.awaitScreen(FileUserDetailsFragment.class);
        screen.screenBinding(FileUserDetailsBinding.class).contentLayout.performClick();
        screen.awaitScreen(FileUserDetailsPermissionFragment.class);
        screen.screenBinding(FileUserPermissionBinding2.class).permissionLayout.performClick(); // "can edit"
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        FileScreen.await(() -> Boolean.TRUE.equals(file.sharedWith.get("bob@mail.example")));

        screen.awaitScreen(FileUserDetailsFragment.class);
        screen.row(screen.activity.getString(R.string.remove_access)).performClick();
        Dialog confirm = FileScreen.dialogWith(android.R.id.button1);
        confirm.findViewById(android.R.id.button1).performClick();
        FileScreen.await(() -> file.sharedWith.isEmpty());
        assertTrue(file.sharedWith.isEmpty());
    }

    @Test
    public void manageAccessFromTheLinkSheetLeadsToTheLinkSettings() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        file.sharedWith.put("bob@mail.example", true);
        screen.openDisc();
        screen.pick("slides.pdf", R.id.actionShareInService); // the access screens read the file the share screen holds
        screen.awaitScreen(ShareInServiceFragment.class);
        screen.activity.getOnBackPressedDispatcher().onBackPressed();

        screen.pick("slides.pdf", R.id.actionShareLink);
        FileScreen.await(() -> FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShareLinkMenuBinding.class) != null);
        FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShareLinkMenuBinding.class).sizeText.performClick();
        screen.awaitScreen(ShareFileManageAccessFragment.class);
        screen.screenBinding(ShareFileManageAccessBinding.class).footerLayout.performClick();
        ShareFileLinkSettingsFragment settings = screen.awaitScreen(ShareFileLinkSettingsFragment.class);
        assertEquals(file.fileId, ShareFileLinkSettingsArgs.fromBundle(settings.requireArguments()).getSelectedFile().getFileId());
    }
}
