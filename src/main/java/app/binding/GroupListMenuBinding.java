/*
 * Routes taps on the three action rows of a group list bottom menu to a GroupListActionBottomMenu.
 * The constructor takes the four views from the bindings array, clears their binding tags and
 * builds one listener per action, each carrying its own source ID. The first full rebind attaches
 * those listeners. On a tap, onItemClicked passes the tapped view to the menu's onMenuClick, so
 * the menu can tell the actions apart by view. The menu field is read at click time, so setMenu
 * only stores it and marks a flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_menu.GroupListActionBottomMenu;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

public class GroupListMenuBinding extends GroupListActionBodyBinding implements ItemClickListener.ItemClickCallback {
    /**
     * Both tables are null because no view here is found by ID or comes from an included layout.
     * All four slots are resolved by the binding library from the layout's own binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bit 0: menu changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public GroupListMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so changes made during binding stay set for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only on a full rebind. For example, firstAction gets the
        // listener with source ID 1, secondAction ID 2 and thirdAction ID 3.
        if ((dirtyFlags & 0x2L) != 0) {

            this.thirdAction.setOnClickListener(mCallback5);
            this.firstAction.setOnClickListener(mCallback6);
            this.secondAction.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Every case calls onMenuClick with the tapped view, so the ID only chooses a branch and
        // does not change what the menu receives.
        switch(sourceId) {
            case 1:
            {
                GroupListActionBottomMenu jMenu = menu;
                boolean jMenuJavaLangObjectNull = false;



                // If no menu is set yet, the tap does nothing.
                jMenuJavaLangObjectNull = (jMenu) != (null);
                if (jMenuJavaLangObjectNull) {




                    jMenu.onMenuClick(view);
                }
                break;
            }
            case 2:
            {
                GroupListActionBottomMenu jMenu = menu;
                boolean jMenuJavaLangObjectNull = false;



                jMenuJavaLangObjectNull = (jMenu) != (null);
                if (jMenuJavaLangObjectNull) {




                    jMenu.onMenuClick(view);
                }
                break;
            }
            case 3:
            {
                GroupListActionBottomMenu jMenu = menu;
                boolean jMenuJavaLangObjectNull = false;



                jMenuJavaLangObjectNull = (jMenu) != (null);
                if (jMenuJavaLangObjectNull) {




                    jMenu.onMenuClick(view);
                }
                break;
            }
        }
    }
    @Override
    public void setMenu(@Nullable GroupListActionBottomMenu Menu) {
        this.menu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the menu variable are notified, and a rebind is requested. That rebind
        // changes no views, because executeBindings acts only on the full-rebind bit.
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
                // This overwrites any pending bits with the single bit that executeBindings
                // checks.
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
        // Only the menu variable is accepted. Any other ID returns false.
        if (BindingVariables.menu == variableId) {
            setMenu((GroupListActionBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private GroupListMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ScrollView root, and slots 1 to 3 are the three LinearLayout action rows
        // passed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            );
        this.thirdAction.setTag(null);
        this.firstAction.setTag(null);
        this.secondAction.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that all three listeners exist when the first
        // executeBindings attaches them.
        mCallback4 = new ItemClickListener(this, 2);
        mCallback5 = new ItemClickListener(this, 3);
        mCallback6 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
