/*
 * Image view that, once it has a non-zero size, passes its new width and height to an attached
 * ScannerPhotoView through applyCenterLayout.
 */
package com.talronor.v6.documentscanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talronor.v6.custom_views.ScannerPhotoView;

public class VImageView2 extends AppCompatImageView {
    private ScannerPhotoView pinchView;

    public VImageView2(Context context) {
        super(context);
    }

    public VImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, and so is a missing pinch view; a view attached after sizing
        // gets no call until the next size change.
        if (this.pinchView != null && w != 0 && h != 0) {
            this.pinchView.applyCenterLayout(w, h);
        }
    }

    public void setPinchView(ScannerPhotoView pinchView) {
        this.pinchView = pinchView;
    }

}
