/*
 * Binds a menu entry to a header item: the entry's first string goes to the title view and its
 * second to the subtitle. The image view, found by resource id, is passed to the superclass and
 * not bound here. setItem marks bit 0x1 and invalidateAll marks bit 0x2. When either bit is set,
 * executeBindings reads the entry and writes both texts, using null for both if no entry is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuEntry;

public class ItemHeaderBinding extends ItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image is located by resource id, at slot 3; slots 0 to 2 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ResourceIdsG.itemImage, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Replaces the flags with the full-rebind bit, which the 0x3 mask in executeBindings
            // also covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // The entry is accepted under the item variable id; any other id is refused with false.
        if (app.resources.BindingVariables.item == variableId) {
            setItem((MenuEntry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuEntry Item)
    {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a change made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuEntry item = this.item;
        java.lang.String itemGetSecond = null;
        java.lang.String itemGetFirst = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read item != null
            boolean itemJavaLangObjectNull = false;


            itemJavaLangObjectNull = (item) != (null);
            // Both getters are skipped for a null entry, so both views receive null instead of
            // keeping their old text.
            if (itemJavaLangObjectNull) {

                // read item.getSecond()
                itemGetSecond = item.getSecond();
                // read item.getFirst()
                itemGetFirst = item.getFirst();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemGetFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemGetSecond);
        }
    }
}
