/*
 * Image button that tints itself with a pressed colour while it is touched and can lock into an
 * active state. Every constructor calls initColors, which reads both colours and attaches the
 * touch listener. Each performClick flips the active flag through setState. When active, setState
 * removes the touch listener and holds the pressed tint. When inactive, it restores the normal
 * tint and reattaches the listener, so touches tint the button again.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import app.resources.ColorIds;

public class IbardImageButton extends androidx.appcompat.widget.AppCompatImageButton {

    /**
     * Starts inactive, so the first click activates the button and the second deactivates it.
     */
    private boolean active = false;
    private int pressedColor;
    private int normalColor;

    /**
     * Returns false so the button's own touch handling still runs and clicks keep reaching
     * performClick. ACTION_DOWN applies the pressed tint; a cancelled gesture or a move outside the
     * view bounds restores the normal tint.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setColorFilter(pressedColor);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getX() < 0 || event.getX() > getWidth() ||
                        event.getY() < 0 || event.getY() > getHeight()) {
                    setColorFilter(normalColor);
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Throwable ignored) {
            }

            return false;
        }
    };

    /**
     * Must run before any touch arrives, since the listener reads pressedColor and normalColor.
     * The one-argument Resources.getColor ignores the current theme.
     */
    public void initColors() {
        pressedColor = getContext().getResources().getColor(ColorIds.buttonPressed);
        normalColor = getContext().getResources().getColor(ColorIds.buttonNormal);

        setOnTouchListener(mTouchListener);

    }

    public IbardImageButton(Context context) {
        super(context);
        initColors();
    }

    public IbardImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public IbardImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }


    @Override
    public boolean performClick() {
        // super.performClick runs the click listener first, so the toggle below happens after the
        // listener has returned.
        boolean ret =  super.performClick();
        setState(!active);
        return ret;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * While active, the touch listener is removed so that a cancel or a drag outside the bounds
     * cannot replace the held pressed tint. Going inactive puts the listener back.
     */
    public void setState(boolean active) {
        this.active = active;
        if(active) {
            setOnTouchListener(null);
            setColorFilter(pressedColor);
        } else {
            setColorFilter(normalColor);
            setOnTouchListener(mTouchListener);
        }
    }
}
