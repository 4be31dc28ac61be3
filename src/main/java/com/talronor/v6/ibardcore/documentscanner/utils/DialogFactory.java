/*
 * Static builders for the app's alert dialogs. Each method fills in the title, message and buttons
 * from StringIds and returns the AlertDialog.Builder without showing it, so the caller must still
 * call show or create. Dialogs built with setCancelable(false) can be left only through their
 * buttons. In the exit and finish dialogs, the positive button closes the Activity that was passed
 * in.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import resources.StringIds;

public abstract class DialogFactory {
    /**
     * Non-cancelable dialog with a single OK button whose click goes to onConfirmClickListener.
     * AlertDialog dismisses itself after the click.
     */
    public static AlertDialog.Builder confirmDialog(final Activity activity, DialogInterface.OnClickListener onConfirmClickListener){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(StringIds.alertTitle));
        builder.setMessage(activity.getString(StringIds.confirmMessage))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringIds.okLabel), onConfirmClickListener);

        return builder;
    }

    public static AlertDialog.Builder exitDialog(final Activity activity){
        // The application context is used only to read strings. The builder itself is given the
        // Activity.
        final Context context = activity.getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Both title and button labels are upper-cased with the default locale's rules. setMessage
        // receives the resource id directly, and the builder resolves it.
        builder.setTitle(context.getString(StringIds.exitTitle).toUpperCase())
                .setMessage(StringIds.exitMessage)
                .setPositiveButton(context.getString(StringIds.okLabel).toUpperCase(),
                        new DialogInterface.OnClickListener(){
                            // OK finishes the activity. The Cancel listener is empty, so Cancel
                            // only dismisses the dialog.
                            public void onClick(DialogInterface dialog, int id){
                                activity.finish();
                            }
                        })
                .setNegativeButton(context.getString(StringIds.cancelLabel).toUpperCase(),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){

                            }
                        });
        return builder;
    }

    /**
     * Takes a plain Context rather than an Activity. Only the Yes button runs caller code; Cancel
     * just dismisses the dialog.
     */
    public static AlertDialog.Builder yesNoDialog(Context context,
                                                  DialogInterface.OnClickListener onYesClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(StringIds.yesNoTitle).toUpperCase())
                .setMessage(StringIds.yesNoMessage)
                .setPositiveButton(context.getString(StringIds.yesLabel).toUpperCase(), onYesClickListener)
                .setNegativeButton(context.getString(StringIds.cancelLabel).toUpperCase(),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){

                            }
                        });

        return builder;
    }

    /**
     * Built the same way as confirmDialog but with errorMessage. The caller's listener decides
     * what happens after OK.
     */
    public static AlertDialog.Builder errorDialog(final Activity activity,
                                                  DialogInterface.OnClickListener onConfirmClickListener){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(StringIds.alertTitle));
        builder.setMessage(activity.getString(StringIds.errorMessage))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringIds.okLabel), onConfirmClickListener);

        return builder;
    }

    /**
     * The dialog is non-cancelable, so the user can leave it only through one of its two
     * listeners. The positive label is resolved to a string first, while the negative label is
     * passed as a resource id. Context comes last in the argument list here, unlike the other
     * builders.
     */
    public static AlertDialog.Builder permissionDialog(DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener setUpLaterListener, Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(StringIds.permissionMessage));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(StringIds.permissionOkLabel), okListener);
        builder.setNegativeButton(StringIds.setUpLaterLabel, setUpLaterListener);
        return builder;
    }

    /**
     * The dialog has one button and cannot be cancelled, so closing it always finishes the
     * activity.
     */
    public static AlertDialog.Builder finishDialog(final Activity activity){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(StringIds.finishTitle));
        builder.setMessage(activity.getString(StringIds.finishMessage))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringIds.okLabel),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){
                                activity.finish();
                            }
                        });

        return builder;
    }
}
