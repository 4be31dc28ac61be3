/*
 * Binds a selection details menu with two LinearLayout sections under a LinearLayout root, driven
 * by three variables: expanded, selectable and menu. Each setter stores its value, sets its own
 * dirty bit (1, 2 or 4) and requests a rebind. executeBindings then shows the body only while
 * expanded is true and the header only while selectable is true. Both sections send clicks through
 * ItemClickListener to onItemClicked, which forwards the view to the menu's onButtonClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;

/**
 * Layout binding for {@link BottomSelectionDetailsMenu}.
 */
public class SelectionDetailsMenuBindingImpl extends BottomSelectionMenuBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mContainer;

    /**
     * Bits: 1 expanded, 2 selectable, 4 menu, 8 full rebind. The initial -1L keeps
     * hasPendingBindings true until the constructor's invalidateAll sets 8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public SelectionDetailsMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root container and slots 1 and 2 are the two sections.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectionDetailsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the BottomSelectionMenuBinding constructor, so slot 2 is passed before
        // slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
        );
        // bind views
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        // set root
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        // Called only after both callbacks exist, so the first pass, with bit 8 set, attaches
        // them.
        invalidateAll();
    }

    /**
     * Ids 1 and 2 both forward the clicked view to onButtonClicked, so the menu tells header from
     * body by the view. Nothing happens while menu is null.
     */
    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        switch (sourceId) {
            case 1: {
                if (menu != null) {
                    menu.onButtonClicked(view);
                }
                break;
            }
            case 2: {
                if (menu != null) {
                    menu.onButtonClicked(view);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads the inherited variable fields once, so the rest of this pass works from these
        // local values.
        Boolean expandedValue = this.expanded;
        Boolean selectableValue = this.selectable;
        int expandedBodyVal = 0;
        int selectableHeaderVal = 0;
        // Mask 9 is expanded (1) or full rebind (8). safeUnbox turns a null Boolean into false, so
        // an unset expanded hides the body. For example, after setExpanded(true) the flags are 1;
        // 1 & 9 is nonzero, so the body becomes VISIBLE, while 1 & 10 and 1 & 8 are zero, so the
        // header and listeners are left alone.
        if ((dirtyFlags & 9L) != 0) {
            boolean expandedVal = ViewDataBinding.safeUnbox(expandedValue);
            if ((dirtyFlags & 9L) != 0) {
                if (expandedVal) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // body is shown only while expanded
            expandedBodyVal = expandedVal ? View.VISIBLE : View.GONE;
        }
        // Mask 10 is selectable (2) or full rebind (8). A null selectable also unboxes to false,
        // which hides the header with GONE.
        if ((dirtyFlags & 10L) != 0) {
            boolean selectableVal = ViewDataBinding.safeUnbox(selectableValue);
            if ((dirtyFlags & 10L) != 0) {
                if (selectableVal) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // header is shown only while selectable
            selectableHeaderVal = selectableVal ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind: the header gets id 2 and the body id 1.
        // The menu bit 4 matches none of the masks 8, 9 or 10, and no re-attachment is needed,
        // since the callbacks read menu when clicked.
        if ((dirtyFlags & 8L) != 0) {
            // listeners
            this.headerLayout.setOnClickListener(this.mCallback2);
            this.bodyLayout.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 10L) != 0) {
            this.headerLayout.setVisibility(selectableHeaderVal);
        }
        if ((dirtyFlags & 9L) != 0) {
            this.bodyLayout.setVisibility(expandedBodyVal);
        }
    }

    @Override
    public void setSelectable(@Nullable Boolean selectable) {
        this.selectable = selectable;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.selectable);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.expanded);
        super.requestRebind();
    }

    @Override
    public void setMenu(@Nullable BottomSelectionDetailsMenu Menu) {
        // Bit 4 requests a pass but no view depends on it. The click callbacks pick up the new
        // menu on their next call.
        this.menu = Menu;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask checked in executeBindings (8, 9 and 10), so a full
            // rebind runs all three view updates.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int arg0, @Nullable Object variable) {
        // Unknown ids return false. Each cast throws if the value has the wrong type.
        boolean variableSet = true;
        if (BindingVariables.expanded == arg0) {
            setExpanded((Boolean) variable);
        } else if (BindingVariables.selectable == arg0) {
            setSelectable((Boolean) variable);
        } else if (BindingVariables.menu == arg0) {
            setMenu((BottomSelectionDetailsMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
