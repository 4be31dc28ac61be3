package com.talronor.v6.fragment.disc.files.shared_files;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Hosts a scrollable child (the ViewPager2 of layout fragment_files_shared) inside another
 * scrolling parent: while a touch starts on it, the parents may not take the gesture over.
 */
public class NestedScrollableHost2 extends FrameLayout {
    public NestedScrollableHost2(Context context) {
        this(context, null);
    }

    public NestedScrollableHost2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }
}
