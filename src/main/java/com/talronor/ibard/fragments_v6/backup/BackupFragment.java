/*
 * Runs the backup screen. Six switches save per-group backup preferences and ask for the matching
 * runtime permissions. The secondary button starts a full backup through IBCSendService, and the
 * primary button opens a multi-choice list of data types that are sent to the same service with
 * the Download operation. The chosen types collect in the static selectedTypes list and become
 * object ids in selectedItems; when messages are among them, the flow first loads a device list
 * through SyncTask, lets the user pick a device and makes this app the default SMS app. Permission
 * answers arrive in onRequestPermissionsResult, which resets the switches and passes each answer
 * to the registered PermissionResultListener objects. Before either service starts, the Wi-Fi and
 * charging preferences are checked, and a confirmation dialog can override them.
 */
package com.talronor.ibard.fragments_v6.backup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import backup.BackupConfirmCallback;
import backup.BackupRefreshCallback;

import app.viewer.CacheRefresher;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.IBCWatchService;
import com.talronor.v6.ibardcore.services.sendservice.IBCSendService;

import app.model4.NetworkState;

import app.databinding.FragmentBackupBinding;

import device.BackupType;
import device.PermissionUtil;
import device.PreferenceKeys;

import app.ui.dialogs.MessageDialog;

import logging.Logger;

import app.navigation.main.MainFragmentDirections;

import app.api.request.NetworkCheck;

import app.storage.BackupDatabase;
import app.storage.ObjectType;

import tasks.SyncTask;

import app.binding.ProgressBinding;

