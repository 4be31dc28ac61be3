/*
 * Checkbox that loads font.ttf from the app assets and sets it with an 18sp text size in every
 * constructor, and shows grey text when disabled and black text when enabled.
 */
package com.talronor.v6.ibardcore.themes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomCheckBox extends CheckBox {

    private Typeface typeface;
    private final int defaultTextSize = 18;

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFont();
    }

    public void setupFont(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        typeface = tf;
        setTypeface(tf);
        // The int 18 is widened to float for setTextSize(float), which reads it in scaled pixels.
        setTextSize(defaultTextSize);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(!enabled) {
           setTextColor(Color.LTGRAY);
        } else {
           setTextColor(Color.BLACK);
        }
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont();
    }

    public CustomCheckBox(Context context) {
        super(context);
        setupFont();
    }

}
