/*
 * Stand-in for material 1.3+'s CircularProgressIndicator (the material version Debian's aapt can
 * link, 1.2.1, has none): a round ProgressBar, indeterminate unless a progress is set.
 */
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
    }

    public void setIndicatorColor(int... colors) {
        if (colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
            setProgressTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        setIndeterminate(false);
        super.setProgress(progress);
    }
}
