/*
 * Abstract base for a file row binding. It exposes the thumbnail, name, size, icon and divider
 * views and keeps the current file model. The inflate helpers create the row layout, optionally
 * attached to a parent, and setFileModel is left to subclasses, which push the model into the
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public abstract class FileItemBindingBase extends ViewDataBinding
{
	@NonNull
	public final ImageView thumbnail;
	
	@NonNull
	public final TextView nameView;
	
	@NonNull
	public final TextView sizeView;
	
	@NonNull
	public final ImageView iconView;
	
	@NonNull
	public final View divider;
	
	/**
	 * The model last passed to setFileModel; it is read by the subclass when bindings execute.
	 */
	protected FileLocalModel fileModel;
	
	/**
	 * The positional order is thumbnail, name, size, icon, divider, and subclasses must pass their
	 * slots in that order.
	 */
	protected FileItemBindingBase(Object bindingComponent, View rootView, int localFieldCount, ImageView thumbImage, TextView name, TextView size, ImageView icon, View div) {
		super(bindingComponent, rootView, localFieldCount);
		
		thumbnail = thumbImage;
		nameView = name;
		sizeView = size;
		iconView = icon;
		divider = div;
	}
	
	@NonNull
	public static FileItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attached) {
		// Uses the default component so plain adapter code can inflate rows without one.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, root, attached, bindingComponent);
	}
	
	@NonNull
	public static FileItemBindingBase inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attached,
		Object bindingComponent) {
		// The attached flag decides whether the row joins root right away, for example false when
		// a list adapter adds it itself.
		return (FileItemBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.fileItemLayout, root,
			attached, bindingComponent);
	}
	
	/**
	 * Implementations store the model and schedule a rebind.
	 */
	public abstract void setFileModel(FileLocalModel model);
}
