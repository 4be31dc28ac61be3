/*
 * Draws a row of bullet-character TextViews as a position indicator: the dot at selectedIndex
 * takes selectedColor and the rest take unselectedColor. The constructor reads colours, count and
 * starting index from XML once. refreshDots builds the views on its first call and afterwards only
 * recolours them, so the number of dots is fixed once construction ends.
 */
package com.talronor.ibard.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talronor.v6.tools.FileSizeUtils;

import com.talronor.ibard.R;

public class DotIndicator extends LinearLayout {
    private int selectedColor;
    private int unselectedColor;
    private int dotCount;
    private int selectedIndex;

    private TextView[] dots;

    public DotIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 to 3 are positions in R.styleable.DotIndicator: selected color, unselected
        // color, dot count, selected index.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotIndicator);
        selectedColor = typedArray.getColor(0, Color.BLUE);
        unselectedColor = typedArray.getColor(1, Color.GRAY);
        // Without the attribute, one dot is drawn.
        dotCount = typedArray.getInteger(2, 1);
        selectedIndex = typedArray.getInteger(3, 0);
        typedArray.recycle();
        refreshDots();
    }

    public void refreshDots() {
        // The first call, from the constructor, creates and adds the views; later calls reuse
        // them.
        if (dots == null) {
            dots = new TextView[dotCount];
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(getContext());
                // &#8226; is the HTML entity for a bullet character.
                dots[i].setText(Html.fromHtml("&#8226;"));
                // Eight dp is converted to pixels, which is why the size unit is COMPLEX_UNIT_PX.
                dots[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, FileSizeUtils.dpToPx(getContext(), 8));
                dots[i].setTextColor(selectedIndex == i ? selectedColor : unselectedColor);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                dots[i].setLayoutParams(lp);
                addView(dots[i]);
            }
        } else {
            for (int i = 0; i < dots.length; i++)
                dots[i].setTextColor(selectedIndex == i ? selectedColor : unselectedColor);
        }
    }

    /**
     * An index outside 0 to dotCount-1 matches no dot, so every dot is drawn in unselectedColor.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        refreshDots();
    }
}
