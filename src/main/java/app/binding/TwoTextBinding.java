/*
 * Binds a layout of three text views, where two strings are shown through binding and the caption
 * is left alone. setSecondText and setFirstText store a string, set their own dirty bit and
 * request a rebind. executeBindings snapshots and clears the flags, then writes secondText into
 * titleView and firstText into subtitleView. Each view is written only when its own bit or the
 * full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class TwoTextBinding extends TwoTextBindingBase
{
	private static final IncludedLayouts includedLayouts = null;
	
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	
	private long dirtyFlags = -1L;
	
	@NonNull
	private final LinearLayout rootLayout;
	
	static {
		// Only the caption is found by id, into slot 3. The title and subtitle fill slots 2 and 1
		// from their binding tags.
		viewIdMap.put(ViewIds.twoTextCaption, 3);
	}
	
	public TwoTextBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, includedLayouts, viewIdMap));
	}
	
	@Override
	protected void executeBindings() {
		long flags;
		String text1;
		String text2;
		long flags2;
		long flags3;
		
		synchronized(this) {
			// Zeroing the flags under the lock keeps a setter that runs during the pass from
			// losing its change.
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		
		text1 = secondText;
		text2 = firstText;
		
		// Bit 1: secondText changed, bit 2: firstText changed, bit 4: full rebind
		flags2 = flags & 6L;
		flags3 = flags & 5L;
		
		// This tests flags & 5, so setFirstText alone leaves flags = 2 and 2 & 5 = 0, and the
		// title keeps its text.
		if(flags3 != 0L) {
			TextViewBindingAdapter.setText(titleView, text1);
		}
		
		// This tests flags & 6, so setFirstText gives 2 & 6 = 2 and the subtitle updates, while
		// invalidateAll gives 4 & 6 = 4.
		if(flags2 != 0L) {
			TextViewBindingAdapter.setText(subtitleView, text2);
		}
	}
	
	@Override
	public void setFirstText(String text) {
		firstText = text;
		
		synchronized(this) {
			// Bit 2 leads only to the subtitle being written in the next pass.
			dirtyFlags |= 2L;
		}
		
		notifyPropertyChanged(BindingVariables.firstText);
		super.requestRebind();
	}
	
	@Override
	public void setSecondText(String text) {
		secondText = text;
		
		synchronized(this) {
			// Bit 1 leads only to the title being written in the next pass.
			dirtyFlags |= 1L;
		}
		
		notifyPropertyChanged(BindingVariables.secondText);
		super.requestRebind();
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
			// Bit 4 is part of both masks, so a full rebind writes both views.
			dirtyFlags = 4L;
		}
		
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean res;
		
		res = true;
		
		// Any other id returns false.
		if(BindingVariables.secondText == variableId) {
			setSecondText((String)object);
		}
		else if(BindingVariables.firstText == variableId) {
			setFirstText((String)object);
		}
		else res = false;
		
		return res;
	}
	
	private TwoTextBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// The caption is slot 3, the title slot 2 and the subtitle slot 1.
		super(bindingComponent, rootView, 0, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
		
		rootLayout = (LinearLayout)bindings[0];
		rootLayout.setTag(null);
		
		titleView.setTag(null);
		subtitleView.setTag(null);
		
		setRootTag(rootView);
		
		// Queues the first pass; with bit 4 set, both views receive the current strings, or null
		// if none have been set.
		invalidateAll();
	}
}
