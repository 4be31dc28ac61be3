/*
 * Abstract base for a binding with caption, title and subtitle views and two bound strings. The
 * inflate helpers create the layout detached, using the default component or a given one.
 * Subclasses implement the two setters that store the strings and push them into the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class TwoTextBindingBase extends ViewDataBinding
{
	@NonNull
	public final TextView captionView;
	
	@NonNull
	public final TextView titleView;
	
	@NonNull
	public final TextView subtitleView;
	
	/**
	 * Set through setFirstText; the subclass shows it in subtitleView.
	 */
	protected String firstText;
	
	/**
	 * Set through setSecondText; the subclass shows it in titleView.
	 */
	protected String secondText;
	
	/**
	 * The views are taken positionally as caption, title, subtitle.
	 */
	protected TwoTextBindingBase(Object bindingComponent, View rootView, int localFieldCount, TextView caption,
		TextView title, TextView subtitle)
	{
		super(bindingComponent, rootView, localFieldCount);
		
		captionView = caption;
		titleView = title;
		subtitleView = subtitle;
	}
	
	@NonNull
	public static TwoTextBindingBase inflate(LayoutInflater inflater) {
		// Falls back to the default binding component.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, bindingComponent);
	}
	
	@NonNull
	public static TwoTextBindingBase inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
		// No parent and no attach, so the caller owns where the root is placed.
		return (TwoTextBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.twoTextLayout, null, false, bindingComponent);
	}
	
	/**
	 * Implementations store the text, mark it dirty and request a rebind.
	 */
	public abstract void setFirstText(String text);
	
	public abstract void setSecondText(String text);
}
