package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.PreferenceKeys;
import stub.StubServer;

/**
 * The backup tab's settings link leads to the settings, which show the stored Wi-Fi condition;
 * "back up now" off Wi-Fi then asks first, and a confirmed run is a manual one that skips the
 * conditions.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTabTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    /** The settings screen's view while it shows. */
    private static android.view.View settings(MainActivity activity) {
        androidx.fragment.app.Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof com.talronor.ibard.settings.view.SettingsFragment ? shown.getView() : null;
    }

    @Test
    public void theWifiConditionShownInTheSettingsIsAskedAboutOnBackUpNow() throws Exception {
        BackupScreen.device();
        MainActivity activity = BackupScreen.open(server, "anna");
        // Wi-Fi only, stored as the settings screen stores it
        IBCApplication.getController().setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, "1", IBCApplication.getInstance().getGroupIdValue());
        BackupScreen.binding(activity).actionsLayout.performClick();
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        BackupScreen.await(() -> app.getCurrentDestination().getId() == R.id.settingsFragment && settings(activity) != null);
        assertTrue(((CompoundButton) settings(activity).findViewById(R.id.toggleSwitch)).isChecked());

        app.popBackStack();
        BackupScreen.await(() -> settings(activity) == null);
        BackupScreen.backUpNow(activity);
        BackupScreen.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.manual_sync_when_wifi_condition_failed),
                ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the manual run skips the Wi-Fi condition; with no type switched on it has nothing to send
        BackupScreen.await(() -> activity.getString(R.string.nothingToBackup).equals(ShadowToast.getTextOfLatestToast()));
    }
}
