/*
 * Wires two containers of a notifications screen to the hosting fragment and exposes its recycler
 * view through the parent class. Each container gets a PositionClickListener with its own id, and
 * onItemClick looks up the fragment at click time and forwards the clicked view. The fragment
 * setter marks a dirty bit and requests a rebind, but executeBindings acts only on the
 * full-refresh bit, where it attaches the two listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.more.notifications.NotificationsFragment;

public class FragmentNotificationsBinding extends NotificationsBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the recycler view needs an id entry; the root and the two containers in slots 0 to 2
    // are found by their layout binding tags.
    viewIdMap.put(R.id.recyclerView, 3);
  }

  @NonNull
  private final LinearLayout rootContainer;

  @NonNull
  private final LinearLayout enableContainer;

  @NonNull
  private final LinearLayout disableContainer;

  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, index 0 through 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }
  private FragmentNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        );
    this.disableContainer = (LinearLayout) bindings[2];
    this.disableContainer.setTag(null);
    this.enableContainer = (LinearLayout) bindings[1];
    this.enableContainer.setTag(null);
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    // Id 1 goes to the enable container and id 2 to the disable container, matching the cases in
    // onItemClick.
    this.firstClickListener = new PositionClickListener(this, 1);
    this.secondClickListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, the only one executeBindings tests.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 23 is the fragment id, which setFragment also passes to notifyPropertyChanged.
      if (23 == variableId) {
          setFragment((NotificationsFragment) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    public void setFragment(@Nullable NotificationsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x1 schedules a pass that changes no view, since the fragment is read when a click
            // arrives.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs once per full refresh; the listeners are reused afterwards.
    if ((dirtyFlags & 0x2L) != 0) {
        this.enableContainer.setOnClickListener(firstClickListener);
        this.disableContainer.setOnClickListener(secondClickListener);
    }
  }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        NotificationsFragment fragment = mFragment;
        View onFileClickAndroidViewView = callbackArg_1;

        // Both ids call onFileClick with the clicked view; a click that arrives before a fragment
        // is set is ignored.
        switch(callbackArg_0) {
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onFileClick(onFileClickAndroidViewView);
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onFileClick(onFileClickAndroidViewView);
                }
                break;
            }
        }
    }


  /* flag mapping
      0x1L: fragment
      0x2L: everything (invalidateAll)
    flag mapping end*/
}
