/*
 * Concrete binding for the filter file row. It pushes the icon and file name into their views,
 * tracking which of them changed with a bit mask guarded by the object's lock. Setters mark a bit
 * and request a rebind, and executeBindings takes a snapshot of the mask, clears it and updates
 * only the views whose bits are set. Construction marks everything dirty, so the first binding
 * pass writes both views even if no setter has been called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FilterFileEntryBindingImpl extends FilterFileEntryBinding {
  /**
   * No included layouts, so mapBindings has nothing extra to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of the views that have no bound expressions to their slots, 3 to 7, in the
   * bindings array. Slots 0 to 2 are the root, image and name views the constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.itemFileListCardView, 3);
    sViewsWithIds.put(R.id.catRectangle, 4);
    sViewsWithIds.put(R.id.fileDateTV, 5);
    sViewsWithIds.put(R.id.fileMarkersContainer, 6);
    sViewsWithIds.put(R.id.tagGroup, 7);
  }

  /**
   * Root FrameLayout from slot 0, kept only so its tag can be cleared.
   */
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  // 0x1: icon, 0x2: fileName, 0x4: rebind everything
  private long mDirtyFlags = -1;

  /**
   * Maps the view tree into an array of 8 slots, matching the highest index used, 7, and passes
   * that array to the private constructor.
   */
  public FilterFileEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to its view type in the order the parent constructor expects. Passing 0 as the
   * local field count means no observable fields are tracked.
   */
  private FilterFileEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.chip.ChipGroup) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tags on the three views this binding touches and marks the root as belonging to
    // this binding.
    this.rootLayout.setTag(null);
    this.fileImage.setTag(null);
    this.fileNameText.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass fills both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask with the full-rebind bit. Any single-field bits are covered by
        // it anyway.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, including the initial full rebind, until executeBindings
        // clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes a generic variable id to the matching typed setter. The ids are the same ones the
    // setters pass to notifyPropertyChanged. Any other id leaves everything unchanged and returns
    // false.
    if (24 == variableId) {
      setIcon((android.graphics.drawable.Drawable) variable);
    }
    else if (35 == variableId) {
      setFileName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
    this.mIcon = Icon;
    // Only the flag update is locked. The field write and the notifications happen outside the
    // lock.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setFileName(@Nullable java.lang.String FileName) {
    this.mFileName = FileName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // There are no observable fields, so every change notification is ignored.
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a copy of the mask and resets it in one locked step. A setter that runs during binding
    // then marks a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable icon = mIcon;
    java.lang.String fileName = mFileName;

    // The 0x5 mask matches the icon bit or the full-rebind bit. For example, after a full bind a
    // setFileName call leaves the mask at 0x2. Since 0x2 & 0x5 is 0, the image is skipped, while
    // 0x2 & 0x6 is 2, so only the text is set.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fileImage, icon);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, fileName);
    }
  }
}
