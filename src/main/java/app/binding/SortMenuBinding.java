/*
 * Connects a four-option bottom sort menu to a BottomSortMenu. Each option row gets its own click
 * listener, and every listener ends in the menu's onSortOptionClicked with the tapped view. The
 * constructor maps nine view slots, clears binding tags, creates the four listeners and requests a
 * full rebind. executeBindings attaches the listeners on that rebind. The menu is read at click
 * time, so setMenu only stores it and flags a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_menu.BottomSortMenu;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import resources.ResourceIds;

public class SortMenuBinding extends SortMenuBindingBase implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four sort icons slots 5 to 8. Slot 0 is the container root, and slots 1 to 4 are
     * the option rows, which have no ID entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: menu changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;

    public SortMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstSortIcon, 5);
        sViewsWithIds.put(ResourceIds.secondSortIcon, 6);
        sViewsWithIds.put(ResourceIds.thirdSortIcon, 7);
        sViewsWithIds.put(ResourceIds.fourthSortIcon, 8);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so bits set during binding stay
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only on a full rebind, with IDs in order: first option 1,
        // second 2, third 3 and fourth 4. The field names do not follow that order; for example,
        // mCallback10 carries ID 1.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fourthSortOption.setOnClickListener(mCallback9);
            this.thirdSortOption.setOnClickListener(mCallback8);
            this.secondSortOption.setOnClickListener(mCallback7);
            this.firstSortOption.setOnClickListener(mCallback10);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // All four IDs make the same call. The menu tells options apart by the view it is given,
        // not by sourceId.
        switch(sourceId) {
            case 1:
            {
                BottomSortMenu uMenu = menu;
                boolean uMenuJavaLangObjectNull = false;



                // A tap while no menu is set is ignored.
                uMenuJavaLangObjectNull = (uMenu) != (null);
                if (uMenuJavaLangObjectNull) {




                    uMenu.onSortOptionClicked(view);
                }
                break;
            }
            case 2:
            {
                BottomSortMenu uMenu = menu;
                boolean uMenuJavaLangObjectNull = false;



                uMenuJavaLangObjectNull = (uMenu) != (null);
                if (uMenuJavaLangObjectNull) {




                    uMenu.onSortOptionClicked(view);
                }
                break;
            }
            case 3:
            {
                BottomSortMenu uMenu = menu;
                boolean uMenuJavaLangObjectNull = false;



                uMenuJavaLangObjectNull = (uMenu) != (null);
                if (uMenuJavaLangObjectNull) {




                    uMenu.onSortOptionClicked(view);
                }
                break;
            }
            case 4:
            {
                BottomSortMenu uMenu = menu;
                boolean uMenuJavaLangObjectNull = false;



                uMenuJavaLangObjectNull = (uMenu) != (null);
                if (uMenuJavaLangObjectNull) {




                    uMenu.onSortOptionClicked(view);
                }
                break;
            }
        }
    }
    @Override
    public void setMenu(@Nullable BottomSortMenu Menu) {
        // The stored menu is used by the next click. No view needs rebinding for this change.
        this.menu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the menu variable and schedules executeBindings, which does
        // nothing here unless the full-rebind bit is also set.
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
                // This replaces pending bits rather than adding to them. That is harmless, because
                // only this bit is ever tested.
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
        // Any variable ID other than menu returns false.
        if (BindingVariables.menu == variableId) {
            setMenu((BottomSortMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private SortMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each option row is passed to the base class together with its icon, with the rows in
        // slots 1 to 4 and the icons in slots 5 to 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.fourthSortOption.setTag(null);
        this.thirdSortOption.setTag(null);
        this.secondSortOption.setTag(null);
        this.firstSortOption.setTag(null);
        // The root LinearLayout is held only here, not in the base class, so its binding tag can
        // be cleared.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Every listener must exist before invalidateAll, because the first executeBindings
        // attaches all four.
        mCallback9 = new ItemClickListener(this, 4);
        mCallback7 = new ItemClickListener(this, 2);
        mCallback10 = new ItemClickListener(this, 1);
        mCallback8 = new ItemClickListener(this, 3);
        invalidateAll();
    }
}
