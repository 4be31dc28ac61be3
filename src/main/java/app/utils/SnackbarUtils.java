/*
 * Shows a Snackbar with extra margins given in dp, which are converted to pixels and added to the
 * view's existing margins; a null view shows nothing.
 */
package app.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarUtils {

    public static void showSnackbar(View view, CharSequence text,
                                    int duration, int marginStartDp, int marginBottomDp) {

        if (view != null)
            setSnackbarMargins(Snackbar.make(view, text, duration),
                marginStartDp, marginBottomDp)
                .show();
    }

    public static Snackbar setSnackbarMargins(Snackbar snackbar, int marginStartDp, int marginBottomDp) {
        View snackbarView = snackbar.getView();
        // The Snackbar view's layout params must be margin params; any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();

        Resources r = snackbarView.getResources();
        // The dp values are scaled by display density and then truncated; for example, 16 dp at
        // density 2.75 gives 44 px.
        int marginStartPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginStartDp, r.getDisplayMetrics());
        int marginBottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginBottomDp, r.getDisplayMetrics());

        // The start margin is added on both the left and the right, keeping the bar centred, while
        // the top margin stays as it is.
        params.setMargins(params.leftMargin + marginStartPx,
                params.topMargin,
                params.rightMargin + marginStartPx,
                params.bottomMargin + marginBottomPx);

        snackbarView.setLayoutParams(params);

        return snackbar;
    }
}
