/*
 * Binds one file row. It shows a file model's name, modification-date text and type icon. The
 * public constructor resolves six view slots and the private one hands five of them to the base
 * class, then invalidates. setFileModel or setVariable stores a model, sets bit 1 and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock, reads the model outside
 * it, and writes the three views whenever bit 1 or bit 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileViewBindings;

public class FileItemBinding extends FileItemBindingBase
{
	private static final IncludedLayouts includedLayouts = null;
	
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	
	private long dirtyFlags = -1L;
	
	@NonNull
	private final CardView cardView;
	
	static {
		// Only the thumbnail and divider are found by id. Slots 1 to 3 are filled from the
		// layout's binding tags, and slot 0 is the card root.
		viewIdMap.put(ViewIds.fileItemThumbnail, 4);
		viewIdMap.put(ViewIds.fileItemDivider, 5);
	}
	
	public FileItemBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, includedLayouts, viewIdMap));
	}
	
	@Override
	protected void executeBindings() {
		long flags;
		FileLocalModel model;
		String subText;
		String mainText;
		FileType2 fileType;
		long flag1;
		
		synchronized(this) {
			// Taking and zeroing the flags under the lock lets a setter that runs during the pass
			// mark a fresh change instead of losing it.
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		
		model = fileModel;
		subText = null;
		mainText = null;
		fileType = null;
		
		// Bit 1: fileModel changed, bit 2: full rebind
		flag1 = flags & 3L;
		
		// After invalidateAll the flags are 2, and 2 & 3 = 2, so a full rebind refreshes the views
		// even if no model was ever set.
		if(flag1 != 0L) {
			// With a null model the texts and icon type stay null, so the views are cleared rather
			// than left stale.
			if(model != null) {
				subText = model.getModDateText();
				mainText = model.getName();
				fileType = model.toItem();
			}
		}
		
		if(flag1 != 0L) {
			TextViewBindingAdapter.setText(nameView, mainText);
			TextViewBindingAdapter.setText(sizeView, subText);
			FileViewBindings.setFileIcon(iconView, fileType);
		}
	}
	
	@Override
	public void setFileModel(FileLocalModel model) {
		fileModel = model;
		
		synchronized(this) {
			// Bit 1 alone is enough to make the next pass refresh all three views.
			dirtyFlags |= 1L;
		}
		
		notifyPropertyChanged(BindingVariables.fileModel);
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
			// Bit 2 marks a full rebind and replaces any pending bits.
			dirtyFlags = 2L;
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
		
		// Any other id returns false so the caller can try elsewhere.
		if(BindingVariables.fileModel == variableId) {
			setFileModel((FileLocalModel)object);
		}
		else res = false;
		
		return res;
	}
	
	private FileItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// The argument order is thumbnail slot 4, name slot 3, size slot 2, icon slot 1, divider
		// slot 5.
		super(bindingComponent, rootView, 0, (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2],
			(ImageView)bindings[1], (View)bindings[5]);
		
		// Clearing the binding tags stops these views from being taken for unbound tagged views
		// later.
		nameView.setTag(null);
		sizeView.setTag(null);
		
		cardView = (CardView)bindings[0];
		cardView.setTag(null);
		
		iconView.setTag(null);
		
		setRootTag(rootView);
		
		invalidateAll();
	}
}
