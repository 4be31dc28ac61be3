package app.files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/** Test helper: the launcher activity, signed in as a user of one's own, on the disc, against the files stand-in. */
public final class FileScreen {
    private static StubServer server;
    private static int users;
    public final String login = "user" + (++users);
    public final FilesHandlers files = FilesHandlers.of(server, server.accounts.addUser(login, "secret"));
    public MainActivity activity;

    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        TestIBardApplication.beforeCreate = context -> server.pointAppAt(context);
    }

    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /** Robolectric makes a new application for each test, while FileProvider's roots, lifecycle's factory and the snackbar manager stay in static fields. */
    public static void forgetCaches() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // a snackbar left showing stays the manager's current one with its timeout gone, and the next test's snackbar, held weakly behind it, may be collected unshown
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Starts the launcher, signs in and opens the disc's tab. */
    public void openDisc() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        SignIn.tap(activity.findViewById(R.id.navigationDisc));
        await(() -> activity.findViewById(R.id.viewPager) != null);
    }

    /** Waits up to about 30 s, running the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The shown list row (or, outside lists, the view) that holds the text. */
    public static View find(View view, String text) {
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

    /** The first shown view of the type under view. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The binding of that type whose root is view or under it. */
    public static <T extends ViewDataBinding> T binding(View view, Class<T> type) {
        ViewDataBinding found = view == null ? null : DataBindingUtil.getBinding(view);
        if (type.isInstance(found)) return type.cast(found);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T inner = binding(((ViewGroup) view).getChildAt(i), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The binding of the screen the app's navigation shows. */
    public <T extends ViewDataBinding> T screenBinding(Class<T> type) throws InterruptedException {
        await(() -> screen() != null && binding(screen().getView(), type) != null);
        return binding(screen().getView(), type);
    }

    public View row(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The screen the app's navigation shows. */
    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public <T extends Fragment> T awaitScreen(Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(screen()) && screen().getView() != null);
        return type.cast(screen());
    }

    /** Brings the view into the window as a user would: drags its bottom sheet up and scrolls to it. */
    public static View reveal(View view) throws InterruptedException {
        Rect shown = new Rect();
        if (view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()) return view; // in sight already
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior()).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(view::isLaidOut); // a screen come back to lays out, and restores its scroll, before it can be scrolled
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return view;
    }

    /** The newest dialog once it shows a view of that id. */
    public static Dialog dialogWith(int id) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the file's menu from its row and picks the entry. */
    public void pick(String file, int action) throws InterruptedException {
        await(() -> row(file) != null && row(file).findViewById(R.id.actionButton).isShown()); // the list may bind anew meanwhile
        SignIn.tap(row(file).findViewById(R.id.actionButton));
        SignIn.tap(reveal(dialogWith(action).findViewById(action)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
