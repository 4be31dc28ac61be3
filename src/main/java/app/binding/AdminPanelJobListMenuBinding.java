/*
 * Wires an admin job-list bottom menu, five clickable LinearLayouts inside a ScrollView, to an
 * AdminPanelJobListActionBottomMenu. The constructor maps the inflated views, builds one click
 * listener per row tagged with a source id, and calls invalidateAll, whose bit 2 makes the next
 * executeBindings attach those listeners. Taps come back through onItemClicked, which forwards to
 * the menu last stored by setMenu or setVariable. The menu is read at click time, so swapping it
 * needs no view update. mDirtyFlags is guarded by synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu;

public class AdminPanelJobListMenuBinding extends AdminPanelJobListBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public AdminPanelJobListMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into a six-slot array. The private constructor
        // casts slot 0 to the ScrollView and slots 1 to 5 to the LinearLayouts, in the order the
        // superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdminPanelJobListMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            );
        // _views
        this.headerLayout.setTag(null);
        this.listLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 4);
        // Field numbers do not match source ids. mCallback1 carries id 4 and mCallback5 carries id
        // 1.
        mCallback2 = new ItemClickListener(this, 5);
        mCallback3 = new ItemClickListener(this, 2);
        mCallback4 = new ItemClickListener(this, 3);
        mCallback5 = new ItemClickListener(this, 1);
        // Replaces the all-bits-set start value with 2 and schedules the first pass, which
        // attaches the click listeners.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A setMenu that runs while views are
        // being bound therefore leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // flag 2 is set by invalidateAll()
        if ((dirtyFlags & 2L) != 0) {
            // Example: a tap on headerLayout fires mCallback5, whose id is 1, so onItemClicked
            // takes case 1. listLayout goes through mCallback1 and id 4.
            this.headerLayout.setOnClickListener(this.mCallback5);
            this.listLayout.setOnClickListener(this.mCallback1);
            this.footerLayout.setOnClickListener(this.mCallback2);
            this.actionLayout.setOnClickListener(this.mCallback3);
            this.contentLayout.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public void setMenu(@Nullable AdminPanelJobListActionBottomMenu menu) {
        this.menu = menu;
        synchronized(this) {
            // Bit 1 only records the new menu, and executeBindings acts on bit 2 alone, because
            // the listeners read the menu field on each click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.target);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the target id is accepted, and any other id returns false. The value is cast to the
        // menu type, so an object of another type throws ClassCastException.
        if (BindingVariables.target == variableId) {
            setMenu((com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu) variable);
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


    @Override
    public final void onItemClicked(int sourceId, View sourceView) {
        // local copy of the bound menu
        com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu menu_ = menu;

        // All five ids send the clicked view to onActionClicked, so the menu tells actions apart
        // by the view, not the id. The menu is read once into menu_, so a concurrent setMenu(null)
        // cannot null it between the check and the call. A null menu makes the tap do nothing.
        switch (sourceId) {
            case 4: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 5: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 2: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 3: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 1: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
        }
    }
}
