package app.databinding;

import actionitem.AlertContainer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.start.BaseStartFragment;
import com.talronor.v6.custom_views.NoNetworkView;

/**
 * Binding for layout fragment_start: slot 0 is the root, slots 1..13 the views of
 * StartFragmentBinding in its constructor order, found by their ids.
 */
public class StartFragmentBindingImpl extends StartFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
                , new String[]{"fragment_start_lastfiles"}
                , new int[]{4}
                , new int[]{R.layout.fragment_start_lastfiles});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertContainer, 1);
        sViewsWithIds.put(R.id.noNetworkView, 2);
        sViewsWithIds.put(R.id.lastFilesHeaderTV, 3);
        sViewsWithIds.put(R.id.discButton, 5);
        sViewsWithIds.put(R.id.diskUsageHeaderTV, 6);
        sViewsWithIds.put(R.id.diskUsageSection, 7);
        sViewsWithIds.put(R.id.sentFilesHeaderTV, 8);
        sViewsWithIds.put(R.id.garmeTraShowAllTV, 9);
        sViewsWithIds.put(R.id.garmeTraSection, 10);
        sViewsWithIds.put(R.id.sentFilesSection, 11);
        sViewsWithIds.put(R.id.backupHeaderTV, 12);
        sViewsWithIds.put(R.id.backupSection, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StartFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        super(bindingComponent, root, 0
                , (AlertContainer) bindings[1]
                , (NoNetworkView) bindings[2]
                , (TextView) bindings[3]
                , (StartLastFilesBinding) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , bindings[7] != null ? DiskUsageSectionBinding.bind((View) bindings[7]) : null
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , bindings[10] != null ? StorageStatsBinding.bind((View) bindings[10]) : null
                , bindings[11] != null ? OfflineFilesBinding2.bind((View) bindings[11]) : null
                , (TextView) bindings[12]
                , bindings[13] != null ? BackupSectionBinding.bind((View) bindings[13]) : null
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.lastFilesSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        lastFilesSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lastFilesSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((BaseStartFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable BaseStartFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lastFilesSection.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(lastFilesSection);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
