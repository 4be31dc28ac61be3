package com.talronor.ibard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.SignIn;
import stub.StubServer;

/**
 * The main screen after signing in: the default panel's bottom navigation with the start tab, and
 * the More tab's entries leading to their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.accounts.addUser("anna", "secret");
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private static MainActivity signedIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        return activity;
    }

    @Test
    public void signedInShowsTheDefaultPanelOnTheStartTab() throws Exception {
        MainActivity activity = signedIn();
        assertEquals(R.id.mainFragment, Navigation.findNavController(activity, R.id.navHostFragmentApp).getCurrentDestination().getId());
        NavController tabs = Navigation.findNavController(activity, R.id.navHostFragmentMain);
        assertEquals(R.id.navigationStart, tabs.getCurrentDestination().getId());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getMenu();
        assertNotNull(menu.findItem(R.id.navigationDisc));
        assertNotNull(menu.findItem(R.id.navigationMore));
    }

    @Test
    public void moreLeadsToSettingsAndHelp() throws Exception {
        MainActivity activity = signedIn();
        activity.findViewById(R.id.navigationMore).performClick();
        SignIn.await(() -> activity.findViewById(R.id.settingsBtn) != null);
        activity.findViewById(R.id.settingsBtn).performClick();
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        SignIn.await(() -> app.getCurrentDestination().getId() == R.id.settingsFragment);
        app.popBackStack();
        SignIn.await(() -> activity.findViewById(R.id.helpBtn) != null);
        activity.findViewById(R.id.helpBtn).performClick();
        SignIn.await(() -> app.getCurrentDestination().getId() == R.id.helpFragment);
    }
}
