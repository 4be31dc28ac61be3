/*
 * Wires two clickable areas of the file user permission layout to one fragment callback. Each area
 * gets a PositionClickListener that carries this binding and its own id: 1 for the content layout
 * and 2 for the permission layout. onItemClick routes both ids to fragment.onPermissionSelected
 * with the clicked view. The listeners are created once in the constructor and attached in
 * executeBindings on a full invalidation. Because the fragment is read at click time, setting a
 * new fragment later needs no re-attachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsPermissionFragment;

import app.listeners2.PositionClickListener;

public class FragmentFileUserDetailsPermissionBindingImpl extends FragmentFileUserDetailsPermissionBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that have no expressions to array slots. Slots 1 and 2 hold the
   * content and permission layouts, which receive the listeners.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.canViewCheckIV, 3);
    sViewsWithIds.put(R.id.canViewLabelTV, 4);
    sViewsWithIds.put(R.id.separatorTop, 5);
    sViewsWithIds.put(R.id.canEditCheckIV, 6);
    sViewsWithIds.put(R.id.canEditLabelTV, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // listeners
  private final android.view.View.OnClickListener firstClickListener;
  /**
   * Both listeners are final and built once, so every rebind attaches the same instances.
   */
  private final android.view.View.OnClickListener secondClickListener;

  // runtime flag
  private long dirtyFlags = -1L;

  public FragmentFileUserDetailsPermissionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the bindings array size, one slot per view index from 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentFileUserDetailsPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields are declared, so the binding observes nothing.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (View) bindings[5]
        );
    this.permissionLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.firstClickListener = new PositionClickListener(this, 1);
    this.secondClickListener = new PositionClickListener(this, 2);
    // invalidateAll must come after the listeners are built, because the pass it schedules
    // attaches them and would otherwise see null fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    if (23 == variableId) {
      setFragment((FileUserDetailsPermissionFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable FileUserDetailsPermissionFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      // Only bit 0x1 is set here. executeBindings does nothing for that bit, because onItemClick
      // reads the current fragment when the click happens.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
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
    // Listeners are attached only when bit 0x2 is set, that is, after invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      this.permissionLayout.setOnClickListener(this.secondClickListener);
      this.contentLayout.setOnClickListener(this.firstClickListener);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int id, android.view.View callbackArg_0) {
    // The fragment is copied into a local at click time; if it is null the click is ignored.
    FileUserDetailsPermissionFragment fragment = this.fragment;

    // Example: tapping contentLayout gives id 1, which calls onPermissionSelected(contentLayout);
    // tapping permissionLayout gives id 2, which calls the same method with that view. Any other
    // id does nothing.
    switch(id) {
      case 1: {
        if (fragment != null) {
          fragment.onPermissionSelected(callbackArg_0);
        }
        break;
      }
      case 2: {
        if (fragment != null) {
          fragment.onPermissionSelected(callbackArg_0);
        }
        break;
      }
    }
  }
}
