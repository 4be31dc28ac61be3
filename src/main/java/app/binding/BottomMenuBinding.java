/*
 * Wires ten tappable sections inside a scroll view to one bottom-menu object, so that while a menu
 * is set each tap reaches its onActionClicked with the tapped view. The constructor maps the
 * eleven tagged views, creates one ItemClickListener per section with an id from 1 to 10, and
 * invalidates everything. executeBindings attaches those listeners only on a full invalidation.
 * setMenu just stores the menu and marks a dirty bit, because each listener reads the menu field
 * at click time through onItemClicked. mDirtyFlags, guarded by the instance lock, is the state the
 * setters, hasPendingBindings and executeBindings share.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;

public class BottomMenuBinding extends SharesByMeBinding implements ItemClickListener.ItemClickCallback{

    /**
     * Both are null: there are no included layouts, and each of the eleven views is reached
     * through its binding tag rather than by resource id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each listener keeps its numeric id and calls back into onItemClicked with it; the field
     * names follow those ids, not the section a listener ends up on.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs;
     * bit 0x1 marks a new menu and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public BottomMenuBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills an array of 11 slots, one per tagged view; slot 0 is the scroll view
        // and slots 1 to 10 are the sections.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 0 means nothing observable is registered, so onFieldChange never
        // has work to do. The slot passed in position n matches the callback id that
        // executeBindings later gives section n; for example, slot 8 comes first and section1 gets
        // mCallback8.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[0]
        );
        // Removes the binding tags mapBindings used to find these views; from here on the fields
        // are the references.
        this.section1.setTag(null);
        this.section2.setTag(null);
        this.section3.setTag(null);
        this.section4.setTag(null);
        this.section5.setTag(null);
        this.section6.setTag(null);
        this.section7.setTag(null);
        this.section8.setTag(null);
        this.section9.setTag(null);
        this.section10.setTag(null);
        this.scrollView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new ItemClickListener(this, 3);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback10 = new ItemClickListener(this, 10);
        mCallback8 = new ItemClickListener(this, 8);
        mCallback9 = new ItemClickListener(this, 9);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback7 = new ItemClickListener(this, 7);
        // Sets dirty bit 0x2 and schedules a rebind, which is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Replaces the flags rather than ORing them; 0x2 alone is enough because
            // executeBindings tests only that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            // Any set bit counts as pending, including a menu change that executeBindings ignores.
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
        // Only the menu variable is handled; any other id returns false so the caller knows it was
        // not taken.
        if (app.resources.BindingVariables.menu == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setMenu((com.talronor.v6.custom_views.bottom_menu.BottomSharesByMeDetailsMenu) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.talronor.v6.custom_views.bottom_menu.BottomSharesByMeDetailsMenu Menu)
    {
        // onItemClicked reads this field at click time, so a new menu takes effect on the next tap
        // without reattaching listeners.
        this.menu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.menu);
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
            // Copying and zeroing the flags under the lock keeps any change made while binding
            // runs for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation; a menu change alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.section1.setOnClickListener(mCallback8);
            this.section2.setOnClickListener(mCallback5);
            this.section3.setOnClickListener(mCallback7);
            this.section4.setOnClickListener(mCallback10);
            this.section5.setOnClickListener(mCallback3);
            this.section6.setOnClickListener(mCallback6);
            this.section7.setOnClickListener(mCallback4);
            this.section8.setOnClickListener(mCallback9);
            this.section9.setOnClickListener(mCallback2);
            this.section10.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClicked(int id, View view)
    {
        // Cases 1 to 10 all forward the tapped view to the same menu method, so the view, not the
        // id, tells the menu which section was hit. A null menu makes the tap do nothing, and any
        // other id has no effect.
        switch (id) {
            case 1:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 2:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 3:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 4:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 5:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 6:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 7:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 8:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 9:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
            case 10:
                if (menu != null) {
                    menu.onActionClicked(view);
                }
                break;
        }
    }
}
