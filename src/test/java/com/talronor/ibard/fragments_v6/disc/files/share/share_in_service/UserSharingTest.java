package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import access.AccessLevel;
import app.files.requests.InternalShareRequest;
import queue.RequestQueue;
import stub.FilesHandlers;

/** Sharing a file with users: add one, change the permission, remove the access. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSharingTest {
    private FilesStandIn standIn;
    private RequestQueue queue;
    private FilesHandlers.Node file;
    private FileLocalModel model;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        queue = standIn.queue();
        file = standIn.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        model = new FileLocalModel(file.fileId, FilesHandlers.ROOT, "slides.pdf", false, new Date(), new Date(), 1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private List<SharedFileUserInfo> users(ShareInServiceViewModel shares) {
        return shares.getSharedUsers().getValue();
    }

    @Test
    public void aFileIsSharedWithAUserWhosePermissionChangesUntilAccessIsRemoved() throws Exception {
        FilesStandIn.call(cb -> {
            InternalShareRequest share = new InternalShareRequest(file.fileId, false, false, "", List.of("bob"));
            share.setCallback(cb);
            queue.enqueue(share);
        });
        assertEquals(Boolean.FALSE, file.sharedWith.get("bob"));

        ShareInServiceViewModel shares = new ShareInServiceViewModel();
        shares.setRequestExecutor(queue);
        shares.setLocalModel(model);
        shares.reloadSharedUsers();
        FilesStandIn.await(() -> users(shares) != null && users(shares).size() == 1);
        SharedFileUserInfoParcelable bob = SharedFileUserInfoParcelable.fromSharedFileUserInfo(users(shares).get(0));
        assertEquals("bob", bob.getUsername());

        shares.updatePermission(bob, AccessLevel.EDIT);
        FilesStandIn.await(() -> Boolean.TRUE.equals(file.sharedWith.get("bob")));

        shares.removeShare(bob);
        FilesStandIn.await(() -> users(shares).isEmpty());
        assertTrue(file.sharedWith.isEmpty());
    }
}
