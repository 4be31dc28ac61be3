package com.talronor.ibard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import start.SignIn;
import stub.StubServer;

/**
 * The start: launched logged out, MainActivity shows the intro slides; a swipe moves to the next
 * slide and "next" leads on to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    public void loggedOutShowsTheIntroAndMovesThroughIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        assertEquals(R.id.introSlidesFragment, nav.getCurrentDestination().getId());

        TextView title = activity.findViewById(R.id.introSubtitle);
        assertEquals(activity.getString(R.string.intro1_title), title.getText().toString());

        swipeLeft((View) activity.findViewById(R.id.appTitleTV).getParent());
        idle();
        assertEquals(activity.getString(R.string.intro2_title), title.getText().toString());

        SignIn.tap(activity.findViewById(R.id.introNextButton));
        idle();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    private static void swipeLeft(View target) {
        float width = target.getResources().getDisplayMetrics().widthPixels;
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width * 0.5f, 100, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, width * 0.1f, 100, 0));
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }
}
