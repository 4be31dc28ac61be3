/*
 * Radio button that loads font.ttf from the app assets and applies it at 18sp in each constructor,
 * so views built from code or from XML look alike.
 */
package com.talronor.v6.ibardcore.themes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Description: RadioButton ze zmienionym fontem
 */

public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFont();
    }

    public void setupFont(){
        // A new Typeface is created from the asset on every setupFont call; nothing is cached
        // here.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        setTypeface(tf);
        setTextSize(18f);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont();
    }

    public CustomRadioButton(Context context) {
        super(context);
        setupFont();
    }

}
