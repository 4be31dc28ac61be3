/*
 * Abstract base for a menu binding with top and bottom frame containers around a menu view
 * container. The inflate helpers take an optional parent and an attach flag and pass them straight
 * to the library's inflater. A subclass receives the owning fragment through setMenuFragment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_expandable_menu.MenuViewContainer;
import com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment;

public abstract class ExpandableMenuBindingBase extends ViewDataBinding
{
	@NonNull
	public final FrameLayout topContainer;
	
	@NonNull
	public final FrameLayout bottomContainer;
	
	@NonNull
	public final MenuViewContainer menuContainer;
	
	/**
	 * Holds the fragment passed to setMenuFragment; it is null until that call.
	 */
	protected BottomExpandableMenuFragment menuFragment;
	
	/**
	 * The frames and container are assigned in argument order: the top frame, then the bottom
	 * frame, then the menu container.
	 */
	protected ExpandableMenuBindingBase(Object bindingComponent, View rootView, int localFieldCount, FrameLayout topContent, FrameLayout bottomContent, MenuViewContainer container) {
		super(bindingComponent, rootView, localFieldCount);
		
		topContainer = topContent;
		bottomContainer = bottomContent;
		menuContainer = container;
	}
	
	@NonNull
	public static ExpandableMenuBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attached) {
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		// Falls back to the default binding component so callers need not supply one.
		return inflateWithComponent(inflater, root, attached, bindingComponent);
	}
	
	@NonNull
	public static ExpandableMenuBindingBase inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attached, Object bindingComponent) {
		// When attached is true the inflated root is added to root, so root must then be a valid
		// parent.
		return (ExpandableMenuBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.expandableMenuLayout, root,
			attached, bindingComponent);
	}
	
	/**
	 * Subclasses keep the fragment and request a rebind.
	 */
	public abstract void setMenuFragment(BottomExpandableMenuFragment fragment);
}