import app.utils.LinkCopyListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupFragment extends BaseFragment<FragmentBackupBinding> implements SyncTask.DeviceLoadCallback {
    /**
     * Static, so it outlives any single fragment instance; holds the ObjectType values ticked in
     * the type chooser. showTypeChooser clears it on every open, the onAdd and onRemove lambdas
     * and DeviceSyncListener edit it, and the chooser's OK button turns it into selectedItems.
     */
    static ArrayList selectedTypes = new ArrayList();
    /**
     * Wall-clock millis of the last showPermissionDialog call, and -1 until one is shown.
     * DeviceSyncListener compares against it to choose between showing the settings dialog and
     * opening app settings directly.
     */
    static long lastPermissionDialogTime = -1;
    /**
     * Object ids of the types confirmed in the chooser. The SMS role result, the device chooser
     * and the role-already-held path all sync with this array, so the chooser's OK must set it
     * before those callbacks run.
     */
    protected int[] selectedItems;
    /**
     * nanoTime of the previous back press, swapped atomically on each press so that two presses
     * can be timed against each other.
     */
    private final AtomicLong lastBackPressTime = new AtomicLong(0);
    /**
     * PermissionResultListener objects waiting for a permission answer. registerPermissionCallback
     * adds them, and they leave when they handle an answer or when the chooser they belong to is
     * dismissed.
     */
    private final ArrayList resultListeners = new ArrayList();
    private ProgressBinding toolbarBinding;
    private BackupDatabase settings;
    /**
     * The LAST_BACKUP_DATA preferences, which hold the last backup time per object id; opened in
     * onViewCreated, or on first use by refreshLastBackupTimes.
     */
    private SharedPreferences lastBackupPrefs;
    /**
     * Built in onViewCreated with the pattern yyyy-MM-dd HH:mm and the device locale, so
     * refreshLastBackupTimes relies on that having run.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Loading dialog from showLoadingDialog, closed when the device list arrives.
     */
    private Dialog progressDialog;
    /**
     * Set in onViewCreated when the SHOW_OPTIONS preference was still on.
     */
    private boolean restoreFinished = false;
    /**
     * The type chooser that is currently shown, kept so DeviceSyncListener can tick its rows after
     * a grant.
     */
    AlertDialog syncDialog = null;
    /**
     * Last state reported by the network LiveData; refreshLastBackupTimes enables the buttons only
     * while it is true.
     */
    private boolean networkAvailable = true;
    /**
     * Time of the last accepted sync click; it is read and written only while holding clickLock.
     */
    private long lastSyncClickTime = 0;
    private final Object clickLock = new Object();

    /**
     * Handles a toggle of one backup switch and saves the result for the group as "1" or "0" under
     * pref. Turning the switch on shows a confirmation first. On confirm, missing permissions are
     * requested under requestCode (answered in onRequestPermissionsResult), or else the switch is
     * set on, and the switch's state at that moment is saved. Cancel turns it off. Because
     * setChecked calls the listener only when the state changes, an uncheck from cancel or from a
     * later denial comes back here with isChecked false and so saves "0".
     */
    private static void setupPermissionSwitch(Activity activity, Fragment fragment, final SwitchCompat switchComp, boolean isChecked, final BackupDatabase settings, String name, final String[] permissions, final int requestCode, final String pref) {
        Object message = String.format(activity.getString(R.string.permission_test_1), name);
        MessageDialog.MessageDialogBuilder dialogBuilder = (new MessageDialog.MessageDialogBuilder(activity)).setTitle((String) message).setCancelOnTouchOutside(false).setHtml();
        // Read once when the dialog is built and reused by the confirm callback.
        int groupId = IBCApplication.getInstance().getGroupIdValue();
        if (isChecked) {
            (dialogBuilder).setText(name).setCallback(new MessageDialog.MessageDialogCallback() {
                @Override
                public void onConfirm() {
                    // The user's tap has already turned the switch on, so the value saved below is
                    // "1" even while a request is pending; a denial later unchecks the switch and
                    // saves "0" through the listener.
                    if (!PermissionUtil.hasAllPermissions(activity, permissions)) {
                        PermissionUtil.requestFragmentPermissions(fragment, permissions, requestCode);
                    } else {
                        switchComp.setChecked(true);
                    }

                    settings.setPreferenceValue(pref, switchComp.isChecked() ? "1" : "0", groupId);
                }

                @Override
                public void onCancel() {
                    switchComp.setChecked(false);
                }
            }).build().show();
        } else {
            switchComp.setChecked(false);
            settings.setPreferenceValue(pref, switchComp.isChecked() ? "1" : "0", groupId);
        }
    }

    /**
     * Records the time before showing the dialog, so DeviceSyncListener can tell whether a dialog
     * appeared in the last two seconds. The title is the permission_to_restore_backup format
     * filled with permissionTitle.
     */
    final void showPermissionDialog(String permissionTitle, String text, String buttonText, MessageDialog.MessageDialogCallback callback) {
        lastPermissionDialogTime = (new Date()).getTime();
        String title = String.format(this.getString(R.string.permission_to_restore_backup), permissionTitle);
        (new MessageDialog.MessageDialogBuilder(this.requireActivity())).setTitle(title).setText(text).setCancelOnTouchOutside(false).setHtml().setButtonText(buttonText).setCallback(callback).build().show();
    }

    /**
     * Called when a chooser row is tapped. If every permission is already held, the type goes
     * straight to onAdd, which adds or removes it according to the row's new tick state. Otherwise
     * the row is unticked again, because the list ticks it on tap, and an explanation dialog is
     * shown whose BackupConfirmCallback receives everything needed to continue the request.
     */
    private void requestPermissionThen(AlertDialog dialog, int position, ObjectType dataType, String[] permissions, String name, int requestCode, LinkCopyListener onAdd, LinkCopyListener onRemove) {
        if (!PermissionUtil.hasAllPermissions(this.requireContext(), permissions)) {
            dialog.getListView().setItemChecked(position, false);
            this.showPermissionDialog(name, name, this.getString(R.string.confirm_OK), new BackupConfirmCallback(this, dialog, position, dataType, permissions, name, requestCode, onAdd, onRemove));
        } else {
            onAdd.accept(dataType);
        }

    }

    /**
     * Restores the six switches from per-group preferences, each off when unset. The switch fields
     * are named by position: second is contacts, first calendars, fourth messages, fifth music,
     * third films and sixth photos. createSwitchListener and onRequestPermissionsResult use the
     * same pairing.
     */
    private void loadSwitchStates() {
        int groupId = IBCApplication.getInstance().getGroupIdValue();
        boolean contacts = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_CONTACTS, false, groupId);
        boolean calendars = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_CALENDARS, false, groupId);
        boolean messages = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_MESSAGES, false, groupId);
        boolean music = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_MUSIC, false, groupId);
        boolean films = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_FILMS, false, groupId);
        boolean photos = this.settings.getPreferenceBoolean(PreferenceKeys.BACKUP_PHOTOS, false, groupId);
        this.binding.secondSwitch.setChecked(contacts);
        this.binding.firstSwitch.setChecked(calendars);
        this.binding.fourthSwitch.setChecked(messages);
        this.binding.fifthSwitch.setChecked(music);
        this.binding.thirdSwitch.setChecked(films);
        this.binding.sixthSwitch.setChecked(photos);
    }

    /**
     * True only when this package is the system's default SMS app; a null default package gives
     * false.
     */
    public static boolean isDefaultSmsApp(Context ctx) {
        String packageName = ctx.getPackageName();
        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(ctx);
        return defaultSmsApp != null ? defaultSmsApp.equals(packageName) : false;
    }

    /**
     * Starts a full backup, which is the FirstBackup operation with an empty selection. It is
     * called from the background thread of runBackupInBackground and again from a dialog's Yes
     * button, so all view and dialog work is posted with runOnUiThread. If the fragment has no
     * activity or context, nothing happens.
     */
    private void startBackup(boolean confirmed) {
        if (this.getActivity() != null && this.getContext() != null) {
            if (NetworkCheck.isConnected(this.getContext())) {
                boolean backupWhenWifi = IBCApplication.getController().isBackupWhenWifi();
                boolean backupWhenCharging = IBCApplication.getController().isBackupWhenCharging();
                boolean isWifi = IBCApplication.getInstance().isWifiConnected();
                boolean isCharging = IBCApplication.getInstance().isCharging();
                // A prompt appears only when the call is not yet confirmed and a required
                // condition is unmet. Example: Wi-Fi required, on mobile data, charging not
                // required; the condition holds, the first branch needs both conditions unmet and
                // fails, so the Wi-Fi dialog is shown. With only charging unmet, the last branch
                // shows a dialog with no message.
                if (!confirmed && (backupWhenWifi && !isWifi || backupWhenCharging && !isCharging)) {
                    if (backupWhenWifi && backupWhenCharging && !isWifi && !isCharging) {
                        this.getActivity().runOnUiThread(() -> {
                            (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setPositiveButton(R.string.yes, (dialog, which) -> {
                                // Yes calls this method again with confirmed true, which skips
                                // these checks and starts the services.
                                this.startBackup(true);
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                            }).show();
                        });
                    } else if (backupWhenWifi) {
                        this.getActivity().runOnUiThread(() -> {
                            (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setMessage(R.string.manual_sync_when_wifi_condition_failed).setPositiveButton(R.string.yes, (dialog, which) -> {
                                this.startBackup(true);
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                            }).show();
                        });
                    } else {
                        this.getActivity().runOnUiThread(() -> {
                            (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setPositiveButton(R.string.yes, (dialog, which) -> {
                                this.startBackup(true);
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                            }).show();
                        });
                    }

                } else {
                    // IBCWatchService is started before the send service.
                    this.getContext().startService(new Intent(this.getContext(), IBCWatchService.class));
                    Intent intent = new Intent(this.getContext(), IBCSendService.class);
                    // CONFIRMED tells the service whether the user chose to go ahead despite the
                    // Wi-Fi or charging conditions.
                    intent.putExtra(PreferenceKeys.OPERATION, BackupType.FirstBackup.getId());
                    intent.putExtra(PreferenceKeys.CONFIRMED, confirmed);
                    intent.putExtra(PreferenceKeys.SELECTED_ELEMENTS, new int[0]);
                    // The buttons stay disabled until refreshLastBackupTimes or the network
                    // observer re-enables them. Both do so only while IBCSendService is not
                    // running. Views change on the UI thread only.
                    this.getActivity().runOnUiThread(() -> {
                        if (this.binding != null) {
                            this.binding.secondaryButton.setEnabled(false);
                            this.binding.primaryButton.setEnabled(false);
                        }
                    });

                    this.getContext().startService(intent);
                }
            } else {
                // Without a connection nothing is started; only a toast is posted.
                this.getActivity().runOnUiThread(() -> {
                    Toast.makeText(this.getContext(), this.getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    private void addResultListener(PermissionResultListener listener) {
        this.resultListeners.add(listener);
    }

    /**
     * Called by DeviceSyncListener after it handles an answer and by the chooser's dismiss
     * listener; removing a listener that is not in the list changes nothing.
     */
    final void removeResultListener(PermissionResultListener listener) {
        this.resultListeners.remove(listener);
    }

    /**
     * Asks the user to make this app the default SMS app before messages are synced. It first
     * saves the current default package to restorePrefs under previousSmsApp. On OK it uses the
     * SMS role on Android 10 and later, or the change-default intent on older versions; both
     * report back to onActivityResult with code 211.
     */
    private void requestSmsAccess(Context ctx) {
        try {
            String prevSmsApp = Telephony.Sms.getDefaultSmsPackage(ctx);
            Logger.info("requestForSmsAccess: Zapisuję poprzednią aplikację SMS: %s", prevSmsApp);
            SharedPreferences restorePrefs = ctx.getApplicationContext().getSharedPreferences("restorePrefs", Context.MODE_PRIVATE);
            // apply writes asynchronously, but it updates the in-memory preferences at once, so
            // the log line below reads the new value.
            restorePrefs.edit().putString("previousSmsApp", prevSmsApp).apply();
            Logger.info("requestForSmsAccess: previousSmsApp zapisane do restorePrefs: %s", restorePrefs.getString("previousSmsApp", null));
        } catch (Throwable e) {
            Logger.error(e, "requestForSmsAccess: Błąd zapisu poprzedniej aplikacji SMS");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(this.getString(R.string.to_restore_messages_you_must_prompt_change_default_sms_app)).setCancelable(false).setPositiveButton(this.getString(R.string.confirm_OK), (dialog, whichButton) -> {
            // The default SMS package is read again when OK is pressed and handed to
            // IBCApplication, separately from the restorePrefs copy.
            IBCApplication.getInstance().setPreviousSmsApp(Telephony.Sms.getDefaultSmsPackage(ctx));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = ctx.getSystemService(RoleManager.class);
                // If the device has no SMS role, OK does nothing further.
                if (roleManager.isRoleAvailable("android.app.role.SMS")) {
                    if (!roleManager.isRoleHeld("android.app.role.SMS")) {
                        Intent roleIntent = roleManager.createRequestRoleIntent("android.app.role.SMS");
                        roleIntent.putExtra("package", ctx.getPackageName());
                        // Request code 211 brings the answer back to onActivityResult, which syncs
                        // on RESULT_OK.
                        this.startActivityForResult(roleIntent, 211);
                    } else {
                        // When the app already holds the role, the sync starts at once with
                        // selectedItems.
                        this.checkNetworkAndSync(this.selectedItems);
                    }
                }
            } else {
                // Before Android 10 there is no RoleManager, so the change-default intent is used
                // with the same request code.
                Intent settingsIntent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                settingsIntent.putExtra("package", ctx.getPackageName());
                this.startActivityForResult(settingsIntent, 211);
            }

        });
        builder.create().show();
    }

    /**
     * Starts the runtime permission request and registers a DeviceSyncListener for its answer.
     * Dismissing the chooser unregisters that listener, so an answer that arrives after the dialog
     * has closed does not reach it.
     */
    private void registerPermissionCallback(AlertDialog dialog, int position, ObjectType dataType, String[] permissions, String name, int requestCode, LinkCopyListener onAdd, LinkCopyListener onRemove) {
        PermissionUtil.requestFragmentPermissions(this, permissions, requestCode);
        BackupFragment.PermissionResultListener listener = new DeviceSyncListener(this, dataType, onAdd, onRemove, position, name);
        dialog.setOnDismissListener(di -> {
            this.removeResultListener(listener);
        });
        this.addResultListener(listener);
    }

    /**
     * The secondary button runs a full backup, the primary button opens the type chooser, and the
     * actions layout opens settings.
     */
    private void bindClickListeners() {
        this.binding.secondaryButton.setOnClickListener(this::onSyncButtonClicked);
        this.binding.primaryButton.setOnClickListener(this::showTypeChooser);
        this.binding.actionsLayout.setOnClickListener(this::navigateToSettings);
    }

    /**
     * Static entry point that continues a permission request for a chooser row. The row is
     * unticked first, and only DeviceSyncListener ticks it again, once every permission is
     * granted.
     */
    public static void confirmPermissionRequest(BackupFragment fragment, AlertDialog dialog, int position, ObjectType dataType, String[] permissions, String name, int requestCode, LinkCopyListener onAdd, LinkCopyListener onRemove) {
        dialog.getListView().setItemChecked(position, false);
        fragment.registerPermissionCallback(dialog, position, dataType, permissions, name, requestCode, onAdd, onRemove);
    }

    /**
     * Opens this app's details screen in system settings.
     */
    public static void openAppSettings(BackupFragment fragment) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
        // NEW_TASK opens settings in its own task; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
        // screen out of the history stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        fragment.requireContext().startActivity(intent);
    }

    /**
     * An empty array counts as all granted.
     */
    final boolean allGranted(int[] grantResults) {
        // Example: {PERMISSION_GRANTED, PERMISSION_DENIED} returns false at the second entry,
        // while {PERMISSION_GRANTED} returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * One listener serves all six switches and picks its case by comparing view identity. The
     * request codes 0 to 5 used here must match the cases in onRequestPermissionsResult, which set
     * the same switch back to the real grant state.
     */
    private CompoundButton.OnCheckedChangeListener createSwitchListener(SwitchCompat contactsSwitch, SwitchCompat calendarsSwitch, SwitchCompat messagesSwitch, SwitchCompat musicSwitch, SwitchCompat moviesSwitch, SwitchCompat photosSwitch) {
        return (buttonView, isChecked) -> {
            Activity activity = this.requireActivity();
            // The watch service is started on every change, including changes made in code through
            // setChecked.
            this.getContext().startService(new Intent(this.getContext(), IBCWatchService.class));
            if (buttonView == contactsSwitch) {
                setupPermissionSwitch(activity, this, contactsSwitch, isChecked, this.settings, activity.getString(R.string.contacts), PermissionUtil.CONTACTS_STORAGE_PERMISSIONS, 0, PreferenceKeys.BACKUP_CONTACTS);
            } else if (buttonView == calendarsSwitch) {
                setupPermissionSwitch(activity, this, calendarsSwitch, isChecked, this.settings, activity.getString(R.string.calendars), PermissionUtil.CALENDAR_PERMISSIONS, 1, PreferenceKeys.BACKUP_CALENDARS);
            } else if (buttonView == messagesSwitch) {
                setupPermissionSwitch(activity, this, messagesSwitch, isChecked, this.settings, activity.getString(R.string.messages), PermissionUtil.SMS_PERMISSIONS, 2, PreferenceKeys.BACKUP_MESSAGES);
            } else if (buttonView == musicSwitch) {
                setupPermissionSwitch(activity, this, musicSwitch, isChecked, this.settings, activity.getString(R.string.music), PermissionUtil.AUDIO_CAMERA_PERMISSIONS, 3, PreferenceKeys.BACKUP_MUSIC);
            } else if (buttonView == moviesSwitch) {
                setupPermissionSwitch(activity, this, moviesSwitch, isChecked, this.settings, activity.getString(R.string.movies), PermissionUtil.VIDEO_CAMERA_PERMISSIONS, 4, PreferenceKeys.BACKUP_FILMS);
            } else if (buttonView == photosSwitch) {
                setupPermissionSwitch(activity, this, photosSwitch, isChecked, this.settings, activity.getString(R.string.photos), PermissionUtil.IMAGE_CAMERA_PERMISSIONS_COPY, 5, PreferenceKeys.BACKUP_PHOTOS);
            }

        };
    }

    /**
     * Shown when a permission is denied for good; its button leads to settings through
     * BackupRefreshCallback.
     */
    private void showPermissionBlockedDialog(String permissionTitle) {
        String title = String.format(this.getString(R.string.permission_blocked_new), permissionTitle);
        (new MessageDialog.MessageDialogBuilder(this.requireActivity())).setTitle(title).setTextResource(R.string.no_priv).setCancelOnTouchOutside(false).setHtml().setButtonText(this.getString(R.string.settings)).setCallback(new BackupRefreshCallback(this)).build().show();
    }

    /**
     * Enables both buttons only when no send is running and the network is up, then posts the
     * label updates to the UI thread. It is called from onResume and, every five seconds, by
     * RestoreRefresher, so it has to tolerate repeated calls. requireActivity throws once the
     * fragment is detached, and RestoreRefresher catches that.
     */
    public void refreshLastBackupTimes() {
        if (this.binding != null) {
            this.binding.secondaryButton.setEnabled(!IBCSendService.getRunning() && this.networkAvailable);
            this.binding.primaryButton.setEnabled(!IBCSendService.getRunning() && this.networkAvailable);
        }

        Activity activity = this.requireActivity();
        activity.runOnUiThread(() -> {
            // Opened here if onViewCreated has not set it yet.
            if (this.lastBackupPrefs == null) {
                this.lastBackupPrefs = activity.getSharedPreferences("LAST_BACKUP_DATA", Context.MODE_PRIVATE);
            }

            Calendar cal = Calendar.getInstance();
            // Each type's time is stored under its object id as a string; -1, the default for a
            // missing key, means there has been no backup, and the label is left as it is. The
            // labels are named by position: contacts go to the third label, calendars to the
            // second, messages to the fourth, music to the sixth, films to the fifth and photos to
            // the seventh.
            long timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Contact.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                // The stored value is in epoch millis; the Calendar only carries it into
                // dateFormat.
                cal.setTimeInMillis(timeInMillis);
                this.binding.thirdLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Calendar.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                cal.setTimeInMillis(timeInMillis);
                this.binding.secondLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Message.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                cal.setTimeInMillis(timeInMillis);
                this.binding.fourthLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Music.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                cal.setTimeInMillis(timeInMillis);
                this.binding.sixthLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Film.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                cal.setTimeInMillis(timeInMillis);
                this.binding.fifthLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            timeInMillis = this.lastBackupPrefs.getLong(String.valueOf(ObjectType.Photo.getObjectId()), -1L);
            if (timeInMillis != -1L) {
                cal.setTimeInMillis(timeInMillis);
                this.binding.seventhLabel.setText(this.dateFormat.format(cal.getTime()));
            }

            TextView backupStatus = this.binding.firstLabel;
            if (backupStatus != null) {
                // The status text comes from the settings controller.
                String text = this.settings.getBackupStatusText();
                if (TextUtils.isEmpty(text)) {
                    // An empty status hides the label.
                    backupStatus.setVisibility(View.GONE);
                } else {
                    backupStatus.setVisibility(View.VISIBLE);
                    backupStatus.setText(text);
                }
            }

        });
    }

    /**
     * Opens a multi-choice dialog of data types. Both branches of the account check give five
     * entries in the order messages, contacts, music, movies, photos, and the switch on position
     * below depends on that order. Each tap goes through requestPermissionThen. OK turns
     * selectedTypes into selectedItems and then either loads the device list, when messages are
     * chosen, or syncs directly.
     */
    public void showTypeChooser(View v) {
        ArrayList<String> isSmsApp = new ArrayList();
        // Cleared on every open, so each new chooser starts with nothing selected.
        selectedTypes.clear();
        isSmsApp.add(this.getString(R.string.messages));
        List<String> otherActivities = Arrays.asList(this.getString(R.string.contacts), this.getString(R.string.music), this.getString(R.string.movies), this.getString(R.string.photos));
        isSmsApp.addAll(otherActivities);
        String[] choices = isSmsApp.toArray(new String[isSmsApp.size()]);
        String[] orginalChoice = new String[]{this.getString(R.string.messages), this.getString(R.string.contacts), this.getString(R.string.music), this.getString(R.string.movies), this.getString(R.string.photos)};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.requireContext());
        IBCApplication.getInstance();
        // IS_BUSINESS_ACCOUNT defaults to true, so choices stays in use unless the group has it
        // set to false.
        if (!IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.IS_BUSINESS_ACCOUNT, true, IBCApplication.getInstance().getGroupIdValue())) {
            choices = orginalChoice;
        }

        String[] shownChoices = choices;
        // position is the tapped row and isChecked its new tick state. Each case picks the type,
        // its permission set and a request code. The codes 6 to 10 fall outside the 0 to 5 cases
        // of onRequestPermissionsResult, so their answers reach only the registered listeners.
        dialogBuilder.setTitle(R.string.choose).setMultiChoiceItems(choices, null, (dialog, position, isChecked) -> {
            ObjectType dataType;
            String name;
            int requestCode;
            LinkCopyListener onAdd;
            LinkCopyListener onRemove;
            AlertDialog alertDialog;
            switch (position) {
                case 0:
                    dataType = ObjectType.Message;
                    requestCode = 7;
                    name = shownChoices[position];
                    // accept receives the ObjectType and adds or removes it according to the tick
                    // state captured from this tap, while onRemove always removes it.
                    onAdd = (permissionName) -> {
                        if (isChecked) {
                            selectedTypes.add((ObjectType) permissionName);
                        } else {
                            selectedTypes.remove((ObjectType) permissionName);
                        }

                    };
                    onRemove = (permissionName) -> {
                        selectedTypes.remove((ObjectType) permissionName);
                    };
                    // The DialogInterface passed in is the AlertDialog built here, so the cast
                    // holds.
                    alertDialog = (AlertDialog) dialog;
                    this.requestPermissionThen(alertDialog, 0, dataType, PermissionUtil.SMS_PERMISSIONS, name, requestCode, onAdd, onRemove);
                    break;
                case 1:
                    dataType = ObjectType.Contact;
                    requestCode = 10;
                    name = shownChoices[position];
                    onAdd = (permissionName) -> {
                        if (isChecked) {
                            selectedTypes.add((ObjectType) permissionName);
                        } else {
                            selectedTypes.remove((ObjectType) permissionName);
                        }

                    };
                    onRemove = (permissionName) -> {
                        selectedTypes.remove((ObjectType) permissionName);
                    };
                    alertDialog = (AlertDialog) dialog;
                    this.requestPermissionThen(alertDialog, 1, dataType, PermissionUtil.CONTACTS_STORAGE_PERMISSIONS, name, requestCode, onAdd, onRemove);
                    break;
                case 2:
                    dataType = ObjectType.Music;
                    requestCode = 8;
                    name = shownChoices[position];
                    onAdd = (permissionName) -> {
                        if (isChecked) {
                            selectedTypes.add((ObjectType) permissionName);
                        } else {
                            selectedTypes.remove((ObjectType) permissionName);
                        }

                    };
                    onRemove = (permissionName) -> {
                        selectedTypes.remove((ObjectType) permissionName);
                    };
                    alertDialog = (AlertDialog) dialog;
                    this.requestPermissionThen(alertDialog, 2, dataType, PermissionUtil.STORAGE_WRITE_PERMISSIONS, name, requestCode, onAdd, onRemove);
                    break;
                case 3:
                    dataType = ObjectType.Film;
                    requestCode = 9;
                    name = shownChoices[position];
                    onAdd = (permissionName) -> {
                        if (isChecked) {
                            selectedTypes.add((ObjectType) permissionName);
                        } else {
                            selectedTypes.remove((ObjectType) permissionName);
                        }

                    };
                    onRemove = (permissionName) -> {
                        selectedTypes.remove((ObjectType) permissionName);
                    };
                    alertDialog = (AlertDialog) dialog;
                    this.requestPermissionThen(alertDialog, 3, dataType, PermissionUtil.STORAGE_CAMERA_PERMISSIONS, name, requestCode, onAdd, onRemove);
                    break;
                case 4:
                    dataType = ObjectType.Photo;
                    requestCode = 6;
                    name = shownChoices[position];
                    onAdd = (permissionName) -> {
                        if (isChecked) {
                            selectedTypes.add((ObjectType) permissionName);
                        } else {
                            selectedTypes.remove((ObjectType) permissionName);
                        }

                    };
                    onRemove = (permissionName) -> {
                        selectedTypes.remove((ObjectType) permissionName);
                    };
                    alertDialog = (AlertDialog) dialog;
                    this.requestPermissionThen(alertDialog, 4, dataType, PermissionUtil.STORAGE_CAMERA_PERMISSIONS, name, requestCode, onAdd, onRemove);
            }

        }).setPositiveButton(this.getString(R.string.confirm_OK), (dialog, whichButton) -> {
            // ArrayList.remove(Object) drops one occurrence per call, so the loop repeats until no
            // null is left.
            while (selectedTypes.contains(null)) {
                selectedTypes.remove(null);
            }

            // The ids keep the list order. Example: selectedTypes [Message, Photo] gives {Message
            // id, Photo id}.
            this.selectedItems = new int[selectedTypes.size()];

            for (int i = 0; i < selectedTypes.size(); ++i) {
                this.selectedItems[i] = ((ObjectType) selectedTypes.get(i)).getObjectId();
            }

            // When messages are chosen, SyncTask gets this fragment as its callback, and
            // showLoadingDialog and handleGetDevicesResponse carry the flow on to a device choice
            // and the SMS role; otherwise the sync starts at once.
            if (selectedTypes.contains(ObjectType.Message)) {
                (new SyncTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                this.checkNetworkAndSync(this.selectedItems);
            }

        });
        // Kept in the field so DeviceSyncListener can reach the list rows.
        this.syncDialog = dialogBuilder.create();
        this.syncDialog.show();
        if (selectedTypes.contains(ObjectType.Message)) {
            this.syncDialog.getListView().setItemChecked(0, true);
        }

        if (selectedTypes.contains(ObjectType.Music)) {
            this.syncDialog.getListView().setItemChecked(1, true);
        }

        if (selectedTypes.contains(ObjectType.Film)) {
            this.syncDialog.getListView().setItemChecked(2, true);
        }

        if (selectedTypes.contains(ObjectType.Photo)) {
            this.syncDialog.getListView().setItemChecked(3, true);
        }

        if (selectedTypes.contains(ObjectType.Setting)) {
            this.syncDialog.getListView().setItemChecked(4, true);
        }

        if (selectedTypes.contains(ObjectType.APN)) {
            this.syncDialog.getListView().setItemChecked(5, true);
        }

    }

    /**
     * Two back presses within two seconds finish the activity; a slower press only shows a toast
     * and becomes the new reference. Example: presses at 0 s and 1.5 s finish the activity, while
     * presses at 0 s and 3 s only show the toast again. The callback is bound to the view
     * lifecycle, so it is removed together with the view.
     */
    protected void registerBackPressHandler() {
        OnBackPressedCallback backPressHandler = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long nowTime = System.nanoTime();
                long lastBackPress = BackupFragment.this.lastBackPressTime.getAndSet(nowTime);
                // 2 × 1,000,000,000 ns, which is two seconds.
                if (nowTime - lastBackPress < 2L * TimeUnit.SECONDS.toNanos(1L)) {
                    BackupFragment.this.requireActivity().finish();
                } else {
                    Context ctx = BackupFragment.this.requireContext();
                    Toast.makeText(ctx, ctx.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
                }

            }
        };
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), backPressHandler);
    }

    /**
     * Applies the same Wi-Fi and charging check as startBackup, but for the chosen types. It runs
     * on the UI thread, so its dialogs are shown directly, and Yes starts the service with
     * confirmed true. Example: with both Wi-Fi and charging required, on mobile data and
     * unplugged, the first branch runs. All three branches show the same Wi-Fi message, and
     * without a connection only a toast appears.
     */
    public void checkNetworkAndSync(int[] selectedItems) {
        if (NetworkCheck.isConnected(this.getContext())) {
            IBCApplication.getInstance();
            boolean backupWhenWifi = IBCApplication.getController().isBackupWhenWifi();
            IBCApplication.getInstance();
            boolean backupWhenCharging = IBCApplication.getController().isBackupWhenCharging();
            boolean isWifi = NetworkCheck.isWifiConnected(this.getContext());
            boolean isCharging = IBCApplication.getInstance().isCharging();
            if (backupWhenWifi && backupWhenCharging && !isWifi && !isCharging) {
                (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setMessage(R.string.manual_sync_when_wifi_condition_failed).setPositiveButton(R.string.yes, (dialog, whichButton) -> {
                    this.startSyncService(selectedItems, true);
                }).setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                }).show();
            } else if (backupWhenWifi && !isWifi) {
                (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setMessage(R.string.manual_sync_when_wifi_condition_failed).setPositiveButton(R.string.yes, (dialog, whichButton) -> {
                    this.startSyncService(selectedItems, true);
                }).setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                }).show();
            } else if (backupWhenCharging && !isCharging) {
                (new AlertDialog.Builder(this.getContext())).setTitle(R.string.confirmation).setMessage(R.string.manual_sync_when_wifi_condition_failed).setPositiveButton(R.string.yes, (dialog, which) -> {
                    this.startSyncService(selectedItems, true);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                }).show();
            } else {
                this.startSyncService(selectedItems, false);
            }
        } else {
            Toast.makeText(this.getContext(), this.getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts IBCSendService with the Download operation, the selected object ids and whether the
     * user went ahead despite the conditions. In debug builds it first logs selectedTypes and the
     * ids.
     */
    public void startSyncService(int[] selectedItems, boolean confirmed) {
        Intent intent = new Intent(this.getContext(), IBCSendService.class);
        intent.putExtra(PreferenceKeys.OPERATION, BackupType.Download.getId());
        if (IBCApplication.isDebugBuild()) {
            Logger.tag("MainMenuActivity").log("StartSynchronization (selectedItems)");

            // The cast relies on selectedTypes holding only ObjectType values.
            for (ObjectType objectType : (ArrayList<ObjectType>) selectedTypes) {
                Logger.tag("MainMenuActivity").log(objectType.toString());
            }

            for (int i : selectedItems) {
                Logger.tag("MainMenuActivity").log("int %s", i);
            }
        }

        intent.putExtra(PreferenceKeys.SELECTED_ELEMENTS, selectedItems);
        intent.putExtra(PreferenceKeys.CONFIRMED, confirmed);
        this.getContext().startService(intent);
    }

    /**
     * Refreshes CacheRefresher on a new thread before starting the backup, which keeps that work
     * off the UI thread. A JSONException is only logged, and the backup still starts.
     */
    public void runBackupInBackground(View v) {
        (new Thread(() -> {
            try {
                CacheRefresher.refresh(this.requireContext());
            } catch (JSONException e) {
                Logger.error(e);
            }

            this.startBackup(false);
        })).start();
    }

    /**
     * A click less than one second after the last accepted click is dropped; the lock makes the
     * check and the update atomic. Example: after a click is accepted at 10,000 ms, a click at
     * 10,600 is dropped and one at 11,100 runs, because dropped clicks do not move the reference.
     */
    public void onSyncButtonClicked(View v) {
        synchronized(this.clickLock) {
            long now = System.currentTimeMillis();
            if (now - this.lastSyncClickTime < 1000L) {
                Logger.debug("Sync button clicked too quickly. Ignoring.");
                return;
            }

            this.lastSyncClickTime = now;
        }

        this.runBackupInBackground(v);
    }

    @Override
    public void showLoadingDialog() {
        // Kept so handleGetDevicesResponse can close it.
        this.progressDialog = ProgressDialog.show(this.getContext(), (CharSequence) null, this.getString(R.string.files_load_dialog_msg));
    }

    /**
     * Builds two parallel arrays from the device list: items holds the labels that are shown and
     * deviceNames holds the matching deviceUniqueId values, with the current device moved to index
     * 0. Example: for devices [A, B] where B is this device, at i=1 A's entries move to index 1
     * and B, labelled with thisDevice, takes index 0. A null response leads to a full backup
     * instead.
     */
    @Override
    public void handleGetDevicesResponse(JSONArray response) {
        if (response != null) {
            String[] items = new String[response.length()];
            String[] deviceNames = new String[response.length()];
            // The Secure ANDROID_ID is compared with each entry's deviceUniqueId.
            String androidId = Settings.Secure.getString(this.getContext().getContentResolver(), "android_id");

            for (int i = 0; i < response.length(); ++i) {
                JSONObject jsonObject = response.optJSONObject(i);
                // optString returns an empty string for a missing key instead of throwing.
                String deviceNumber = jsonObject.optString("deviceUniqueId");
                String deviceName = jsonObject.optString("deviceName");
                // the current device is moved to the top of the list
                if (deviceNumber.equals(androidId)) {
                    deviceNames[i] = deviceNames[0];
                    items[i] = items[0];
                    deviceNames[0] = deviceNumber;
                    items[0] = deviceName + " " + this.getString(R.string.thisDevice);
                } else {
                    deviceNames[i] = deviceNumber;
                    items[i] = deviceName;
                }
            }

            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

            AlertDialog.Builder deviceChooserBuilder = new AlertDialog.Builder(this.getContext());

            // Picking a device saves its id under MESSAGE_DEVICE for the group. The app must then
            // be the default SMS app before the sync; if it is not, requestSmsAccess asks for it,
            // and the sync follows from onActivityResult or from the held-role path.
            deviceChooserBuilder.setTitle(R.string.choose).setItems(items, (dialog, which) -> {
                int groupId = IBCApplication.getInstance().getGroupIdValue();
                IBCApplication.getController().setPreferenceValue(PreferenceKeys.MESSAGE_DEVICE, deviceNames[which], groupId);
                Context ctx = this.requireActivity();
                Logger.info("handleGetDevicesResponse: domyślna aplikacja SMS przed restore: %s", Telephony.Sms.getDefaultSmsPackage(ctx));
                boolean isSmsApp = isDefaultSmsApp(ctx);
                if (!isSmsApp) {
                    Logger.info("handleGetDevicesResponse: wywołuję requestForSmsAccess");
                    this.requestSmsAccess(ctx);
                } else {
                    this.checkNetworkAndSync(this.selectedItems);
                }

            });
            deviceChooserBuilder.create().show();
        } else {
            // Without a list, the loading dialog is closed and a full backup runs instead.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

            this.runBackupInBackground((View) null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 211 is the code requestSmsAccess uses for both the role request and the change-default
        // intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 211) {
            // Any other result leaves the sync unstarted and shows why.
            if (resultCode == Activity.RESULT_OK) {
                this.checkNetworkAndSync(this.selectedItems);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                builder.setMessage(this.getString(R.string.you_dont_change_default_sms_app)).setCancelable(false).setPositiveButton("OK", (dialog, whichButton) -> {
                    dialog.dismiss();
                });
                builder.create().show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The settings controller is fetched here, before onViewCreated and the switch callbacks
        // read it.
        super.onCreate(savedInstanceState);
        IBCApplication.getInstance();
        this.settings = IBCApplication.getController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        IBCApplicationV6 app = (IBCApplicationV6) this.requireActivity().getApplication();
        // Observed with the view lifecycle, so updates stop when the view is destroyed. With no
        // network both buttons are disabled; otherwise they are enabled unless a send is running.
        // The observer also keeps networkAvailable current for refreshLastBackupTimes.
        app.getNetworkStateLiveData().observe(this.getViewLifecycleOwner(), networkState -> {
            if (networkState == NetworkState.NO_NETWORK) {
                this.networkAvailable = false;
                this.binding.noNetworkView.setVisibility(View.VISIBLE);
                this.binding.secondaryButton.setEnabled(false);
                this.binding.primaryButton.setEnabled(false);
            } else {
                this.networkAvailable = true;
                this.binding.noNetworkView.setVisibility(View.GONE);
                this.binding.secondaryButton.setEnabled(!IBCSendService.getRunning());
                this.binding.primaryButton.setEnabled(!IBCSendService.getRunning());
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        boolean permanentlyDenied = false;

        // true when a permission was denied and the system will no longer ask for it
        for (int i = 0; i < permissions.length; ++i) {
            // Example: for permissions [A, B] with results [granted, denied] and no rationale for
            // B, the term for B is true, so the whole flag is true; a granted permission never
            // sets it.
            permanentlyDenied |= !this.shouldShowRequestPermissionRationale(permissions[i]) && grantResult[i] == PackageManager.PERMISSION_DENIED;
        }

        // Each case sets its switch to the real grant state, and an uncheck runs the switch
        // listener again, which saves "0". Any other code skips this switch and goes only to the
        // listeners.
        switch (requestCode) {
            case 0:
                this.binding.secondSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.CONTACTS_STORAGE_PERMISSIONS));
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.contacts));
                }
                break;
            case 1:
                SwitchCompat calendarSwitch = this.binding.firstSwitch;
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.calendars));
                }

                calendarSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.CALENDAR_PERMISSIONS));
                break;
            case 2:
                this.binding.fourthSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.SMS_PERMISSIONS));
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.messages));
                }
                break;
            case 3:
                this.binding.fifthSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.AUDIO_CAMERA_PERMISSIONS));
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.music));
                }
                break;
            case 4:
                this.binding.thirdSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.VIDEO_CAMERA_PERMISSIONS));
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.movies));
                }
                break;
            case 5:
                this.binding.sixthSwitch.setChecked(PermissionUtil.hasAllPermissionsGranted(PermissionUtil.IMAGE_CAMERA_PERMISSIONS_COPY));
                if (permanentlyDenied) {
                    this.showPermissionBlockedDialog(this.getString(R.string.photos));
                }
        }

        // listeners remove themselves while handling the result, so iterate over a copy
        for (PermissionResultListener resultListener : new ArrayList<PermissionResultListener>(this.resultListeners)) {
            resultListener.onPermissionResult(requestCode, permissions, grantResult, permanentlyDenied);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("BackupFragment.onResume: wywołano");
        boolean restoreFlag = false;
        try {
            Context ctx = this.requireContext();
            SharedPreferences prefs = ctx.getSharedPreferences("restorePrefs", Context.MODE_PRIVATE);
            // If reading fails, the flag stays false.
            restoreFlag = prefs.getBoolean("restoreFinished", false);
        } catch (Throwable e) {
            Logger.error(e, "BackupFragment.onResume: błąd odczytu flagi restoreFinished");
        }

        if (restoreFlag) {
            Logger.info("BackupFragment.onResume: restoreFinished=true, odświeżam UI po restore");
            this.refreshLastBackupTimes();
            // Cleared after use, so the extra refresh happens once per restore.
            this.requireContext().getSharedPreferences("restorePrefs", Context.MODE_PRIVATE).edit().putBoolean("restoreFinished", false).apply();
        }

        // Adding an observer while resumed makes the lifecycle replay ON_CREATE to it at once, so
        // its polling thread starts now. Each resume registers a new observer, which stops at
        // ON_DESTROY.
        this.getLifecycle().addObserver(new RestoreRefresher(this));
        this.refreshLastBackupTimes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.info("BackupFragment.onViewCreated: wywołano");
        super.onViewCreated(view, savedInstanceState);
        if (this.getActivity() instanceof AbstractMainActivity) {
            AbstractMainActivity mainActivity = (AbstractMainActivity) this.getActivity();
            View toolbar = this.createToolbar();
            mainActivity.setToolbarView(toolbar, false);
        }

        // SHOW_OPTIONS defaults to true; once it has been seen, it is written as "0" for the
        // group.
        boolean restoreFinished = this.settings.getPreferenceBoolean(PreferenceKeys.SHOW_OPTIONS, true, IBCApplication.getInstance().getGroupIdValue());
        if (restoreFinished) {
            this.restoreFinished = true;
            this.settings.setPreferenceValue(PreferenceKeys.SHOW_OPTIONS, "0", IBCApplication.getInstance().getGroupIdValue());
        }

        this.registerBackPressHandler();
        // Opened here, before refreshLastBackupTimes runs in onResume.
        this.lastBackupPrefs = this.getContext().getSharedPreferences("LAST_BACKUP_DATA", Context.MODE_PRIVATE);
        Locale locale = this.getResources().getConfiguration().locale;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        SwitchCompat contactsSwitch = this.binding.secondSwitch;
        SwitchCompat calendarsSwitch = this.binding.firstSwitch;
        SwitchCompat messagesSwitch = this.binding.fourthSwitch;
        SwitchCompat musicSwitch = this.binding.fifthSwitch;
        SwitchCompat moviesSwitch = this.binding.thirdSwitch;
        SwitchCompat photosSwitch = this.binding.sixthSwitch;
        // The switch states are restored before the listeners are attached, so restoring them
        // shows no dialog and starts no service.
        this.loadSwitchStates();
        View contactsContainer = this.binding.firstContainer;
        View calendarsContainer = this.binding.secondContainer;
        View filmsContainer = this.binding.thirdContainer;
        View photosContainer = this.binding.fifthContainer;
        View musicContainer = this.binding.fourthContainer;
        View contactsContainerVdbd = this.binding.eighthContainer;
        CompoundButton.OnCheckedChangeListener listener = this.createSwitchListener(contactsSwitch, calendarsSwitch, messagesSwitch, musicSwitch, moviesSwitch, photosSwitch);
        this.binding.secondSwitch.setOnCheckedChangeListener(listener);
        this.binding.firstSwitch.setOnCheckedChangeListener(listener);
        this.binding.fourthSwitch.setOnCheckedChangeListener(listener);
        this.binding.fifthSwitch.setOnCheckedChangeListener(listener);
        this.binding.thirdSwitch.setOnCheckedChangeListener(listener);
        this.binding.sixthSwitch.setOnCheckedChangeListener(listener);
        // Non-business accounts hide the first container and its divider.
        if (!this.settings.getPreferenceBoolean(PreferenceKeys.IS_BUSINESS_ACCOUNT, true, IBCApplication.getInstance().getGroupIdValue())) {
            if (contactsContainer != null) {
                contactsContainer.setVisibility(View.GONE);
            }

            View groupAccountDivider = this.binding.firstDivider;
            if (groupAccountDivider != null) {
                groupAccountDivider.setVisibility(View.GONE);
            }
        }

        // Each section is shown unless its preference is false for the group. When both the first
        // and the second section are hidden, the whole bottom layout is hidden as well.
        boolean visibleSecondSection = this.settings.getPreferenceBoolean(PreferenceKeys.SHOW_SECOND_SECTION, true, IBCApplication.getInstance().getGroupIdValue());
        boolean visibleFirstSection = this.settings.getPreferenceBoolean(PreferenceKeys.SHOW_FIRST_SECTION, true, IBCApplication.getInstance().getGroupIdValue());
        boolean visibleThirdSection;
        if (!visibleSecondSection) {
            calendarsContainer.setVisibility(View.GONE);
            this.binding.firstDivider.setVisibility(View.GONE);
        }

        if (!visibleFirstSection) {
            contactsContainer.setVisibility(View.GONE);
        }

        if (!visibleFirstSection && !visibleSecondSection) {
            this.binding.bottomLayout.setVisibility(View.GONE);
        }

        visibleThirdSection = this.settings.getPreferenceBoolean(PreferenceKeys.SHOW_THIRD_SECTION, true, IBCApplication.getInstance().getGroupIdValue());
        if (!visibleThirdSection) {
            filmsContainer.setVisibility(View.GONE);
            this.binding.thirdDivider.setVisibility(View.GONE);
        }

        // SHOW_LAST_SECTIONS hides three containers and two dividers together.
        boolean visibleLastSections = this.settings.getPreferenceBoolean(PreferenceKeys.SHOW_LAST_SECTIONS, true, IBCApplication.getInstance().getGroupIdValue());
        if (!visibleLastSections) {
            photosContainer.setVisibility(View.GONE);
            this.binding.fourthDivider.setVisibility(View.GONE);
            musicContainer.setVisibility(View.GONE);
            this.binding.secondDivider.setVisibility(View.GONE);
            contactsContainerVdbd.setVisibility(View.GONE);
        }

        // Bound last, after all the views are set up.
        this.bindClickListeners();
    }
    /**
     * Inflated once and cached, so later calls return the same root; its container is hidden and
     * its label shows the backup title.
     */
    public View createToolbar() {
        if (this.toolbarBinding == null) {
            this.toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(this.getContext()));
            this.toolbarBinding.setLifecycleOwner(this.getViewLifecycleOwner());
            this.toolbarBinding.setUserName(this.getResources().getString(R.string.backup));
            this.toolbarBinding.setActivity((AbstractMainActivity) this.getActivity());
            this.toolbarBinding.container.setVisibility(View.GONE);
            this.toolbarBinding.label.setText(this.getResources().getString(R.string.backup));
        }

        return this.toolbarBinding.getRoot();
    }

    /**
     * Navigates with the settings action through the controller of the activity's
     * navHostFragmentApp.
     */
    public void navigateToSettings(View v) {
        NavDirections action = MainFragmentDirections.actionToSettings();
        Activity activity = this.requireActivity();
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        navController.navigate(action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup;
    }

    /**
     * Receives each permission answer together with the permanentlyDenied flag the fragment has
     * already worked out.
     */
    interface PermissionResultListener {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean permanentlyDenied);
    }
}
