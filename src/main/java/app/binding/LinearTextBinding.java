/*
 * Binds a linear layout holding one label with no bound variables. The public constructor maps the
 * root and the label into a two-slot array. The private one passes the label to the base class,
 * clears the root's tag and invalidates. The dirty flag only records a pending pass, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class LinearTextBinding extends TextViewBindingBase
{
	private static final IncludedLayouts includedLayouts = null;
	
	/**
	 * The label is found by id into slot 1, and slot 0 holds the root.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	
	/**
	 * All bits start set, so a pass is pending from construction onward.
	 */
	private long dirtyFlags = -1L;
	
	@NonNull
	private final LinearLayout container;
	
	static {
		viewIdMap.put(ViewIds.linearTextLabel, 1);
	}
	
	public LinearTextBinding(DataBindingComponent bindingComponent, View rootView) {
		// A size of 2 covers the root plus the one mapped label.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, includedLayouts, viewIdMap));
	}
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No expressions are evaluated, so a pass only marks the binding as up to date.
			dirtyFlags = 0L;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0L) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object object) {
		// Returns true for any id and keeps nothing.
		return true;
	}
	
	private LinearTextBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		super(bindingComponent, rootView, 0, (TextView)bindings[1]);
		
		container = (LinearLayout)bindings[0];
		// Clearing the root's tag lets setRootTag below set this binding on the root.
		container.setTag(null);
		
		setRootTag(rootView);
		
		// Queues the first pass so hasPendingBindings stays true until it runs.
		invalidateAll();
	}
}
