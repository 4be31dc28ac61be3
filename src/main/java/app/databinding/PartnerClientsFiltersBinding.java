package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.partner_panel.clients.filters.PartnerClientsFiltersFragment;

/**
 * Binding for layout fragment_partner_clients_filters: slot 0 is the root, slots 1..3 the views of
 * PartnerFiltersBinding in its constructor order, found by their ids.
 */
public class PartnerClientsFiltersBinding extends PartnerFiltersBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"}
                , new int[]{1, 3}
                , new int[]{R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyButton, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartnerClientsFiltersBinding(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartnerClientsFiltersBinding(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        super(bindingComponent, root, 0
                , (FileActionBarBinding) bindings[1]
                , (MaterialButton) bindings[2]
                , (FileActionBarBinding) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.firstFilter);
        setContainedBinding(this.secondFilter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        firstFilter.invalidateAll();
        secondFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstFilter.hasPendingBindings()) {
            return true;
        }
        if (secondFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((PartnerClientsFiltersFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable PartnerClientsFiltersFragment clientsFragment) {
        this.mClientsFragment = clientsFragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstFilter.setLifecycleOwner(lifecycleOwner);
        secondFilter.setLifecycleOwner(lifecycleOwner);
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
        firstFilter.setClickListener(v -> mClientsFragment.showExpiryDialog());
        secondFilter.setClickListener(v -> mClientsFragment.showProductDialog());
        applyButton.setOnClickListener(v -> mClientsFragment.applyFilter());
        executeBindingsOn(firstFilter);
        executeBindingsOn(secondFilter);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
