/*
 * Wraps ViewPager so paging can be switched off: while swipeEnabled is false, the scroll check and
 * both touch callbacks return false without calling the stock ViewPager. swipeEnabled starts as
 * true.
 */
package com.talronor.v6.ibardcore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AwesomeViewPager extends ViewPager
{
	private boolean swipeEnabled = true;

	public AwesomeViewPager( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	public boolean canScrollHorizontally( int direction )
	{
		return swipeEnabled && super.canScrollHorizontally( direction );
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event )
	{
		// The && short-circuits, so when swipe is off super never sees the event and its drag
		// tracking is not updated.
		return swipeEnabled && super.onInterceptTouchEvent( event );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		return swipeEnabled && super.onTouchEvent( event );
	}
}
