/*
 * Abstract base for the periodic offline-sync menu binding. It exposes three rows, each with its
 * icon, as fixed view references, and holds the menu object a subclass receives through
 * setSyncMenu. The inflate helpers create the layout detached from any parent.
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

import com.talronor.v6.custom_views.bottom_menu.PeriodicallyOfflineSyncBottomMenu;

public abstract class OfflineSyncMenuBindingBase extends ViewDataBinding
{
	@NonNull
	public final LinearLayout firstRow;
	
	@NonNull
	public final ImageView firstIcon;
	
	@NonNull
	public final LinearLayout secondRow;
	
	@NonNull
	public final ImageView secondIcon;
	
	@NonNull
	public final LinearLayout thirdRow;
	
	@NonNull
	public final ImageView thirdIcon;
	
	/**
	 * Null until setSyncMenu stores a menu.
	 */
	protected PeriodicallyOfflineSyncBottomMenu syncMenu;
	
	/**
	 * The rows and icons are paired positionally: each row is immediately followed by its icon,
	 * for all three rows.
	 */
	protected OfflineSyncMenuBindingBase(Object bindingComponent, View rootView, int localFieldCount, LinearLayout menu1, ImageView icon1, LinearLayout menu2, ImageView icon2, LinearLayout menu3, ImageView icon3) {
		super(bindingComponent, rootView, localFieldCount);
		
		firstRow = menu1;
		firstIcon = icon1;
		secondRow = menu2;
		secondIcon = icon2;
		thirdRow = menu3;
		thirdIcon = icon3;
	}
	
	@NonNull
	public static OfflineSyncMenuBindingBase inflate(LayoutInflater inflater) {
		// Uses the shared default binding component.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, bindingComponent);
	}
	
	@NonNull
	public static OfflineSyncMenuBindingBase inflateWithComponent(LayoutInflater inflater,
		Object bindingComponent) {
		// The layout is inflated with no parent and not attached, so callers add the root
		// themselves.
		return (OfflineSyncMenuBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.offlineSyncMenuLayout, null,
			false, bindingComponent);
	}
	
	/**
	 * Subclasses keep the menu and request a rebind.
	 */
	public abstract void setSyncMenu(PeriodicallyOfflineSyncBottomMenu menu);
}
