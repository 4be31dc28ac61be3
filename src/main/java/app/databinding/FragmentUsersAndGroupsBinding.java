/*
 * Concrete binding for the users and groups screen. It maps the inflated views into a nine-slot
 * array, passes them to the superclass, and wires three views to click listeners that forward to
 * the fragment. Its only state is mDirtyFlags, guarded by the binding's lock: invalidateAll sets
 * bit 0x2, setFragment sets bit 0x1, and executeBindings takes and clears both. Only bit 0x2
 * causes any work, attaching the listeners, because each click reads mFragment at the moment it
 * happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners2.PositionClickListener;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.v6.custom_views.NoNetworkView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentUsersAndGroupsBinding extends UsersAndGroupsBinding implements
    PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots 4 to 8 of the bindings array. Slots 0 to 3 have no id entry and are
    // filled by mapBindings from the root and from tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.noNetworkView, 4);
    sViewsWithIds.put(R.id.usersGroupsPicker, 5);
    sViewsWithIds.put(R.id.topBarrier, 6);
    sViewsWithIds.put(R.id.textView27, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // click callbacks
  @Nullable
  private final View.OnClickListener mCallback17;
  @Nullable
  private final View.OnClickListener mCallback19;
  @Nullable
  private final View.OnClickListener mCallback18;
  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentUsersAndGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must equal the highest slot index used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentUsersAndGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[3], (TextView) bindings[2], (NoNetworkView) bindings[4], (TextView) bindings[7], (Barrier) bindings[6], (TextView) bindings[1], (LinearLayout) bindings[5], (ViewPager2) bindings[8]);
    // Tags are cleared after mapBindings has read them, so these views carry no leftover binding
    // tags.
    this.addButton.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new PositionClickListener(this, 1);
    mCallback19 = new PositionClickListener(this, 3);
    mCallback18 = new PositionClickListener(this, 2);
    // Runs last, so the first rebind happens only after every field above has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which drops any pending 0x1. Nothing is lost, because 0x1
      // triggers no work in executeBindings.
      mDirtyFlags = 0x2L;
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
    // Any other id is ignored and reported as not set. The accepted id is the same one setFragment
    // passes to notifyPropertyChanged.
    if (23 == variableId) {
      setFragment((UsersAndGroupsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable UsersAndGroupsFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Marks the fragment as changed. The listeners need no re-attaching, because they read
      // mFragment on each click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock. A setFragment call that arrives during this pass
    // therefore sets a fresh bit for the next rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x2, so the listeners are attached. A later
    // setFragment alone leaves 0x1, which skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.addButton.setOnClickListener(mCallback19);
      this.titleText.setOnClickListener(mCallback18);
      this.emptyText.setOnClickListener(mCallback17);
    }
  }

  // forwards clicks to the fragment by callback id
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      // emptyText's listener, created with id 1, arrives here. If no fragment has been set, the
      // click is dropped with no effect.
      case 1: {
        UsersAndGroupsFragment fragment = mFragment;
        if (fragment != null) {
          fragment.onShowUsersClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        UsersAndGroupsFragment fragment = mFragment;
        if (fragment != null) {
          fragment.onShowGroupsClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        UsersAndGroupsFragment fragment = mFragment;
        if (fragment != null) {
          fragment.onActionClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
