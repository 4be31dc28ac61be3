/*
 * Double-tap handler for a PhotoView that switches between medium zoom and minimum zoom around the
 * tapped point. Single taps are not handled.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private PhotoView photoView;
    public PhotoDoubleTapListener(PhotoView photoView){
        this.photoView = photoView;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a view, the tap is left unconsumed.
        if(this.photoView == null) return false;
        try {
            float scale = photoView.getScale();
            float x = e.getX();
            float y = e.getY();

            // Below the medium scale, the view animates in to the medium scale centred on the tap.
            // At or above it, including the maximum, it animates back to the minimum. For example,
            // with a medium scale of 2, a scale of 1 zooms to 2 and a scale of 3 returns to the
            // minimum.
            if (scale < photoView.getMediumScale()) {
                photoView.setScale(photoView.getMediumScale(), x, y, true);
            } else {
                photoView.setScale(photoView.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        // Returns true even when the exception was caught, so the double tap counts as handled
        // either way.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
