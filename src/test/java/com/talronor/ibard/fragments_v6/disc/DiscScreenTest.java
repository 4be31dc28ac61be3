package com.talronor.ibard.fragments_v6.disc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/** The disc's jobs from the launcher activity, signed in, through its screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscScreenTest {
    private static StubServer server;
    private static FilesHandlers files;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        files = FilesHandlers.of(server, server.accounts.addUser("anna", "secret"));
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private void openDisc() throws Exception {
        // The system's sticky connectivity broadcast, which the activity's receiver gets when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        activity.findViewById(R.id.navigationDisc).performClick();
        await(() -> activity.findViewById(R.id.viewPager) != null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The on-screen list row (or, outside lists, the view) that holds the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row.getParent() instanceof RecyclerView ? row : view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private View row(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void browsesDownIntoAFolderAndBackUp() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(FilesHandlers.ROOT, "notes.txt", false, "hi".getBytes());
        files.add(docs.fileId, "cv.pdf", false, "pdf".getBytes());
        openDisc();

        await(() -> row("Docs") != null);
        row("Docs").performClick();
        await(() -> row("cv.pdf") != null && row("notes.txt") == null);
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> row("notes.txt") != null && row("cv.pdf") == null);
    }

    @Test
    public void movesAFileToTheTrashFromItsMenu() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "draft.txt", false, null);
        openDisc();

        await(() -> row("draft.txt") != null);
        row("draft.txt").findViewById(R.id.actionButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionDelete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionDelete).performClick();
        await(() -> row("draft.txt") == null);
        assertTrue(file.inBin);
    }

    private static SwitchCompat findSwitch(View view) {
        if (view instanceof SwitchCompat) return (SwitchCompat) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwitchCompat found = findSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theShareLinkSheetTurnsALinkOnAndOff() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        openDisc();

        await(() -> row("slides.pdf") != null);
        row("slides.pdf").findViewById(R.id.actionButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionShareLink) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionShareLink).performClick();
        await(() -> findSwitch(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        SwitchCompat sharing = findSwitch(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        sharing.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> file.link != null && clipboard.hasPrimaryClip());
        assertEquals(file.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sharing.performClick();
        await(() -> file.link == null && !sharing.isChecked());
    }
}
