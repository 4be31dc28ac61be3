package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;
import com.talronor.ibard.settings.view.SettingsFragment;

/**
 * Binding for layout fragment_settings: slot 0 is the root, slots 1..1 the views of SettingsBinding
 * in its constructor order, found by their ids; the account and info rows call the fragment.
 */
public class FragmentSettingsBinding extends SettingsBinding implements app.listeners2.PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"settings_switch_entry"}
                , new int[]{1}
                , new int[]{R.layout.settings_switch_entry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSettingsBtn, 2);
        sViewsWithIds.put(R.id.settingsInfoBtn, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SettingsSwitchBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[2]).setOnClickListener(new app.listeners2.PositionClickListener(this, 1));
        ((View) bindings[3]).setOnClickListener(new app.listeners2.PositionClickListener(this, 2));
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable SettingsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (mFragment != null && sourceId == 1) {
            mFragment.openAccountSettings();
        } else if (mFragment != null) {
            mFragment.showInfoDialog(view);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
