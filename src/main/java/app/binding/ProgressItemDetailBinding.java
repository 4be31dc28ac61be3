/*
 * Binds an UploadProgress to the progress bar of a progress row, keeping the bar's value in step
 * with the object's progress property. setProgressState registers the object in observable slot 0.
 * Later property changes then reach onFieldChange and onProgressStateChanged, which mark dirty
 * bits so the next pass re-reads getProgress. The item model is only stored and takes no part in
 * binding. Dirty bits: 0x1 for a new state or its loading property, 0x4 for progress, 0x8 for a
 * full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.files.model.UploadProgress;
import app.resources.BindingVariables;
import app.resources.ResourceIdsG;
import app.service.Cancellable;

public class ProgressItemDetailBinding extends ProgressItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The progress bar is not in this table and holds slot 1. It is found by its binding tag,
    // which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIdsG.rootLayout, 2);
    sViewsWithIds.put(ResourceIdsG.syncIcon, 3);
    sViewsWithIds.put(ResourceIdsG.divider, 4);
    sViewsWithIds.put(ResourceIdsG.statusIcon, 5);
    sViewsWithIds.put(ResourceIdsG.errorIcon, 6);
    sViewsWithIds.put(ResourceIdsG.shareIcon, 7);
    sViewsWithIds.put(ResourceIdsG.actionLayout, 8);
    sViewsWithIds.put(ResourceIdsG.itemTitleText, 9);
    sViewsWithIds.put(ResourceIdsG.checkIcon, 10);
  }

  private final FrameLayout rootLayout13;

  private long dirtyFlags = -1;

  public ProgressItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the FrameLayout root at 0, the progress bar at 1, and the id-table views at 2
    // to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProgressItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that setProgressState uses.
    super(bindingComponent, root, 1, (ImageView) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[6], (ProgressBar) bindings[1], (ImageView) bindings[5], (ImageView) bindings[7], (View) bindings[4]);
    this.rootLayout13 = (FrameLayout) bindings[0];
    this.rootLayout13.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is 0x8, the full-invalidation bit. It lies inside the 0xd mask, so the first pass sets
      // the bar.
      dirtyFlags =  8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.progressState == variableId) {
      setProgressState((UploadProgress) variable);
    }
    else if (BindingVariables.itemModel == variableId) {
      setItemModel((Cancellable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProgressState(@Nullable UploadProgress progressState) {
    // Registering before storing moves observation from any previous state to the new one; a null
    // state just drops the old registration.
    updateRegistration(0, progressState);
    this.progressState = progressState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.progressState);
    super.requestRebind();
  }

  @Override
  public void setItemModel(@Nullable Cancellable itemModel) {
    // The item model is stored without setting a dirty bit or requesting a rebind; no view in this
    // class reads it.
    this.itemModel = itemModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the progress state registered by setProgressState, and it is the only slot.
        return onProgressStateChanged((app.files.model.UploadProgress) object, fieldId);
    }
    return false;
  }

  private boolean onProgressStateChanged(app.files.model.UploadProgress progressState, int fieldId) {
    switch (fieldId) {
      // Returning true tells the framework a rebind is needed; any other field id returns false
      // and causes none.
      case BindingVariables.loading: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case BindingVariables.progress: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int progressStateProgress0 = 0;
    app.files.model.UploadProgress progressState = this.progressState;

    // 0xd is 0x1 | 0x4 | 0x8. For example, a progress change sets 0x4, 0x4 & 0xd is nonzero, and
    // the bar receives getProgress(); a null state gives 0.
    if ((dirtyFlags & 0xdL) != 0) {

      // read progressState.progress
      progressStateProgress0 = (progressState) != (null) ? (progressState.getProgress()) : (0);
    }
    if ((0xdL & dirtyFlags) != 0) {

      this.progressBar.setProgress(progressStateProgress0);
    }
  }
}
