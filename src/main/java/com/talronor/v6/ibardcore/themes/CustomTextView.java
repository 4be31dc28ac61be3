package com.talronor.v6.ibardcore.themes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import device.FontProvider;

/**
 * All three constructors read the typeface from FontProvider.getInstance(context) and apply it, so
 * the text shows in that font whichever way the view is created.
 */
public class CustomTextView extends AppCompatTextView {

    private Typeface typeface;

    public CustomTextView(Context context) {
        super(context);
        typeface = FontProvider.getInstance(context).getTypeface();
        setTypeface(typeface);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = FontProvider.getInstance(context).getTypeface();
        setTypeface(typeface);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = FontProvider.getInstance(context).getTypeface();
        setTypeface(typeface);
    }


}
