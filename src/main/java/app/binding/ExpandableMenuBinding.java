/*
 * Connects the expandable menu layout to a BottomExpandableMenu so that taps on the toggle view
 * reach the menu. The constructor maps the layout's views into slots, clears their binding tags,
 * creates one click listener and requests a full rebind. executeBindings then attaches that
 * listener to toggleView. setMenu only stores the menu and marks a flag, because onItemClicked
 * reads the menu field at click time, so a menu set after binding still receives clicks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_expandable_menu.BottomExpandableMenu;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import resources.ResourceIds;

public class ExpandableMenuBinding extends ExpandableMenuContentBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // bit 0: menu changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public ExpandableMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        // Slots 2 to 5 of the six-slot bindings array are found through these view IDs. Slots 0
        // and 1 have no entry here and are located by the binding library without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.menuContainer, 2);
        sViewsWithIds.put(ResourceIds.contentFrame, 3);
        sViewsWithIds.put(ResourceIds.menuFrame, 4);
        sViewsWithIds.put(ResourceIds.backgroundView, 5);
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. The menu bit set by setMenu needs no
        // view update, because the listener looks up the menu on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.toggleView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, View view) {
        BottomExpandableMenu mMenu = menu;
        boolean mMenuJavaLangObjectNull = false;



        // A tap made before any menu is set, or after it is set to null, is ignored.
        mMenuJavaLangObjectNull = (mMenu) != (null);
        if (mMenuJavaLangObjectNull) {




            mMenu.onToggleClick(view);
        }
    }
    @Override
    public void setMenu(@Nullable BottomExpandableMenu Menu) {
        this.menu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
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
                // This replaces any pending bits rather than adding to them. Nothing is lost,
                // because executeBindings acts only on this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable ID other than menu, telling the caller that this layout
        // does not declare that variable.
        if (BindingVariables.menu == variableId) {
            setMenu((BottomExpandableMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ExpandableMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.talronor.v6.custom_views.bottom_expandable_menu.MenuViewContainer) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists when the first
        // executeBindings attaches it.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
