/*
 * Abstract base for a one-label binding. It keeps the label view and offers inflate helpers that
 * create the text-view layout with no parent and no attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class TextViewBindingBase extends ViewDataBinding
{
	@NonNull
	public final TextView label;
	
	protected TextViewBindingBase(Object bindingComponent, View rootView, int localFieldCount, TextView textView) {
		super(bindingComponent, rootView, localFieldCount);
		
		// The label comes from whatever view the subclass resolved for it.
		label = textView;
	}
	
	@NonNull
	public static TextViewBindingBase inflate(LayoutInflater inflater) {
		// Delegates with the default component so callers need not pass one.
		Object bindingComponent = DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, bindingComponent);
	}
	
	@NonNull
	public static TextViewBindingBase inflateWithComponent(LayoutInflater inflater,
		Object bindingComponent) {
		// The cast assumes the layout's binding class extends this base.
		return (TextViewBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.textViewLayout,
			null, false, bindingComponent);
	}
}
