/*
 * Hands the default SMS role back to the app that held it before. If this app is the default,
 * onCreate on Android 10 and later launches the saved previous SMS app with request 3333 and
 * finishes when it returns; on older versions it first writes queued SMS to the inbox, then asks
 * the system to make the saved app default with request 211. A refused request shows a dialog
 * whose button repeats that request, so the loop ends only once the user agrees. onResume
 * separately checks a restoreFinished flag in the restorePrefs file and, if set, launches the
 * package saved there, then clears the flag.
 */
package com.talronor.v6.ibardcore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringRes2;

import logging.Logger;

public class IBCDefaultSMSAppChangerActivity extends Activity {

    private boolean showExitDialog;
    /** The previous SMS app was launched from onCreate; onResume doesn't launch it again. */
    private boolean launched;

    /**
     * A null default package, for example on a device with no SMS app, counts as not default.
     */
    public static boolean isDefaultSmsApp(Context context) {
        String myPackageName = context.getPackageName();

        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);
        if(null != defaultSmsApp){
            return defaultSmsApp.equals(myPackageName);
        }

        return false;
    }

    @Override
    public void finish() {
        Logger.info("IBCDefaultSMSAppChangerActivity.finish: wywołano");
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("IBCDefaultSMSAppChangerActivity.onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The launched SMS app has returned, so nothing else is left to do.
        if (requestCode == 3333) {
            Logger.info("IBCDefaultSMSAppChangerActivity.onActivityResult: przed finish(), requestCode=%d", requestCode);
            finish();
            return;
        }
        if (requestCode == 211) {
            // Any result other than OK means the change was refused; the dialog sends the same
            // request again with code 211.
            if (resultCode != Activity.RESULT_OK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(IBCDefaultSMSAppChangerActivity.this);
                builder.setMessage(getString(StringRes2.change_default_sms_app_message))
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> {
                            // uruchom ponownie
                            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                                    ((IBCApplication) getApplicationContext()).getPreviousSmsApp());
                            startActivityForResult(intent, 211);
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
            else {
                // showExitDialog is true when processQueuedMessages stored at least one message,
                // so the user is told before the activity closes.
                if (showExitDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IBCDefaultSMSAppChangerActivity.this);
                    builder.setMessage(getString(StringRes2.sms_restored_message))
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("IBCDefaultSMSAppChangerActivity.onCreate: start");
        // moja aplikacja jest domyślną aplikacjąSMS?
        if (isDefaultSmsApp(this)) {

            IBCApplication application = (IBCApplication)getApplicationContext();

            // od wersji Android 10
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // uruchamiam zapisaną aplikację SMS
                Intent defaultApplicationIntent = getPackageManager().getLaunchIntentForPackage(((IBCApplication) getApplicationContext()).getPreviousSmsApp());
                if (defaultApplicationIntent != null) {
                    // Setting launched stops onResume from starting the previous app a second
                    // time.
                    startActivityForResult(defaultApplicationIntent, 3333);
                    launched = true;
                } else {
                    Logger.error("IBCDefaultSMSAppChangerActivity.onCreate: nie można uruchomić poprzedniej aplikacji SMS");
                    finish();
                }
            }
            // dla Androida 9 i starszych
            else {
                // przetwórz kolejkę wiadomości
                showExitDialog = application.processQueuedMessages();

                // The package comes from the default preferences, not from the restorePrefs file
                // that onResume reads.
                Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);

                // wskaż jaka powinna być domyślna SMS app
                intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                        application.getPreviousSmsApp());

                // i uruchom ją z requestCode 211
                startActivityForResult(intent, 211);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("IBCDefaultSMSAppChangerActivity.onDestroy: wywołano");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("IBCDefaultSMSAppChangerActivity.onResume: wywołano");
        boolean restoreFinished = false;
        try {
            restoreFinished = getApplicationContext()
                    .getSharedPreferences("restorePrefs", MODE_PRIVATE)
                    .getBoolean("restoreFinished", false);
        } catch (Throwable t) {
            Logger.logError(t, "IBCDefaultSMSAppChangerActivity.onResume: błąd odczytu flagi restoreFinished");
        }
        // Runs only when a restore is flagged and onCreate did not already launch an app.
        if (restoreFinished && !launched) {
            Logger.info("IBCDefaultSMSAppChangerActivity.onResume: restoreFinished=true, próbuję uruchomić poprzednią aplikację SMS");
            String packageName = getApplicationContext()
                    .getSharedPreferences("restorePrefs", MODE_PRIVATE)
                    .getString("previousSmsApp", null);
            Logger.info("IBCDefaultSMSAppChangerActivity.onResume: previousSmsApp=%s", packageName);
            // A null package or this app's own package is skipped and the activity just finishes.
            if (packageName != null && !packageName.equals(getPackageName())) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    Logger.info("IBCDefaultSMSAppChangerActivity.onResume: startActivityForResult do %s", packageName);
                    startActivityForResult(launchIntent, 3333);
                    // Returning here leaves restoreFinished set; the 3333 result handler finishes
                    // the activity.
                    return;
                } else {
                    Logger.error("IBCDefaultSMSAppChangerActivity.onResume: nie można uruchomić poprzedniej aplikacji SMS");
                }
            }
            // The flag is cleared so later resumes don't repeat the hand-back.
            getApplicationContext()
                .getSharedPreferences("restorePrefs", MODE_PRIVATE)
                .edit()
                .putBoolean("restoreFinished", false)
                .apply();
            finish();
        }
    }
}
