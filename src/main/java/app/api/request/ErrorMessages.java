/*
 * Maps numeric request error codes to string resource ids and turns them into text or a modal OK
 * dialog. A static block fills the shared map once, on first use of the class, and reads a boolean
 * resource through the application instance, so that instance must already exist by then.
 * getMessage falls back to the text for code 1000 when a code has no entry. getMessageForCode does
 * the same lookup with the application context. The two dialog methods build, show and return a
 * dialog that only its OK button closes, or return null when an argument is null.
 */
package app.api.request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talronor.v6.ibardcore.IBCApplication;

import app.resources.R;
import app.resources.StringRes2;

import java.util.HashMap;
import java.util.Map;

public abstract class ErrorMessages {

    /**
     * Keys are error codes and values are resource ids for Context.getString. Several codes share
     * one text: 114 reuses 103's, 230 reuses 206's, 401 reuses 100's and 404 reuses 200's.
     */
    protected static Map<Integer, Integer> messageIds;
    static {
        messageIds = new HashMap<>();
        messageIds.put(3, StringRes2.errorCode3);
        messageIds.put(4, StringRes2.errorCode4);
        messageIds.put(100, StringRes2.errorCode100);
        // The boolean resource R.bool.second picks between two texts for code 101, and again below
        // for 105; the resource is read separately for each.
        if (IBCApplication.getInstance().getResources().getBoolean(R.bool.second)) {
            messageIds.put(101, StringRes2.errorCode101Alt);
        } else {
            messageIds.put(101, StringRes2.errorCode101);
        }
        messageIds.put(102, StringRes2.errorCode102);
        messageIds.put(103, StringRes2.errorCode103);
        if (IBCApplication.getInstance().getResources().getBoolean(R.bool.second)) {
            messageIds.put(105, StringRes2.errorCode105Alt);
        } else {
            messageIds.put(105, StringRes2.errorCode105);
        }
        messageIds.put(114, StringRes2.errorCode103);
        messageIds.put(130, StringRes2.errorCode130);
        messageIds.put(131, StringRes2.errorCode131);
        messageIds.put(200, StringRes2.errorCode200);
        messageIds.put(201, StringRes2.errorCode201);
        messageIds.put(202, StringRes2.errorCode202);
        messageIds.put(203, StringRes2.errorCode203);
        messageIds.put(204, StringRes2.errorCode204);
        messageIds.put(205, StringRes2.errorCode205);
        messageIds.put(206, StringRes2.errorCode206);
        messageIds.put(207, StringRes2.errorCode207);
        messageIds.put(208, StringRes2.errorCode208);
        messageIds.put(209, StringRes2.errorCode209);
        messageIds.put(220, StringRes2.errorCode220);
        messageIds.put(221, StringRes2.errorCode221);
        messageIds.put(222, StringRes2.errorCode222);
        messageIds.put(223, StringRes2.errorCode223);
        messageIds.put(230, StringRes2.errorCode206);
        messageIds.put(301, StringRes2.errorCode301);
        messageIds.put(302, StringRes2.errorCode302);
        messageIds.put(303, StringRes2.errorCode303);
        messageIds.put(304, StringRes2.errorCode304);
        messageIds.put(305, StringRes2.errorCode305);
        messageIds.put(306, StringRes2.errorCode306);
        messageIds.put(310, StringRes2.errorCode310);
        messageIds.put(311, StringRes2.errorCode311);
        messageIds.put(401, StringRes2.errorCode100);
        messageIds.put(404, StringRes2.errorCode200);
        messageIds.put(500, StringRes2.errorCode500);
        messageIds.put(600, StringRes2.errorCode203);
        messageIds.put(601, StringRes2.errorCode203);
        messageIds.put(602, StringRes2.errorCode203);
        messageIds.put(603, StringRes2.errorCode203);
        messageIds.put(604, StringRes2.errorCode203);
        messageIds.put(605, StringRes2.errorCode203);
        messageIds.put(606, StringRes2.errorCode203);
        messageIds.put(607, StringRes2.errorCode203);
        messageIds.put(608, StringRes2.errorCode203);
        messageIds.put(609, StringRes2.errorCode203);
        messageIds.put(610, StringRes2.errorCode203);
        messageIds.put(611, StringRes2.errorCode203);
        messageIds.put(612, StringRes2.errorCode203);
        messageIds.put(999, StringRes2.errorCode999);
        // This put comes after the 600–612 block and replaces its value for 600, so 600 ends up
        // with errorCode600 while 601–612 keep errorCode203.
        messageIds.put(600, StringRes2.errorCode600);
        messageIds.put(1000, StringRes2.errorCode1000);
        messageIds.put(501, StringRes2.errorCode501);

    }

    /**
     * Zwraca namiar do message o zadanym kodzie.
     */
    public static String getMessage(Context context, Integer code) {
        String message = null;

        // Jesli nie mamy komunikatu dla kodu, to dac komunikat dla kodu 1000.
        if (messageIds.get(code) == null) {
            message = context.getString(messageIds.get(1000));
        } else {
            message = context.getString(messageIds.get(code));
        }

        return message;
    }

    /**
     * Zwraca string o zadanym kodzie.
     *
     */
    public static String getMessageForCode(Integer code) {
        // Uses the application instance as the context, so no Activity is needed just to get the
        // text.
        Context context = IBCApplication.getInstance();

        return getMessage(context, code);
    }

    /**
     * Wyswietla dialog z trescia dla danego kodu.
     */
    public static Dialog showMessageDialog(Context context, Integer code) {

        Dialog dialog = null;

        // Both arguments are required; otherwise nothing is shown and null is returned, so callers
        // must handle a null dialog.
        if (context != null && code != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // With setCancelable(false), back or outside taps do not close the dialog; only the OK
            // button does, through cancel.
            builder.setMessage(getMessage(context, code))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            dialog = alert;
            // The dialog is already showing when it is returned; the reference lets the caller
            // dismiss it.
            alert.show();
        }

        return dialog;
    }

    /**
     * Wyswietla dialog z trescia dowolnat text.
     */
    public static Dialog showTextDialog(Context context, String text) {
        Dialog dialog = null;

        // Same flow as showMessageDialog, but the given text is shown directly, without the code
        // map.
        if (context != null && text != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            dialog = alert;
            alert.show();
        }

        return dialog;
    }

}
