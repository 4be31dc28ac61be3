/*
 * Abstract base for the trash details menu binding. It exposes four menu rows as fixed view
 * references and holds the menu object that a subclass receives through setTrashMenu. The inflate
 * helpers create the layout with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomTrashDetailsMenu;

public abstract class TrashDetailsMenuBindingBase extends ViewDataBinding
{
	@NonNull
	public final LinearLayout firstRow;
	
	@NonNull
	public final LinearLayout secondRow;
	
	@NonNull
	public final LinearLayout thirdRow;
	
	@NonNull
	public final LinearLayout fourthRow;
	
	/**
	 * Null until setTrashMenu stores a menu.
	 */
	protected BottomTrashDetailsMenu trashMenu;
	
	/**
	 * The rows are assigned in argument order to firstRow through fourthRow, so callers must keep
	 * that order.
	 */
	protected TrashDetailsMenuBindingBase(Object bindingComponent, View rootView, int localFieldCount, LinearLayout bottom_sheet_restore_from_trash, LinearLayout bottom_sheet_clear_trash, LinearLayout bottom_sheet_show_properties, LinearLayout bottom_sheet_rename) {
		super(bindingComponent, rootView, localFieldCount);
		
		firstRow = bottom_sheet_restore_from_trash;
		secondRow = bottom_sheet_clear_trash;
		thirdRow = bottom_sheet_show_properties;
		fourthRow = bottom_sheet_rename;
	}
	
	@NonNull
	public static TrashDetailsMenuBindingBase inflate(LayoutInflater inflater) {
		// Uses the default binding component.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, bindingComponent);
	}
	
	@NonNull
	public static TrashDetailsMenuBindingBase inflateWithComponent(LayoutInflater inflater,
		Object bindingComponent) {
		// With no parent and no attach, the returned root is detached and callers must add it.
		return (TrashDetailsMenuBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.trashDetailsMenuLayout,
			null, false, bindingComponent);
	}
	
	/**
	 * Subclasses store the menu and schedule a rebind.
	 */
	public abstract void setTrashMenu(BottomTrashDetailsMenu menu);
}
