/*
 * Binds a per-user sharing row with three clickable areas. The header calls the fragment's
 * openExpiryDate, the content area calls openPermissions, and the remove-access text calls
 * removeUserAccess. Each area gets a PositionClickListener that carries a fixed position (1, 2 or
 * 3) and calls back into onItemClick, which dispatches on that position. The listeners are
 * attached only when the full-rebind bit 2, set by invalidateAll, is present. The fragment is read
 * at click time, so replacing it takes effect on the next click without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;
import app.listeners2.PositionClickListener;

public class FileUserPermissionBinding extends FileUserDetailsBinding implements PositionClickListener.ClickCallback {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 records a new fragment and bit 2 a full rebind; the value is -1 until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags;
    private final ConstraintLayout headerLayoutLayout;
    private final TextView removeAccessText;
    /**
     * The three listeners are created once in the constructor and never replaced, so the same
     * objects stay attached across rebinds.
     */
    private final View.OnClickListener removeAccessCallback;
    private final View.OnClickListener expiryDateCallback;
    private final View.OnClickListener permissionsCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.expiryDateLabelTV, 4);
        sparseIntArray.put(R.id.expiryDateValueTV, 5);
        sparseIntArray.put(R.id.editExpiryDateBtn, 6);
        sparseIntArray.put(R.id.separatorTop, 7);
        sparseIntArray.put(R.id.permissionLabelTV, 8);
        sparseIntArray.put(R.id.permissionValueTV, 9);
        sparseIntArray.put(R.id.permissionBtn, 10);
        sparseIntArray.put(R.id.separatorBottom, 11);
    }

    public FileUserPermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override // app.listeners2.PositionClickListener.ClickCallback
    public final void onItemClick(int index, View provided) {
        FileUserDetailsFragment fragment2;
        // Positions come from the constructor: 1 expiry date, 2 permissions, 3 remove access. Any
        // other value is ignored, and so is every click while no fragment is set.
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    return;
                }
                fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.removeUserAccess();
                    return;
                }
                return;
            }
            fragment2 = this.fragment;
            if (fragment2 != null) {
                fragment2.openPermissions();
                return;
            }
            return;
        }
        fragment2 = this.fragment;
        if (fragment2 != null) {
            fragment2.openExpiryDate();
        }
    }

    @Override
    public void setFragment(FileUserDetailsFragment fragment2) {
        this.fragment = fragment2;
        synchronized (this) {
            // Bit 1 is not in the mask that executeBindings tests, so this rebind leaves the
            // listeners as they are; they look up the new fragment when clicked.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int n, Object paramObject) {
        // Only id 23 is known; every other id returns false.
        if (23 == n) {
            setFragment((FileUserDetailsFragment) paramObject);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long l = 0L;
        synchronized (this) {
            long val = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
            l = val;
        }
        // Only a full rebind attaches the listeners. For example, a snapshot of 3 (invalidateAll
        // plus setFragment) has bit 2 set and attaches all three, while a snapshot of 1 does
        // nothing.
        if ((l & 0x2) != 0x0)
            this.headerLayout.setOnClickListener(this.expiryDateCallback);
        if ((l & 0x2) != 0x0)
            this.contentLayout.setOnClickListener(this.permissionsCallback);
        if ((l & 0x2) != 0x0)
            this.removeAccessText.setOnClickListener(this.removeAccessCallback);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the fragment bit that executeBindings ignores.
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replacing all bits with 2 is what makes the next pass attach the listeners.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private FileUserPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the header and content layouts, and slots 4 to 11 come from the id
        // table. Slot 0 (root) and slot 3 (remove-access text) are kept in this class.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ImageButton) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (ImageButton) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[11], (View) bindings[7]);
        mDirtyFlags = -1;
        headerLayout.setTag(null);
        contentLayout.setTag(null);
        headerLayoutLayout = (ConstraintLayout) bindings[0];
        headerLayoutLayout.setTag(null);
        removeAccessText = (TextView) bindings[3];
        removeAccessText.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll schedules the bind that attaches them.
        removeAccessCallback = new PositionClickListener(this, 3);
        expiryDateCallback = new PositionClickListener(this, 1);
        permissionsCallback = new PositionClickListener(this, 2);
        invalidateAll();
    }
}
