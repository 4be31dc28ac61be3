/*
 * Binds a share-link menu header that shows a FileLocalModel's name. setItem or setVariable stores
 * the item and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings copies the item's
 * name into nameText when either bit is set. Two more views are only located by id and handed to
 * FileLocalBinding, and the root ConstraintLayout is kept in a private field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class MenuShareLinkHeaderBinding extends FileLocalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only fileDetailsText (slot 2) and fileIcon (slot 3) get slots by id. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fileDetailsText,2);
        sViewsWithIds.put(ViewIds.fileIcon,3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public MenuShareLinkHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two listed ids, and one more view cast to a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuShareLinkHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // _views
        this.nameText.setTag(null);
        // setRoot
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.v6.fragment.disc.files.model.FileLocalModel item = this.item;
        java.lang.String itemName = null;

        // Mask 3 covers both bits. Example: after setItem the flags are 1, and 1 & 3 = 1, so the
        // name is read. A null item yields a null name, which is passed straight to setText.
        if ((dirtyFlags & 3L) != 0) {
            // get item.name
            itemName = item != null ? item.getName(): null;
        }
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }

    @Override
    public void setItem(@Nullable FileLocalModel item) {
        this.item = item;
        synchronized(this) {
            // ORing keeps a pending full rebind (bit 2) intact.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 drops any pending bit 1, but the mask of 3 in executeBindings still
            // refreshes the name.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            // The value is cast to FileLocalModel, so another type throws ClassCastException. Any
            // other id returns false.
            setItem((com.talronor.v6.fragment.disc.files.model.FileLocalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
