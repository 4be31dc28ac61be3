/*
 * Binds the legacy backup-time settings layout to its fragment through click handling alone. Six
 * listeners, each built with its own source id, go on the monthly and daily rows and their radio
 * buttons, the on-app-run row and the enabled switch. onItemClick forwards each click to one of
 * three fragment methods. No view shows data from a variable, so executeBindings only attaches the
 * listeners on a full rebind. The fragment is read from mFragment when a click arrives, which lets
 * it be set or replaced after the listeners are in place.
 */
package app.databinding;

import android.view.View;

public class LegacySettingsBackupTimeBindingImpl extends LegacySettingsBackupTimeBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id take slots 7 to 10; the tagged views take slots 0 to 6, with slot 0 being
     * the root LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.talronor.ibard.R.id.backup_time_automatic_summary, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.settings_backup_on_app_run_summary, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.settings_backup_time_hour_ll, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.settings_backup_time_hour_summary, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public LegacySettingsBackupTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LegacySettingsBackupTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here watches LiveData.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Switch) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // The root is held only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsBackupOnAppRunLL.setTag(null);
        this.enabledSwitch.setTag(null);
        this.settingsBackupTimeDailyLL.setTag(null);
        this.dailyRadio.setTag(null);
        this.settingsBackupTimeMonthlyLL.setTag(null);
        this.monthlyRadio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.listeners2.PositionClickListener(this, 3);
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        mCallback2 = new app.listeners2.PositionClickListener(this, 2);
        mCallback6 = new app.listeners2.PositionClickListener(this, 6);
        mCallback4 = new app.listeners2.PositionClickListener(this, 4);
        mCallback5 = new app.listeners2.PositionClickListener(this, 5);
        // Replaces the all-ones initial flags with the full-rebind bit 0x2, so the first pass
        // attaches all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is needed, because executeBindings tests nothing else.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 23 is accepted; any other id returns false and leaves mFragment unchanged.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.LegacySettingsBackupTimeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.LegacySettingsBackupTimeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings never tests it, so setting the fragment
            // leads to a pass that changes nothing on screen.
            mDirtyFlags |= 0x1L;
        }
        // binding id of the fragment variable
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so flags set during the pass survive it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mapping: monthly row 1, monthly radio 2, daily row 3, daily radio 4, on-app-run row 5
        // and switch 6.
        if ((dirtyFlags & 0x2L) != 0) {
            this.settingsBackupOnAppRunLL.setOnClickListener(mCallback5);
            this.enabledSwitch.setOnClickListener(mCallback6);
            this.settingsBackupTimeDailyLL.setOnClickListener(mCallback3);
            this.dailyRadio.setOnClickListener(mCallback4);
            this.settingsBackupTimeMonthlyLL.setOnClickListener(mCallback1);
            this.monthlyRadio.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1, 3 and 5 (the rows) call setRadioButton, cases 2 and 4 (the radio buttons) call
        // onRadioButtonClicked, and case 6 calls onSwitchClicked; callbackArg_0 is passed on
        // unchanged.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                // mFragment is read at click time; while it is null the click is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.setRadioButton(callbackArg_0)
                    fragment.setRadioButton(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.onRadioButtonClicked(callbackArg_0)
                    fragment.onRadioButtonClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.setRadioButton(callbackArg_0)
                    fragment.setRadioButton(callbackArg_0);
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.onRadioButtonClicked(callbackArg_0)
                    fragment.onRadioButtonClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.setRadioButton(callbackArg_0)
                    fragment.setRadioButton(callbackArg_0);
                }
                break;
            }
            case 6: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.LegacySettingsBackupTimeFragment fragment = mFragment;



                // The switch click goes to onSwitchClicked under the same null guard.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.onSwitchClicked(callbackArg_0)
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
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
