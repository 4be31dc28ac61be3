/*
 * Builds an uncancelable confirmation dialog with a fixed StringRes2 title, the caller's message
 * and one OK button that runs okListener; the caller must still show the returned builder.
 */
package device;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringRes2;

public abstract class AlertDialogs {

public static AlertDialog.Builder buildConfirmDialog(Context context, String message,DialogInterface.OnClickListener okListener){
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getString(StringRes2.dialog_title));
    builder.setPositiveButton(context.getString(StringRes2.ok),okListener);
    builder.setMessage(message);
    builder.setCancelable(false);
    return builder;
}

}
