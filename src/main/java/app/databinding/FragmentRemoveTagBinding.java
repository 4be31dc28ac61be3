/*
 * Holds the views of a tag-removal layout and passes them to the parent as typed fields: a title,
 * a scroll view with a chip group, a frame layout, and cancel and confirm buttons. It binds no
 * variables, so the dirty flag only marks the initial pass, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.google.android.material.chip.ChipGroup;

public class FragmentRemoveTagBinding extends RemoveTagBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Six id entries fill slots 1 to 6, and the root in slot 0 is found by its layout binding tag.
    // The title id is read from androidx.media.R; the others come from the app's R.
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(com.talronor.ibard.R.id.scroll, 2);
    viewIdMap.put(com.talronor.ibard.R.id.chipGroup, 3);
    viewIdMap.put(com.talronor.ibard.R.id.frameLayout, 4);
    viewIdMap.put(com.talronor.ibard.R.id.cancelButton, 5);
    viewIdMap.put(com.talronor.ibard.R.id.confirmButton, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout5;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRemoveTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private FragmentRemoveTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views follow the parent's parameter order: cancel, chip group, confirm, frame, scroll,
    // title.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (ChipGroup) bindings[3]
        , (Button) bindings[6]
        , (ConstraintLayout) bindings[4]
        , (ScrollView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout5 = (ConstraintLayout) bindings[0];
    this.rootLayout5.setTag(null);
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for any id and stores nothing.
    return variableSet;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bound values, the pass only clears the pending flag, which is what makes
      // hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }

  /* flag mapping
    0x1L: everything (invalidateAll)
    flag mapping end*/
}
