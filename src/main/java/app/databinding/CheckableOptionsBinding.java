/*
 * Keeps a checkbox and two radio buttons in two-way sync with a ToggleState view model. Going
 * forward, executeBindings writes visible into the checkbox, enabled into the first radio and its
 * negation into the second. Going backward, three inverse listeners write the buttons' checked
 * state back through the view model's setters. The view model is registered as observable field 0,
 * so its property changes arrive in onFieldChange and set dirty bits that choose which views are
 * rewritten. Listeners are attached only in the full pass that invalidateAll triggers from the
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.valvono.ToggleState;

import com.talronor.ibard.R;

public class CheckableOptionsBinding extends AdjustScanSizeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the radio group needs an id entry; slots 0 to 3 are found by their layout binding tags.
    viewIdMap.put(R.id.radioGroup, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Pushes the checkbox state back into viewModel.visible; with no view model the change is
   * dropped.
   */
  private InverseBindingListener checkBoxListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.visible.get()
      boolean visible = CheckableOptionsBinding.this.checkBox.isChecked();
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ToggleState viewModel = CheckableOptionsBinding.this.mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModel.setVisible(((boolean) (visible)));
      }
    }
  };
  /**
   * The first radio's checked state becomes viewModel.enabled directly.
   */
  private InverseBindingListener firstRadioListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.enabled.get()
      boolean enabled = CheckableOptionsBinding.this.scaleRadio.isChecked();
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ToggleState viewModel = CheckableOptionsBinding.this.mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModel.setEnabled(((boolean) (enabled)));
      }
    }
  };
  /**
   * The second radio writes the negation, so checking it sets enabled to false; for example,
   * checked true gives setEnabled(false).
   */
  private InverseBindingListener secondRadioListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.enabled.get()
      boolean enabled = CheckableOptionsBinding.this.customRadio.isChecked();
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ToggleState viewModel = CheckableOptionsBinding.this.mViewModel;
      // viewModel.enabled.set((java.lang.Boolean) (!enabled))
      boolean viewModelEnabledSet0 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelEnabledSet0 = !enabled;

        viewModel.setEnabled(viewModelEnabledSet0);
      }
    }
  };

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CheckableOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the three buttons at 1 to 3 and the radio group at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private CheckableOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, used by updateRegistration for the view model.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[3]
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[1]
        , (RadioGroup) bindings[4]
        );
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.scaleRadio.setTag(null);
    this.customRadio.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, and it is the only bit that also attaches the inverse
        // listeners.
        mDirtyFlags = 0x8L;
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
    // 8 is the same id that setViewModel reports through notifyPropertyChanged; other ids are
    // rejected.
    if (8 == variableId) {
      setViewModel((ToggleState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToggleState ViewModel) {
    // Moves the observer from the previous view model to this one, so only the current object's
    // property changes mark this binding dirty.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return updateViewModelFlag((ToggleState) object, fieldId);
    }
    return false;
  }
  private boolean updateViewModelFlag(ToggleState ViewModel, int fieldId) {
    // whole view model changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // enabled changed
    if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // visible changed
    if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Changes to any other property return false, so no rebind follows.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelEnabled = false;
    boolean viewModelCustomVisible = false;
    boolean viewModelVisible = false;
    ToggleState viewModel = mViewModel;

    // 0xf covers every bit this binding uses.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is 0x1, 0x4 and 0x8: visible is reread when the view model is replaced, when its
        // visible property fires, or when a full refresh runs, but not when only enabled changes.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.visible
                viewModelVisible = viewModel.isVisible();
            }
        }
        // 0xb is 0x1, 0x2 and 0x8. With a null view model, enabled stays false, so the second
        // radio ends up checked.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.enabled
                viewModelEnabled = viewModel.isEnabled();
            }

            // read !viewModel.enabled
            viewModelCustomVisible = !viewModelEnabled;
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelVisible);
    }
    // Listeners go on only in the full pass, so replacing the view model reuses the ones already
    // attached; they read mViewModel at the moment of each change.
    if ((dirtyFlags & 0x8L) != 0) {
        CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
        CompoundButtonBindingAdapter.setListeners(this.scaleRadio, null, firstRadioListener);
        CompoundButtonBindingAdapter.setListeners(this.customRadio, null, secondRadioListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // Worked case: enabled true checks the first radio and unchecks the second; enabled false
        // does the reverse.
        CompoundButtonBindingAdapter.setChecked(this.scaleRadio, viewModelEnabled);
        CompoundButtonBindingAdapter.setChecked(this.customRadio, viewModelCustomVisible);
    }
  }

  /* flag mapping
      0x1L: viewModel
      0x2L: viewModel.enabled
      0x4L: viewModel.visible
      0x8L: everything (invalidateAll)
    flag mapping end*/
}
