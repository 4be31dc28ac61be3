/*
 * Binds the file-list dialog layout to a LiveDataProvider view model, and only the progress
 * indicator's visibility depends on it. The constructors map the inflated views into a nine-slot
 * array and hand them to BaseListBinding: slot 0 is the root, slot 1 the progress indicator, and
 * slots 2 to 8 come from the id table. Calls to setViewModel, changes to the observed LiveData and
 * invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock, registers the LiveData and writes GONE or VISIBLE to the
 * indicator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.files.browser.LiveDataProvider;

import com.talronor.ibard.R;

public class FileListDialogBinding extends BaseListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout12;

  static {
    // Each value is a slot in the bindings array and must match the index cast for that view in
    // the private constructor, for example slot 5 for linearLayout3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ibardFilesRecyclerView, 2);
    sViewsWithIds.put(R.id.fetchErrorView, 3);
    sViewsWithIds.put(R.id.emptyFolderView, 4);
    sViewsWithIds.put(R.id.linearLayout3, 5);
    sViewsWithIds.put(R.id.negativeBtn, 6);
    sViewsWithIds.put(R.id.positiveBtn, 7);
    sViewsWithIds.put(R.id.linearLayout4, 8);
  }
  public FileListDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 9 sizes the array for slots 0 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FileListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 covers the single LiveData observed under field id 0.
    super(bindingComponent, root, 1
      , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.widget.Button) bindings[7]
      );
    // Clears the tag on the view once it has been captured into the binding.
    this.progressIndicator.setTag(null);
    this.rootLayout12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout12.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment replaces the flags rather than adding to them; the 0x7 mask in
        // executeBindings still treats 0x4 as pending work.
        mDirtyFlags = 0x4L;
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
    // Id 32 is the view model variable, the same id notified in setViewModel; any other id returns
    // false so the caller knows the variable was not taken.
    if (32 == variableId) {
      setViewModel((app.files.browser.LiveDataProvider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LiveDataProvider ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData that executeBindings registers through
        // updateLiveDataRegistration(0, ...).
        return onPendingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onPendingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Pending, int fieldId) {
    // Only field id 0 marks the binding dirty with bit 0x1; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits and leads to another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean pendingGetValue = false;
    boolean viewModelPendingJavaLangObjectNull = false;
    app.files.browser.LiveDataProvider viewModel = this.viewModel;
    int progressIndicatorJavaLangObjectGoneProgressIndicatorJavaLangObjectShow = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> pending = null;
    java.lang.Boolean pendingGetValueJavaLangObjectNull = null;
    boolean progressHidden = true;

    // Bits 0x1, 0x2 and 0x4 are the real triggers; 0x20 and 0x40 are only recorded in the local
    // copy to decide whether the LiveData is read.
    if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel == null
            viewModelPendingJavaLangObjectNull = (viewModel) == (null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelPendingJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // Bit 0x20 is set only when a view model exists, so the LiveData is registered and read only
    // in that case.
    if ((dirtyFlags & 0x20L) != 0) {

        if (viewModel != null) {
            // read viewModel.getLiveData()
            pending = viewModel.getLiveData();
        }

        updateLiveDataRegistration(0, pending);


        // safeUnbox turns a null value into false, so a LiveData with no value yet leaves the
        // indicator visible.
        if (pending != null) {
            // read viewModel.getLiveData().getValue()
            pendingGetValueJavaLangObjectNull = pending.getValue();
        }


        // read safeUnbox(viewModel.getLiveData().getValue())
        pendingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pendingGetValueJavaLangObjectNull);
    }

    if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel == null ? true : safeUnbox(viewModel.getLiveData().getValue())
        if (!viewModelPendingJavaLangObjectNull) {
            // For example, a view model whose value is true gives GONE, a value of false or null
            // gives VISIBLE, and with no view model progressHidden keeps its default of true,
            // which also gives GONE.
            progressHidden = pendingGetValue;
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(progressHidden) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // the progress indicator is gone without a view model or once the value is true
        progressIndicatorJavaLangObjectGoneProgressIndicatorJavaLangObjectShow = ((progressHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Visibility is written only on passes where one of the 0x7 bits was set.
        this.progressIndicator.setVisibility(progressIndicatorJavaLangObjectGoneProgressIndicatorJavaLangObjectShow);
    }
  }
}
