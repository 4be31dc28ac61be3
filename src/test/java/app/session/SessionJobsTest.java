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
import android.preference.PreferenceManager;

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

import java.util.concurrent.atomic.AtomicReference;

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
import stub.StubServer;

/**
 * The session's jobs from the launcher activity against the stand-in: first sign-in, a session
 * kept across a restart, silent re-login on 401 and logout when it fails, the one-time forced
 * logout, the account widget with its accounts and its logout. The application is created when
 * the test first starts the activity, after it has put the previous run's settings in place.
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
        TestIBardApplication.beforeCreate = server::pointAppAt;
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
                context.getSharedPreferences("versions_history", 0).edit().putLong("appVersion",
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
        activity.getSelectionBar().enqueue(about);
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

    @Test
    public void theAccountWidgetListsTheAccountsAndItsLogoutSignsOut() throws Exception {
        MainActivity activity = signedIn();
        activity.onToolbarAvatarClick(activity.findViewById(R.id.navHostFragmentMain));
        SignIn.await(() -> find(activity.getWindow().getDecorView(), AccountWidget.class) != null);
        AccountWidget widget = find(activity.getWindow().getDecorView(), AccountWidget.class);
        assertEquals(3, find(widget, RecyclerView.class).getAdapter().getItemCount());

        widget.logout();
        SignIn.await(() -> !((IBardApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
