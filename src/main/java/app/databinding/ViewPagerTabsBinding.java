/*
 * Binds a layout holding a TabLayout and a ViewPager2 by mapping the view tree into a three-slot
 * array and passing the two views to the parent binding. The layout has no variables or
 * expressions, so the dirty flag only tracks whether the first executeBindings has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talronor.ibard.R;
import com.google.android.material.tabs.TabLayout;

public class ViewPagerTabsBinding extends TabViewPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The tab layout and the pager map to slots 1 and 2. Slot 0 is the root ConstraintLayout.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewPagerTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (ViewPager2) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so hasPendingBindings reports true until the first bind clears it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind here.
      mDirtyFlags = 0;
    }
  }
}
