/*
 * Concrete binding for an item layout with an icon and a title inside a LinearLayout container. It
 * binds no data, so executeBindings only clears the dirty flags. mapBindings locates the views
 * into a three-slot array, and they are passed to the parent constructor, where they become the
 * parent's fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class IconTitleBinding extends BottomMenuSearchFilterItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Puts the icon and title ids at slots 1 and 2. Slot 0 is the root container.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.title, 2);
    }

    /**
     * There is nothing to write into the views. Clearing the flags is what makes
     * hasPendingBindings return false afterwards.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Sets a single dirty bit and requests a pass, which only clears that bit again.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any id and ignores the value, so no variable is ever stored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    private IconTitleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Slot 0, the root, is the LinearLayout container, and its tag is cleared on the next
        // line.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (LinearLayout) objArr[0], (TextView) objArr[2]);
        // -1 marks every bit dirty until invalidateAll sets the flags to 1 and requests the first
        // pass.
        this.dirtyFlags = -1;
        ((BottomMenuSearchFilterItemBinding) this).itemContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public IconTitleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 3 is the array size, covering slots 0 to 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));
    }
}
