/*
 * Connects three filter rows in a scrolling menu to one filter menu object. The constructor maps
 * four slots, creates three ItemClickListener instances with ids 1 to 3 that call back into this
 * binding, and marks the binding fully dirty. Each click ends in onItemClicked, which forwards the
 * clicked view to the current menu's onFilterClicked, or does nothing if no menu is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

public class RetentionFilterMenuBinding extends RetentionTemplateFilterMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no id lookups, all four views come from binding tags.
        sViewsWithIds = null;
    }

    public RetentionFilterMenuBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slot 0 is the ScrollView root, and slots 1 to 3 are the rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RetentionFilterMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ScrollView) bindings[0]
        );
        // Clears the binding tags so the views' tags are free; the fields keep their references.
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.listeners.ItemClickListener(this, 3);
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        mCallback2 = new app.listeners.ItemClickListener(this, 2);
        // Runs after the listeners are created, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which attaches the listeners, and replaces the all-ones start
                // value.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true only for the menu id. A value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.menu == variableId) {
            setRetentionTemplateFilterMenu((com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and asks for a rebind, but a pass with only that bit changes no view. A null
     * menu turns later clicks into no-ops.
     */
    @Override
    public void setRetentionTemplateFilterMenu(@androidx.annotation.Nullable com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set during the pass survive to the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once, on full invalidation. A later menu change needs no rebind,
        // because clicks read this.mMenu when they happen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layout1.setOnClickListener(mCallback1);
            // layout2 gets id 3 and layout3 gets id 2. Every id leads to the same call with the
            // clicked view, so the pairing does not change behaviour.
            this.layout2.setOnClickListener(mCallback3);
            this.layout3.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mMenu into a local before checking it, so a setter on another thread
        // cannot make it null between the check and the call. Ids outside 1 to 3 match no case and
        // are ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onFilterClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onFilterClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onFilterClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback3;
    /**
     * Final listeners, each assigned once in the constructor.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
