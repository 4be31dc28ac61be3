/*
 * Binds a layout with a root LinearLayout and two switches, and forwards a click on either switch
 * to the fragment's onSwitchClicked with the clicked view. The constructor maps the views, clears
 * their lookup tags, creates two numbered click listeners and calls invalidateAll, so the first
 * executeBindings attaches the listeners. A dirty-flag word records what changed: bit 0x2 means a
 * full rebind and bit 0x1 a new fragment. Clicks read the fragment field when they happen, so
 * executeBindings has nothing to do for bit 0x1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BackupConditionsBinding extends app.databinding.LegacySettingsBackupConditionsBinding implements app.listeners2.PositionClickListener.ClickCallback {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * locates all three views by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener enableClickListener;
    private final android.view.View.OnClickListener disableClickListener;

    public BackupConditionsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, and slots 1 and 2 are the two switches passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BackupConditionsBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange returns false.
        super(bindingComponent, _root, 0
                , (androidx.appcompat.widget.SwitchCompat) _bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) _bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        // The tags have done their job once mapBindings has found the views, so they are cleared.
        this.rootLayout.setTag(null);
        this.autoBackupSwitch.setTag(null);
        this.wifiOnlySwitch.setTag(null);
        setRootTag(_root);
        // listeners
        enableClickListener = new app.listeners2.PositionClickListener(this, 1);
        disableClickListener = new app.listeners2.PositionClickListener(this, 2);
        // Sets the flags to 0x2 so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; the 0x2 bit alone
                // drives the only step executeBindings performs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidateAll or setFragment, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 23 is accepted, the same id setFragment notifies. Passing an object that is not
        // the fragment type throws ClassCastException.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.LegacySettingsBackupConditionsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.LegacySettingsBackupConditionsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit updates no view, but hasPendingBindings
            // reports true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during the pass marks a
            // fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. For example, flags of 0x1 after
        // setFragment give 0x1 & 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.autoBackupSwitch.setOnClickListener(enableClickListener);
            this.wifiOnlySwitch.setOnClickListener(disableClickListener);
        }
    }
    @Override
    public final void onItemClick(int state, android.view.View callbackArg_0) {
        switch (state) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                // With no fragment set, the click does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onSwitchClicked(callbackArg_0);
                }
                break;
            }
            // Does the same as case 1; only the view passed on differs.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onSwitchClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
