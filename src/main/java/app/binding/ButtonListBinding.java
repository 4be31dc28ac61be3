/*
 * Binds a layout of a recycler view and two buttons that has no bound variables. The public
 * constructor resolves the views into a four-slot array. The private constructor hands slots 1 to
 * 3 to the superclass, keeps slot 0 as the root, and then invalidates. The dirty flag only records
 * whether a pass is pending, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class ButtonListBinding extends ListDialogBinding
{
	private static final IncludedLayouts includedLayouts = null;
	
	/**
	 * Maps each view id to its array slot; slot 0 is the root, so these ids fill slots 1 to 3.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	
	/**
	 * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
	 * invalidateAll runs.
	 */
	private long dirtyFlags = -1L;
	
	@NonNull
	private final ConstraintLayout rootLayout;
	
	static {
		viewIdMap.put(ViewIds.buttonListRecycler, 1);
		viewIdMap.put(ViewIds.buttonListFirstButton, 2);
		viewIdMap.put(ViewIds.buttonListSecondButton, 3);
	}
	
	public ButtonListBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, includedLayouts, viewIdMap));
	}
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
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
		// Reports any variable id as handled and stores nothing.
		return true;
	}
	
	private ButtonListBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// The slot order must match viewIdMap: slots 2 and 3 are the buttons and slot 1 is the
		// recycler.
		super(bindingComponent, rootView, 0, (Button)bindings[2], (Button)bindings[3], (RecyclerView)bindings[1]);
		
		rootLayout = (ConstraintLayout)bindings[0];
		rootLayout.setTag(null);
		
		setRootTag(rootView);
		
		invalidateAll();
	}
}
