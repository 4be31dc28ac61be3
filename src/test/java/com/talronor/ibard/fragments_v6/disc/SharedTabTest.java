package com.talronor.ibard.fragments_v6.disc;

import static app.files.FileScreen.await;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talronor.ibard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.files.FileScreenCase;
import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * The disc's shared tab, in a test JVM of its own: after DiscScreenTest's other tests in the same JVM, its list under
 * the test host had its item but laid out no row (order-dependent; the cause is not found yet).
 */
@RunWith(RobolectricTestRunner.class)
public class SharedTabTest extends FileScreenCase {

    @Test
    public void theSharedTabListsFilesSharedWithMeAndByMe() throws Exception {
        StubServer.User owner = screen.server().accounts.addUser(screen.login + "-owner", "secret");
        FilesHandlers theirs = FilesHandlers.of(screen.server(), owner);
        FilesHandlers.Node team = theirs.add(FilesHandlers.ROOT, "Team", true, null);
        team.sharedWith.put(screen.login, false);
        theirs.add(team.fileId, "plan.odt", false, null);
        theirs.add(FilesHandlers.ROOT, "private.txt", false, null);
        screen.files.add(FilesHandlers.ROOT, "mine.txt", false, null).sharedWith.put(owner.login, true);
        screen.files.add(FilesHandlers.ROOT, "unshared.txt", false, null);
        screen.openDisc();

        ((TabLayout) screen.activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        await(() -> screen.row("Team") != null);
        assertNull(screen.row("private.txt"));
        SignIn.tap(screen.row("Team"));
        await(() -> screen.row("plan.odt") != null);

        SignIn.tap(screen.activity.findViewById(R.id.renriMexBtn));
        await(() -> screen.row("mine.txt") != null);
        assertNull(screen.row("unshared.txt"));
    }

    @Test
    public void aLongSharedFolderLoadsItsNextPageAgainWhenOpenedAgain() throws Exception {
        StubServer.User owner = screen.server().accounts.addUser(screen.login + "-owner", "secret");
        FilesHandlers theirs = FilesHandlers.of(screen.server(), owner);
        FilesHandlers.Node team = theirs.add(FilesHandlers.ROOT, "Team", true, null);
        team.sharedWith.put(screen.login, false);
        for (int i = 0; i < 60; i++) theirs.add(team.fileId, String.format("p%02d", i), false, null);
        screen.openDisc();

        ((TabLayout) screen.activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        openToTheEndTwice("Team", "p00");
    }

    @Test
    public void aLongFolderSharedByMeLoadsItsNextPageAgainWhenOpenedAgain() throws Exception {
        StubServer.User friend = screen.server().accounts.addUser(screen.login + "-friend", "secret");
        FilesHandlers.Node mine = screen.files.add(FilesHandlers.ROOT, "Mine", true, null);
        mine.sharedWith.put(friend.login, false);
        for (int i = 0; i < 60; i++) screen.files.add(mine.fileId, String.format("m%02d", i), false, null);
        screen.openDisc();

        ((TabLayout) screen.activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        SignIn.tap(screen.activity.findViewById(R.id.renriMexBtn));
        openToTheEndTwice("Mine", "m00");
    }

    /** Opens the folder, scrolls its list to the end until all 60 rows are there, and goes back; twice. */
    private void openToTheEndTwice(String folder, String firstRow) throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            await(() -> screen.row(folder) != null && screen.row(folder).getParent() instanceof RecyclerView); // its row, not the open folder's title
            SignIn.tap(screen.row(folder));
            await(() -> screen.row(firstRow) != null);
            RecyclerView list = (RecyclerView) screen.row(firstRow).getParent();
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // as a swipe to the end does
            await(() -> list.getAdapter().getItemCount() >= 60);
            screen.activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
