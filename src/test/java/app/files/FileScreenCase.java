package app.files;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import start.SignIn;

/** Test base: the files stand-in for the class, and a FileScreen of the test's own user. */
public abstract class FileScreenCase {
    protected final FileScreen screen = new FileScreen();

    @BeforeClass
    public static void startServer() {
        FileScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        FileScreen.stopServer();
    }

    @After
    public void forgetCaches() throws Exception {
        FileScreen.forgetCaches();
    }

    /** In the bottom menu that shows the entry: drags the sheet up, scrolls the entry into sight and taps it. */
    protected static void tapInMenu(int entry) throws InterruptedException {
        View row = FileScreen.dialogWith(entry).findViewById(entry);
        View sheet = FileScreen.dialogWith(entry).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        shadowOf(Looper.getMainLooper()).idle();
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()));
        shadowOf(Looper.getMainLooper()).idle();
        SignIn.tap(row);
    }
}
