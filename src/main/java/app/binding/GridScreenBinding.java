/*
 * Binds the grid screen layout without data binding. bind looks up each required child in a fixed
 * order and builds the binding only when every one is found. It also binds the included layout
 * through ImageItemBinding. inflate creates the view detached, optionally adds it to the parent,
 * and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.talronor.v6.ibardcore.documentscanner.document.grid.dynamicgrid.DynamicGridView;

public final class GridScreenBinding implements ViewBinding
{
	@NonNull
	public final LinearLayout contentLayout;
	
	@NonNull
	public final DynamicGridView gridView;
	
	@NonNull
	public final Button firstButton;
	
	@NonNull
	public final ImageButton firstImageButton;
	
	@NonNull
	public final Button secondButton;
	
	@NonNull
	public final ImageButton secondImageButton;
	
	@NonNull
	public final ImageButton thirdImageButton;
	
	@NonNull
	public final Button thirdButton;
	
	@NonNull
	public final RelativeLayout containerLayout;
	
	@NonNull
	public final ImageItemBinding includedBinding;
	
	@NonNull
	public final RelativeLayout footerLayout;
	
	/**
	 * The same view object as containerLayout, since bind passes the root in both places.
	 */
	@NonNull
	private final RelativeLayout rootLayout;
	
	/**
	 * Private, so instances come only from bind after every view has been checked as non-null.
	 */
	private GridScreenBinding(RelativeLayout root, LinearLayout content, DynamicGridView grid, Button first,
		ImageButton firstImage, Button second, ImageButton secondImage, ImageButton thirdImage, Button third,
		RelativeLayout container, ImageItemBinding include, RelativeLayout footer) {
		rootLayout = root;
		contentLayout = content;
		gridView = grid;
		firstButton = first;
		firstImageButton = firstImage;
		secondButton = second;
		secondImageButton = secondImage;
		thirdImageButton = thirdImage;
		thirdButton = third;
		containerLayout = container;
		includedBinding = include;
		footerLayout = footer;
	}
	
	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}
	
	@NonNull
	public static GridScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean fromInflator) {
		int iid;
		
		iid = LayoutIds.gridScreenLayout;
		// Inflating with attach false and adding manually means that bind always receives the
		// inflated layout root itself.
		View view = inflater.inflate(iid, parent, false);
		
		if(fromInflator) {
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static GridScreenBinding bind(@NonNull View rootView) {
		int id;
		
		// The id variable tracks the current lookup, so on failure it holds the first view that
		// was not found.
		id = ViewIds.gridContent;
		LinearLayout content = ViewBindings.findChildViewById(rootView, id);
		
		if(content != null) {
			id = ViewIds.gridView;
			DynamicGridView grid = ViewBindings.findChildViewById(rootView, id);
			
			if(grid != null) {
				id = ViewIds.gridFirstButton;
				Button firstButton = ViewBindings.findChildViewById(rootView, id);
				
				if(firstButton != null) {
					id = ViewIds.gridFirstImageButton;
					ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
					
					if(firstImageButton != null) {
						id = ViewIds.gridSecondButton;
						Button secondButton = ViewBindings.findChildViewById(rootView, id);
						
						if(secondButton != null) {
							id = ViewIds.gridSecondImageButton;
							ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
							
							if(secondImageButton != null) {
								id = ViewIds.gridThirdImageButton;
								ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
								
								if(thirdImageButton != null) {
									id = ViewIds.gridThirdButton;
									Button thirdButton = ViewBindings.findChildViewById(rootView, id);
									
									if(thirdButton != null) {
										// The root must be a RelativeLayout, or the cast throws a
										// ClassCastException before the later lookups.
										RelativeLayout container = (RelativeLayout)rootView;
										
										id = ViewIds.gridIncluded;
										View included = ViewBindings.findChildViewById(rootView, id);
										
										if(included != null) {
											// The included view is wrapped in its own binding so
											// its children are reached through includedBinding.
											ImageItemBinding includedBinding = ImageItemBinding.bind(included);
											
											id = ViewIds.gridFooter;
											RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
											
											if(footer != null) {
												// The root is passed twice, as the root layout and
												// as containerLayout.
												GridScreenBinding binding = new GridScreenBinding(container, content, grid, firstButton, firstImageButton, secondButton, secondImageButton, thirdImageButton, thirdButton, container, includedBinding, footer);
												return binding;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		String missingId;
		// For example, if the grid is missing, id still equals ViewIds.gridView, so the message
		// names that resource.
		missingId = rootView.getResources().getResourceName(id);
		// The exception reports a layout that does not match this binding instead of returning a
		// partial one.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
