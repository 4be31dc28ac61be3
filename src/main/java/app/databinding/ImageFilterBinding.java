/*
 * Holds the views of an image filter screen: a check box, three filter options that each have a
 * layout, a highlight frame and a thumbnail, two seek bars, labels and a preview image. No data is
 * bound, so executeBindings only clears the dirty flags. setVariable reports true for any id
 * without storing it, and onFieldChange declines every change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ImageFilterBinding extends EditScanFiltersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Every child view is listed here, in slots 1 to 19; slot 0, the root, is the one view without
    // an entry.
    sViewsWithIds.put(R.id.applyToAllCheckBox, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.constraintLayout3, 3);
    sViewsWithIds.put(R.id.textView32, 4);
    sViewsWithIds.put(R.id.textView33, 5);
    sViewsWithIds.put(R.id.greyScaleLayout, 6);
    sViewsWithIds.put(R.id.greyScaleLayoutHighlight, 7);
    sViewsWithIds.put(R.id.greyScaleThumb, 8);
    sViewsWithIds.put(R.id.textView34, 9);
    sViewsWithIds.put(R.id.blackAndWhiteLayout, 10);
    sViewsWithIds.put(R.id.blackAndWhiteLayoutHighlight, 11);
    sViewsWithIds.put(R.id.blackAndWhiteThumb, 12);
    sViewsWithIds.put(R.id.textView35, 13);
    sViewsWithIds.put(R.id.originalLayout, 14);
    sViewsWithIds.put(R.id.originalLayoutHighlight, 15);
    sViewsWithIds.put(R.id.originalImageThumb, 16);
    sViewsWithIds.put(R.id.textView36, 17);
    sViewsWithIds.put(R.id.brightnessSeekBar, 18);
    sViewsWithIds.put(R.id.contrastSeekBar, 19);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

  public ImageFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots: indexes 0 to 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ImageFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, matching onFieldChange returning false.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.FrameLayout) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.SeekBar) bindings[18]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.SeekBar) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (android.widget.FrameLayout) bindings[15]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[17]
      );
    // The root is the only view whose tag is cleared here.
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single flag 0x1; a pass triggered by it changes no view.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0)
          return false;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id without storing anything.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A pass only resets the flags, so hasPendingBindings turns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
