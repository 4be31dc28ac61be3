/*
 * A LinearLayout whose content comes wholly from the noNetwork layout, inflated into itself from
 * every constructor, so creation from code and from XML gives the same children.
 */
package com.talronor.v6.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import resources.LayoutIds;

public class NoNetworkView extends LinearLayout {
	
	private void inflateLayout()
	{
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is true, so the layout's views become direct children of this view.
		inflater.inflate(LayoutIds.noNetwork, this, true);
	}

	public NoNetworkView(Context context) {
		super(context);
		inflateLayout();
	}

	public NoNetworkView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public NoNetworkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

}
