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
import app.databinding.FragmentFileUserDetailsPermissionBinding;
import app.databinding.ShareInServiceBinding;
import app.binding.ShareLinkMenuBinding;
import app.databinding.ShareFileManageAccessBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.navigation.share.ShareFileLinkSettingsArgs;
import org.robolectric.shadows.ShadowDialog;
import stub.FilesHandlers;
import start.SignIn;

/** Sharing a file with a user from its menu: added with a permission, the permission changed, the access removed. */
@RunWith(RobolectricTestRunner.class)
public class UserSharingTest extends FileScreenCase {
    @Test
    public void aFileIsSharedWithAUserWhosePermissionChangesUntilAccessIsRemoved() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        screen.openDisc();

        screen.pick("slides.pdf", R.id.actionShareInService);
        ShareInServiceBinding share = screen.screenBinding(ShareInServiceBinding.class);
        SignIn.tap(share.permissionLayout);
        SignIn.tap(FileScreen.reveal(FileScreen.dialogWith(R.id.viewPermissionOption).findViewById(R.id.viewPermissionOption)));
        share.chipInput.setText("bob@mail.example");
        SignIn.tap(share.shareButton);
        FileScreen.await(() -> file.sharedWith.containsKey("bob@mail.example"));
        assertEquals(Boolean.FALSE, file.sharedWith.get("bob@mail.example"));

        screen.pick("slides.pdf", R.id.actionShareInService);
        SignIn.tap(screen.screenBinding(ShareInServiceBinding.class).shareSettingsTV);
        screen.awaitScreen(ShareFileUsersFragment.class);
        FileScreen.await(() -> screen.row("bob@mail.example") != null);
        SignIn.tap(screen.row("bob@mail.example"));
        screen.awaitScreen(FileUserDetailsFragment.class);
        SignIn.tap(screen.screenBinding(FileUserDetailsBinding.class).contentLayout);
        screen.awaitScreen(FileUserDetailsPermissionFragment.class);
        SignIn.tap(screen.screenBinding(FragmentFileUserDetailsPermissionBinding.class).permissionLayout); // "can edit"
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        FileScreen.await(() -> Boolean.TRUE.equals(file.sharedWith.get("bob@mail.example")));

        screen.awaitScreen(FileUserDetailsFragment.class);
        SignIn.tap(screen.row(screen.activity.getString(R.string.remove_access)));
        Dialog confirm = FileScreen.dialogWith(android.R.id.button1);
        SignIn.tap(confirm.findViewById(android.R.id.button1));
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
        SignIn.tap(FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShareLinkMenuBinding.class).sizeText);
        screen.awaitScreen(ShareFileManageAccessFragment.class);
        SignIn.tap(screen.screenBinding(ShareFileManageAccessBinding.class).footerLayout);
        ShareFileLinkSettingsFragment settings = screen.awaitScreen(ShareFileLinkSettingsFragment.class);
        assertEquals(file.fileId, ShareFileLinkSettingsArgs.fromBundle(settings.requireArguments()).getSelectedFile().getFileId());
    }
}
