/*
 * Lays out a view that takes the full size its parent offers, inflates its own layout, and keeps
 * references to a progress bar, title, subtitle, icon and content layout. The constructor also
 * prepares three animators: a pulsing icon alpha, a progress-bar tint that swings between a
 * resource color and white, and a one-second fade that hides the content layout. Each animator
 * listener reaches the child views through fields, so those fields must be set before any animator
 * runs.
 */
package com.talronor.v6.ibardcore.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.ColorIds;
import resources.LayoutIds;
import resources.ViewIds;

public class ViewBlocker extends RelativeLayout
{
	private ProgressBar progressBar;
	private TextView    titleView;
	private TextView    subtitleView;
	private ImageView   iconView;
	private RelativeLayout contentLayout;
	private ValueAnimator fadeAnimator;
	private ValueAnimator pulseAnimator;
	private ValueAnimator colorAnimator;
	
	public ViewBlocker( Context context, @Nullable AttributeSet attrs )
	{
		super( context, attrs );
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		
		// Inflated with attachToRoot false so the layout params of the XML root are kept. The view
		// is added to this layout only after its children are looked up and the animators are
		// built.
		final View view = inflater.inflate( LayoutIds.global_view_blocker, this, false );
		
		this.contentLayout = view.findViewById( ViewIds.global_v_blocker_content_layout );
		this.progressBar   = view.findViewById( ViewIds.global_view_blocker_pbar );
		this.titleView     = view.findViewById( ViewIds.global_view_blocker_title );
		this.subtitleView  = view.findViewById( ViewIds.global_view_blocker_subtitle );
		this.iconView      = view.findViewById( ViewIds.global_view_blocker_icon );
		// Must come after the findViewById calls, because the animator listeners read iconView,
		// contentLayout and progressBar each time they fire.
		this.initAnimators();
		this.addView( view );
	}
	
	private void createPulseAnimator()
	{
		pulseAnimator = ValueAnimator.ofFloat( 0, 1 );
		
		pulseAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate( ValueAnimator valueAnimator )
			{
				float animatedFraction = valueAnimator.getAnimatedFraction();
				
				// Maps fraction 0..1 to alpha 0.25..about 0.92. At 0 the alpha is 0.25, at 0.5 it
				// is 0.25 + 0.333 = 0.583, and at 1 it is 0.25 + 0.667 = 0.917, so the icon never
				// fully vanishes.
				iconView.setAlpha( 0.25f + animatedFraction / 1.5f );
				
				
			}
		} );
		
		
		// Runs back and forth without end, 1000 ms each way, so one dim-bright-dim cycle takes 2
		// seconds.
		pulseAnimator.setRepeatCount( ValueAnimator.INFINITE );
		pulseAnimator.setRepeatMode( ValueAnimator.REVERSE );
		pulseAnimator.setDuration( 1000 );
	}
	
	private void createFadeAnimator()
	{
		this.fadeAnimator = ValueAnimator.ofFloat( 0, 1 );
		
		this.fadeAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate( ValueAnimator valueAnimator )
			{
				float animatedFraction = valueAnimator.getAnimatedFraction();
				
				// Alpha falls linearly from 1 to 0 over 1000 ms; for example, it is 0.75 a quarter
				// of the way through.
				contentLayout.setAlpha( 1 - animatedFraction );
				
			}
		} );
		
		this.fadeAnimator.setDuration( 1000 );
		this.fadeAnimator.addListener( new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd( Animator animation )
			{
				// Also runs if the fade is cancelled, because cancel() ends the animation too.
				// Alpha stays at 0, so showing the layout again also needs its alpha reset to 1.
				contentLayout.setVisibility( View.GONE );
			}
		} );
	}
	
	private void createColorAnimator()
	{
		int colorFrom = getContext().getResources().getColor( ColorIds.view_blocker_progress );
		int colorTo = getContext().getResources().getColor( android.R.color.white );
		this.colorAnimator = ValueAnimator.ofObject( new ArgbEvaluator(), colorFrom, colorTo );
		this.colorAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate( ValueAnimator animator )
			{
				// MULTIPLY scales the drawable's own colors by the tint. At the white end the
				// drawable keeps its untinted colors; at the other end it is shaded toward the
				// resource color.
				progressBar.getIndeterminateDrawable().setColorFilter( (Integer) animator.getAnimatedValue(),
						PorterDuff.Mode.MULTIPLY );
			}
		} );
		
		this.colorAnimator.setRepeatCount( ValueAnimator.INFINITE );
		this.colorAnimator.setRepeatMode( ValueAnimator.REVERSE );
		this.colorAnimator.setDuration( 1000 );
	}
	
	private void initAnimators()
	{
		this.createColorAnimator();
		this.createPulseAnimator();
		this.createFadeAnimator();
	}
	
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		
		// Still called so RelativeLayout measures its children against the same specs. The size
		// set after it replaces the size super computed, even under AT_MOST as for wrap_content.
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		
		// Take exactly the size offered by the parent
		setMeasuredDimension( MeasureSpec.getSize( widthMeasureSpec ), MeasureSpec.getSize( heightMeasureSpec ) );
		
	}
}
