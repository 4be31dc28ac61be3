/*
 * Abstract base for a user row binding. It exposes a circular avatar image and two text views, and
 * holds the user model that subclasses receive through setUserModel. The inflate helpers create
 * the row layout, optionally attached to a given parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserItemBindingBase extends ViewDataBinding
{
	@NonNull
	public final CircleImageView avatarView;
	
	@NonNull
	public final TextView nameView;
	
	@NonNull
	public final TextView detailView;
	
	/**
	 * The model last passed to setUserModel; it is read by subclasses when binding.
	 */
	protected FileUserModelTemp userModel;
	
	/**
	 * The views must be passed in the order avatar, name, detail.
	 */
	protected UserItemBindingBase(Object bindingComponent, View rootView, int localFieldCount, CircleImageView avatar, TextView name, TextView detail) {
		super(bindingComponent, rootView, localFieldCount);
		
		avatarView = avatar;
		nameView = name;
		detailView = detail;
	}
	
	@NonNull
	public static UserItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attached) {
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		// Delegates with the shared default binding component.
		return inflateWithComponent(inflater, root, attached, bindingComponent);
	}
	
	@NonNull
	public static UserItemBindingBase inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attached,
		Object bindingComponent) {
		// When attached is true, the row is added to root during inflation, so root must then be
		// non-null.
		return (UserItemBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.userItemLayout, root, attached,
			bindingComponent);
	}
	
	/**
	 * Subclasses store the model and schedule a rebind.
	 */
	public abstract void setUserModel(FileUserModelTemp model);
}
