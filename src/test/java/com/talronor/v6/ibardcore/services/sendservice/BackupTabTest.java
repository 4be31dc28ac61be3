package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;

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
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import device.BackupType;
import device.PreferenceKeys;
import stub.StubServer;

/**
 * The backup tab's settings row leads to the backup time screen, whose choice the row's summary
 * then shows; an automatic run refused for want of Wi-Fi ends (the tab's "back up now" stays
 * usable, no lock kept), and "back up now" off Wi-Fi asks first: a confirmed run is a manual one
 * that skips the conditions.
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

    @Test
    public void theSettingsRowOpensTheBackupTimeScreenWhoseChoiceItsSummaryShows() throws Exception {
        BackupScreen.device();
        MainActivity activity = BackupScreen.open(server, "anna");
        BackupScreen.await(() -> activity.getString(R.string.backup_status_off).equals(BackupScreen.binding(activity).firstLabel.getText().toString()));
        BackupScreen.tap(BackupScreen.binding(activity).actionsLayout);
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        BackupScreen.await(() -> app.getCurrentDestination().getId() == R.id.legacySettingsBackupTimeFragment
                && activity.findViewById(R.id.settings_backup_time_automatic_ll) != null);
        BackupScreen.tap(activity.findViewById(R.id.settings_backup_time_automatic_ll));
        assertTrue(((RadioButton) activity.findViewById(R.id.settings_backup_time_automatic_radio)).isChecked());

        BackupScreen.tap(activity.findViewById(R.id.imageView));
        BackupScreen.await(() -> app.getCurrentDestination().getId() != R.id.legacySettingsBackupTimeFragment
                && activity.findViewById(R.id.backup_time_summary) != null);
        BackupScreen.await(() -> BackupScreen.binding(activity).firstLabel.getText().toString()
                .startsWith(activity.getString(R.string.backup_status_on)));
    }

    @Test
    public void aRefusedAutomaticRunEndsAndBackUpNowOffWifiAsksFirst() throws Exception {
        Application device = BackupScreen.device();
        MainActivity activity = BackupScreen.open(server, "anna");
        // Wi-Fi only, stored as the conditions screen stores it; the phone is on mobile data
        IBCApplication.getController().setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, "1", IBCApplication.getInstance().getGroupIdValue());
        // the periodic worker's start: an automatic run, refused for want of Wi-Fi
        device.startService(new Intent(device, IBCSendService.class).putExtra(PreferenceKeys.OPERATION, BackupType.Sync.getId()));
        BackupScreen.await(() -> shadowOf(device).peekNextStartedService() == null);
        assertFalse(IBCSendService.getRunning());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        BackupScreen.backUpNow(activity);
        BackupScreen.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.manual_sync_when_wifi_condition_failed),
                ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        BackupScreen.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // the manual run skips the Wi-Fi condition; with no type switched on it has nothing to send
        BackupScreen.await(() -> activity.getString(R.string.nothingToBackup).equals(ShadowToast.getTextOfLatestToast()));
    }
}
