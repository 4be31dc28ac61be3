/*
 * Stand-in for material 1.3+'s CircularProgressIndicator (the material version Debian's aapt can
 * link, 1.2.1, has none): a round spinner until it is given a progress, then a ring that sweeps
 * with that progress.
 */
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.RING);
        ring.setThicknessRatio(6f);
        ring.setUseLevel(true);
        ring.setColor(Color.rgb(0x15, 0x65, 0xC0));
        setProgressDrawable(ring);
        TypedArray spinner = context.obtainStyledAttributes(null, new int[] {android.R.attr.indeterminateDrawable}, android.R.attr.progressBarStyle, 0);
        setIndeterminateDrawable(spinner.getDrawable(0));
        spinner.recycle();
        setIndeterminate(true);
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
