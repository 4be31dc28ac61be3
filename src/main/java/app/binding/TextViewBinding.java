/*
 * Binds a layout whose root is itself a single text view and that has no bound variables. The
 * constructors map just the root into a one-slot array, pass it to the superclass, clear its tag
 * and invalidate. executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextViewBinding extends LabelTextBinding
{
	private static final IncludedLayouts includedLayouts = null;
	
	/**
	 * With a null map, no views are looked up by id; only the root fills a slot.
	 */
	private static final SparseIntArray viewIdMap = null;
	
	private long dirtyFlags = -1L;
	
	public TextViewBinding(DataBindingComponent bindingComponent, View rootView) {
		// The single slot is index 0, which is the root text view.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 1, includedLayouts, viewIdMap));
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
		return true;
	}
	
	private TextViewBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// The root is the text view handed to the superclass, so no separate root field is kept.
		super(bindingComponent, rootView, 0, (TextView)bindings[0]);
		
		// Clears the tag on the superclass's text view before setRootTag records this binding on
		// the root.
		super.textView.setTag(null);
		
		setRootTag(rootView);
		
		invalidateAll();
	}
}
