package com.talronor.ibard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.talronor.apiclient2.models.model.DailyDiskUsage;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.disc.files.backup_files.BackupFilesFragment;
import com.talronor.ibard.fragments_v6.settings.AccountSettingsFragment;
import com.talronor.ibard.fragments_v6.start.StartFragment;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.tools.FileSizeUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding.RecyclerLayoutBinding;
import app.databinding.OfflineSyncSettingsBinding;
import device.PreferenceKeys;
import app.databinding.StartFragmentBinding;
import app.ui.dialogs.TitledDialog;
import start.SignIn;
import stub.FilesHandlers;
import stub.StatsHandlers;
import stub.StubServer;

/**
 * The main screen after signing in: the default panel's bottom navigation with the start tab, and
 * the More tab's entries leading to their screens, help with its hidden build info.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register, StatsHandlers::register);
        StubServer.User anna = server.accounts.addUser("anna", "secret");
        anna.diskCapacity = 16000;
        FilesHandlers files = FilesHandlers.of(server, anna);
        files.add(FilesHandlers.ROOT, "report.pdf", false, new byte[3000]);
        files.add(FilesHandlers.ROOT, "song.mp3", false, new byte[1000]);
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private static MainActivity signedIn() throws Exception {
        // the platform's sticky connectivity broadcast, handed to each receiver that registers for it
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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

    public static <T> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : shown(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startTabShowsRecentFilesAndUsageCharts() throws Exception {
        MainActivity activity = signedIn();
        StartFragmentBinding start = shown(activity.getSupportFragmentManager(), StartFragment.class).getBinding();
        PieChart pie = start.garmeTraSection.pieChart;
        SignIn.await(() -> pie.getData() != null);
        assertEquals(3000f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(1000f, pie.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        LineChart usage = start.diskUsageSection.usageChart;
        SignIn.await(() -> usage.getData() != null);
        assertEquals(4000L, ((DailyDiskUsage) usage.getData().getDataSetByIndex(0).getEntryForIndex(0).getData()).getUsage());
        RecyclerView recent = start.recentFiles.fileList;
        SignIn.await(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2);
    }

    @Test
    public void lostNetworkShowsTheBannerInsteadOfTheSections() throws Exception {
        MainActivity activity = signedIn();
        StartFragmentBinding start = shown(activity.getSupportFragmentManager(), StartFragment.class).getBinding();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignIn.await(() -> start.noNetworkView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, start.diskUsageSection.getRoot().getVisibility());
        assertEquals(View.GONE, start.lastFilesSection.getRoot().getVisibility());
    }

    @Test
    public void theDiscsBackupTabWithNothingBackedUpShowsTheListsEmptyView() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationDisc));
        SignIn.await(() -> activity.findViewById(R.id.tabLayout) != null);
        SignIn.tap(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(4).view);
        SignIn.await(() -> shown(activity.getSupportFragmentManager(), BackupFilesFragment.class) != null
                && shown(activity.getSupportFragmentManager(), BackupFilesFragment.class).getBinding() != null);
        RecyclerLayoutBinding backups = shown(activity.getSupportFragmentManager(), BackupFilesFragment.class).getBinding();
        // the empty view of the disc's lists is contentLayout, their error view errorLayout
        SignIn.await(() -> backups.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, backups.errorLayout.getVisibility());
    }

    @Test
    public void moreEntriesLeadToTheirScreens() throws Exception {
        MainActivity activity = signedIn();
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        int[][] entries = {{R.id.garmeTraBtn, R.id.garmeTraFragment}, {R.id.trashBtn, R.id.trashFragment},
                {R.id.settingsBtn, R.id.settingsFragment}, {R.id.helpBtn, R.id.helpFragment}};
        for (int[] entry : entries) {
            SignIn.tap(activity.findViewById(R.id.navigationMore));
            SignIn.await(() -> activity.findViewById(entry[0]) != null);
            SignIn.tap(activity.findViewById(entry[0]));
            SignIn.await(() -> app.getCurrentDestination().getId() == entry[1]);
            app.popBackStack();
        }
    }

    @Test
    public void moreHeaderShowsTheSpaceTheFilesTakeAndItsRing() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.account_info_circle_progressbar) != null);
        CircularProgressIndicator ring = activity.findViewById(R.id.account_info_circle_progressbar);
        SignIn.await(() -> ring.getProgress() == 25);
        assertFalse(ring.isIndeterminate());
        TextView used = activity.findViewById(R.id.storageSpaceLabelTV);
        assertTrue(used.getText().toString(), used.getText().toString().startsWith(FileSizeUtils.formatBytesBinary(4000) + " "));
        assertTrue(ring.isShown() && used.isShown());
    }

    @Test
    public void settingsStoreTheWifiSwitchAndOpenTheAccount() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.settingsBtn) != null);
        SignIn.tap(activity.findViewById(R.id.settingsBtn));
        SignIn.await(() -> activity.findViewById(R.id.toggleSwitch) != null);
        SignIn.tap(activity.findViewById(R.id.toggleSwitch));
        int group = IBCApplication.getInstance().getGroupIdValue();
        assertTrue(IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_WIFI, false, group));

        SignIn.tap(activity.findViewById(R.id.accountSettingsBtn));
        SignIn.await(() -> shown(activity.getSupportFragmentManager(), AccountSettingsFragment.class) != null
                && SignIn.texts(shown(activity.getSupportFragmentManager(), AccountSettingsFragment.class).getView()).contains("anna@example.com"));
    }

    @Test
    public void offlineSyncSettingsAreStoredWhereTheStartReadsThem() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.garmeTraBtn) != null);
        SignIn.tap(activity.findViewById(R.id.garmeTraBtn));
        SignIn.await(() -> activity.findViewById(R.id.secondIconView) != null);
        SignIn.tap(activity.findViewById(R.id.secondIconView));
        SignIn.await(() -> shown(activity.getSupportFragmentManager(), GarmeTraHarmoSettings.class) != null);
        OfflineSyncSettingsBinding settings = shown(activity.getSupportFragmentManager(), GarmeTraHarmoSettings.class).getBinding();
        SignIn.tap(settings.enabledCheckBox);
        SignIn.tap(settings.syncCheckBox);
        SignIn.tap(settings.browseButton);
        SignIn.tap(settings.browseButton);
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(activity);
        SignIn.await(() -> stored.getInt("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP_EVERY_N_DAYS", 0) == 3);
        assertTrue(stored.getBoolean("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP", false));
        assertTrue(stored.getBoolean("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY", false));
        assertEquals(15, stored.getInt("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY_EVERY_N_MINUTES", 0));
    }

    @Test
    public void helpShowsTheVersionAndTenTapsShowTheBuildInfo() throws Exception {
        MainActivity activity = signedIn();
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        SignIn.await(() -> activity.findViewById(R.id.helpBtn) != null);
        SignIn.tap(activity.findViewById(R.id.helpBtn));
        SignIn.await(() -> shown(activity.getSupportFragmentManager(), HelpFragment.class) != null);
        TextView version = (TextView) ((ViewGroup) ((ViewGroup) shown(activity.getSupportFragmentManager(), HelpFragment.class).getView()).getChildAt(0)).getChildAt(0);
        assertTrue(version.getText().toString().endsWith(" 6.2.6"));
        for (int tap = 1; tap < 10; tap++) {
            SignIn.tap(version);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof TitledDialog);
        SignIn.tap(version);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        SignIn.await(() -> SignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Version code: 254"));
    }
}
