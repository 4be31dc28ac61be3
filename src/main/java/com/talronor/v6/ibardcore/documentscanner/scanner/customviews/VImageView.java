/*
 * Image view that passes its new size to an attached PinchFragment whenever the view is resized,
 * through layoutPinchView. The size only reaches the fragment if setPinchFragment was called
 * before the resize happens.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talronor.v6.ibardcore.documentscanner.scanner.PinchFragment;

public class VImageView extends androidx.appcompat.widget.AppCompatImageView {

    private PinchFragment pinchFragment;

    public VImageView(Context context) {
        super(context);
    }

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes of zero are skipped, as is any resize while no fragment is set.
        if(pinchFragment != null && w != 0 && h != 0)
            pinchFragment.layoutPinchView(w, h);


    }

    public void setPinchFragment(PinchFragment pinchFragment) {
        this.pinchFragment = pinchFragment;
    }
}
