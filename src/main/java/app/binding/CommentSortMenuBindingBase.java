/*
 * Abstract base for the comment-sort menu binding. It holds the menu's two containers and two
 * icons as fixed view references. The static inflate helpers create the layout without a parent,
 * and a subclass supplies the menu object through setSortMenu.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu;

public abstract class CommentSortMenuBindingBase extends ViewDataBinding
{
	@NonNull
	public final LinearLayout optionsContainer;
	
	@NonNull
	public final ImageView sortIcon;
	
	@NonNull
	public final LinearLayout menuContainer;
	
	@NonNull
	public final ImageView closeIcon;
	
	/**
	 * The menu object supplied through setSortMenu; it stays null until a subclass stores one.
	 */
	protected BottomCommentSortMenu sortMenu;
	
	/**
	 * The views arrive positionally, so callers must keep the order options, sort icon, menu,
	 * close icon.
	 */
	protected CommentSortMenuBindingBase(Object bindingComponent, View rootView, int localFieldCount, LinearLayout options, ImageView icon, LinearLayout menu, ImageView close) {
		super(bindingComponent, rootView, localFieldCount);
		
		optionsContainer = options;
		sortIcon = icon;
		menuContainer = menu;
		closeIcon = close;
	}
	
	@NonNull
	public static CommentSortMenuBindingBase inflate(LayoutInflater inflater) {
		// Uses the process-wide default binding component, so callers without their own component
		// share one.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, bindingComponent);
	}
	
	@NonNull
	public static CommentSortMenuBindingBase inflateWithComponent(LayoutInflater inflater,
		Object bindingComponent) {
		// Passing a null parent and no attach means the root is returned detached, with no parent
		// layout params applied.
		return (CommentSortMenuBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.commentSortMenuLayout,
			null, false, bindingComponent);
	}
	
	/**
	 * Subclasses store the menu here and schedule any rebind it needs.
	 */
	public abstract void setSortMenu(BottomCommentSortMenu menu);
}
