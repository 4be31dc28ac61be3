/*
 * Concrete binding for a document scanner layout with no variables or expressions. It locates
 * fifteen views by id, plus the root, and hands them to the DocumentScanBinding base. Dirty
 * tracking uses the single bit 0x1, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class DocumentScannerBinding extends DocumentScanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout, so
    // the ids take slots 1 to 15 and mapBindings is sized 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameLayout2, 1);
    sViewsWithIds.put(R.id.toolbarBackButton, 2);
    sViewsWithIds.put(R.id.surface_view_rl, 3);
    sViewsWithIds.put(R.id.pinchView, 4);
    sViewsWithIds.put(R.id.picture_layer, 5);
    sViewsWithIds.put(R.id.barrier19, 6);
    sViewsWithIds.put(R.id.constraintLayout, 7);
    sViewsWithIds.put(R.id.imageView6, 8);
    sViewsWithIds.put(R.id.scanner_button_flash, 9);
    sViewsWithIds.put(R.id.scanner_button_photo, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
    sViewsWithIds.put(R.id.lastScanContainer, 12);
    sViewsWithIds.put(R.id.itemsCountIndicator, 13);
    sViewsWithIds.put(R.id.view2, 14);
    sViewsWithIds.put(R.id.lastScanThumb, 15);
  }

  private long mDirtyFlags = -1L;

  public DocumentScannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DocumentScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are tracked, which is why onFieldChange
    // returns false. The casts follow the slot numbers above, not the order of the map.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (com.talronor.v6.documentscanner.VImageView2) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[14]
    );
    // Clears the binding tag that was used to locate the root during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; with no expressions there is nothing to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
