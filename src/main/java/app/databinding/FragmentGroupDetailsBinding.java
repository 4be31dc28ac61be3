/*
 * Concrete binding for a group details layout. It maps eight views by id plus a FrameLayout root,
 * hands all but the root to GroupDetailsBinding, and accepts a user group and a details fragment
 * as variables. The setters only store their values, and executeBindings just clears the dirty
 * flag, so neither variable changes a view through this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FragmentGroupDetailsBinding extends GroupDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids take slots 1 to 8; slot 0 holds the FrameLayout root, which gives the array size of
    // 9 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView1, 1);
    sViewsWithIds.put(R.id.avatarImg, 2);
    sViewsWithIds.put(R.id.barrier1, 3);
    sViewsWithIds.put(R.id.emailLabel, 4);
    sViewsWithIds.put(R.id.addUserTV, 5);
    sViewsWithIds.put(R.id.barrier3, 6);
    sViewsWithIds.put(R.id.listView, 7);
    sViewsWithIds.put(R.id.details_circle_progressbar, 8);
  }
  /**
   * The root FrameLayout is kept here rather than being passed to the base constructor.
   */
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentGroupDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentGroupDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, so onFieldChange returns false for every
    // change.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.Barrier) bindings[3]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ListView) bindings[7]
        , (android.widget.TextView) bindings[1]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit this class sets, and executeBindings clears it without reading it.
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
      // Variable id 40 goes to setUserGroup and 23 goes to setFragment; any other id returns
      // false. For example, setVariable(23, fragment) stores the fragment and returns true.
      if (40 == variableId) {
        setUserGroup((com.talronor.apiclient2.models.model.admin.UserGroup) variable);
      }
      else if (23 == variableId) {
        setFragment((com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details.GroupDetailsFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUserGroup(@Nullable com.talronor.apiclient2.models.model.admin.UserGroup UserGroup) {
    this.userGroup = UserGroup;
  }

  @Override
  public void setFragment(@Nullable com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details.GroupDetailsFragment Fragment) {
    this.groupDetailsFragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
