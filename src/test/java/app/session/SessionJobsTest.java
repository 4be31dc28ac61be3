package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiCallback;
import app.account.tasks.AboutTask;
import app.settings.SettingKey;

import com.talronor.ibard.IBardApplication;
import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.custom_views.account_widget.AccountWidget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * The session's jobs from the launcher activity against the stand-in: first sign-in, a session
 * kept across a restart, silent re-login on 401 and logout when it fails, the one-time forced
 * logout, logout from the account menu, a refused sign-in, the signed-in account (toolbar, start
 * screen, account widget) and the switch-account screen. The application is created when the
 * test first starts the activity, after it has put the previous run's settings in place.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SessionJobsTest {

    private StubServer server;
    private StubServer.User anna;

    @Before
    public void setUp() {
        server = StubServer.start();
        anna = server.accounts.addUser("anna", "secret");
    }

    @After
    public void tearDown() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private static String storedToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("session_persistent_storage_token", "");
    }

    private MainActivity signedIn() throws Exception {
        if (TestIBardApplication.beforeCreate == null) {
            TestIBardApplication.beforeCreate = server::pointAppAt;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        SignIn.await(() -> server.accounts.sessions.containsKey(storedToken(activity)));
        return activity;
    }

    /** What a previous run of this version left: the endpoint map, the stored session, signed in. */
    private void previousRun(String forceLogoutFlag) {
        server.accounts.sessions.put("s-stored", anna);
        server.accounts.alts.put("alt-stored", anna);
        TestIBardApplication.beforeCreate = context -> {
            server.pointAppAt(context);
            try {
                context.getSharedPreferences("versions_history", Context.MODE_PRIVATE).edit().putLong("appVersion",
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode()).commit();
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("session_persistent_storage_token", "s-stored")
                    .putString("session_persistent_storage_alt", "alt-stored")
                    .putString("session_persistent_storage_tgt", "tgt-stored");
            if (forceLogoutFlag != null) {
                prefs.putString("force_logout_me", forceLogoutFlag);
            }
            prefs.commit();
            ((IBardApplication) context).getSettings().putBoolean(SettingKey.IS_LOGGED, true);
        };
    }

    private static Object about(MainActivity activity) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        AboutTask about = new AboutTask();
        about.setCallback(new ApiCallback<Object>() {
            public void onSuccess(Object result) { outcome.set(result); }
            public void onError(Throwable error) { outcome.set(error); }
            public void onCancel() { }
        });
        activity.getRequestQueue().enqueue(about);
        SignIn.await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void firstSignInReachesTheMainScreenWithItsSessionStored() throws Exception {
        MainActivity activity = signedIn();
        assertEquals(R.id.mainFragment, Navigation.findNavController(activity, R.id.navHostFragmentApp).getCurrentDestination().getId());
        assertTrue(server.log.contains("POST /auth/login"));
        assertTrue(server.log.contains("GET /rest/about"));
    }

    @Test
    public void aStoredSessionIsKeptAcrossARestart() {
        previousRun("force_logout_value_2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.await(() -> activity.findViewById(R.id.navHostFragmentMain) != null);
        assertFalse(about(activity) instanceof Throwable);
        assertEquals("s-stored", storedToken(activity));
    }

    @Test
    public void theFirstStartOfThisVersionLogsOutOnce() {
        previousRun(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.await(() -> activity.findViewById(R.id.introNextButton) != null);
        assertFalse(((IBardApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals("force_logout_value_2", PreferenceManager.getDefaultSharedPreferences(activity).getString("force_logout_me", null));
    }

    @Test
    public void anExpiredSessionIsRenewedSilently() throws Exception {
        MainActivity activity = signedIn();
        String old = storedToken(activity);
        server.accounts.sessions.clear();

        assertFalse(about(activity) instanceof Throwable);
        SignIn.await(() -> !storedToken(activity).equals(old) && server.accounts.sessions.containsKey(storedToken(activity)));
        assertTrue(server.log.contains("POST /sso-public-api/authenticate/login-alt"));
    }

    @Test
    public void aSessionThatCantBeRenewedLogsOut() throws Exception {
        MainActivity activity = signedIn();
        server.accounts.sessions.clear();
        server.accounts.alts.clear();

        assertTrue(about(activity) instanceof Throwable);
        SignIn.await(() -> !((IBardApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int avatarWidth(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** The account widget, opened from the toolbar's avatar. */
    private static AccountWidget openAccountWidget(MainActivity activity) {
        SignIn.tap(find(activity.getToolbarView(), CircleImageView.class));
        SignIn.await(() -> find(activity.getWindow().getDecorView(), AccountWidget.class) != null);
        return find(activity.getWindow().getDecorView(), AccountWidget.class);
    }

    @Test
    public void theSignedInAccountShowsItsNameSpaceAndAvatar() throws Exception {
        anna.name = "Anna";
        anna.surname = "Nowak";
        FilesHandlers.of(server, anna).add(FilesHandlers.ROOT, "photo.jpg", false, new byte[3 << 20]);
        anotherAccountOfAnna();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        anna.avatar = png.toByteArray();
        // the connectivity broadcast the platform hands a receiver when it registers
        TestIBardApplication.beforeCreate = context -> {
            server.pointAppAt(context);
            context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        };
        MainActivity activity = signedIn();
        SignIn.await(() -> avatarWidth(find(activity.getToolbarView(), CircleImageView.class)) == 7);
        assertEquals("3.0 MB", ((TextView) activity.findViewById(R.id.usedSpace)).getText().toString());
        assertEquals("10.0 GB", ((TextView) activity.findViewById(R.id.freeSpace)).getText().toString());

        AccountWidget widget = openAccountWidget(activity);
        assertEquals("Anna Nowak", ((TextView) widget.findViewById(R.id.accountTitle)).getText().toString());
        assertEquals("anna@example.com", ((TextView) widget.findViewById(R.id.accountDetails)).getText().toString());
        assertEquals(7, avatarWidth(widget.findViewById(R.id.avatarImage)));
        SignIn.tap(row(widget, activity.getString(R.string.switch_account)));
        SignIn.await(() -> find(widget, RecyclerView.class).getChildCount() == 2);
        assertTrue(find(widget, RecyclerView.class).isShown());
    }

    /** A second account of the same person (same e-mail address) on the stand-in. */
    private void anotherAccountOfAnna() {
        StubServer.User work = server.accounts.addUser("anna-work", "other");
        work.email = anna.email;
    }

    @Test
    public void theMoreMenusSwitchAccountListsTheUsersAccounts() throws Exception {
        anotherAccountOfAnna();
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.switchAccountBtn) != null);
        SignIn.tap(scrolledTo(activity.findViewById(R.id.switchAccountBtn)));
        SignIn.await(() -> activity.findViewById(R.id.switchAccountLabelTV) != null);
        RecyclerView accounts = activity.findViewById(R.id.recyclerView);
        SignIn.await(() -> accounts.getChildCount() == 2);
        String rows = SignIn.texts(accounts);
        assertTrue(rows, rows.contains("anna\n") && rows.contains("anna-work\n"));
        assertTrue(server.log.contains("GET /accounts"));
    }

    @Test
    public void logoutFromTheMoreMenuLeadsBackToTheIntro() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.logoutBtn) != null);
        SignIn.tap(scrolledTo(activity.findViewById(R.id.logoutBtn)));
        SignIn.await(() -> !((IBardApplication) RuntimeEnvironment.getApplication()).isLoggedIn());

        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        SignIn.await(() -> next.findViewById(R.id.introNextButton) != null);
    }

    /** A row of the More menu, once the user has scrolled the menu to it. */
    private static View scrolledTo(View row) {
        SignIn.await(() -> row.getHeight() > 0);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        return row;
    }

    /** The row of a menu that shows the given word. */
    private static View row(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logoutFromTheAccountMenuLeadsBackToTheIntro() throws Exception {
        MainActivity activity = signedIn();
        AccountWidget widget = openAccountWidget(activity);
        SignIn.tap(row(widget, activity.getString(R.string.bind_label_logoutBtn)));
        SignIn.await(() -> !((IBardApplication) RuntimeEnvironment.getApplication()).isLoggedIn());

        assertTrue(activity.isFinishing());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        SignIn.await(() -> next.findViewById(R.id.introNextButton) != null);
    }

    @Test
    public void aRefusedSignInShowsItsErrorAndStaysOnTheLoginScreen() throws Exception {
        TestIBardApplication.beforeCreate = server::pointAppAt;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = SignIn.openPage(activity);
        HttpURLConnection answer = SignIn.submit(server, page, "anna", "wrong");
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, null, new WebResourceResponse("text/html", "utf-8",
                answer.getResponseCode(), answer.getResponseMessage(), new HashMap<>(), answer.getErrorStream()));
        SignIn.await(() -> activity.findViewById(R.id.messageView).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.retryView).getVisibility());
        assertEquals(R.id.loginFragment, Navigation.findNavController(activity, R.id.navHostFragmentApp).getCurrentDestination().getId());
        assertTrue(server.accounts.sessions.isEmpty());
    }
}
