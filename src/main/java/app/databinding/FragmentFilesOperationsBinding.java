/*
 * Binds a files-operations screen to its fragment with no observed data. Its only work is
 * attaching click listeners to title and actionButton, which forward to the fragment's onBackClick
 * and onConfirmClick. The full rebind scheduled by invalidateAll in the constructor is the only
 * pass that attaches them, and clicks that arrive before a fragment is set are dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;

public class FragmentFilesOperationsBinding extends FilesOperationsBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
    // Slots 3 to 5 are found by id. Slot 0 is the root ConstraintLayout, and slots 1 and 2 are the
    // tagged title and actionButton.
    viewIdMap.put(R.id.recyclerView, 3);
    viewIdMap.put(R.id.bottomLayout, 4);
    viewIdMap.put(R.id.emptyFolderView, 5);
}
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    /**
     * Bits: 0x1 means the fragment was set and 0x2 requests a full rebind. The field starts at -1
     * until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    public FragmentFilesOperationsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
    this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 6, includedLayouts, viewIdMap));
}
    private FragmentFilesOperationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, since no LiveData is registered here; this is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.title.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new app.listeners2.PositionClickListener(this, 1);
        // Ids 1 and 2 here must match the cases in onItemClick.
        secondaryClickListener = new app.listeners2.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this single value covers the whole
                // binding.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (23 == variableId) {
                setFragment((com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 calls onBackClick and id 2 calls onConfirmClick, each with the clicked view. If the
        // fragment is null the click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onConfirmClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so setters running meanwhile set fresh
        // bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // title uses id 1 (onBackClick) and actionButton uses id 2 (onConfirmClick).
            this.title.setOnClickListener(primaryClickListener);
            this.actionButton.setOnClickListener(secondaryClickListener);
        }
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment Fragment) {

        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests 0x1, so this schedules a pass that changes no view.
            // onItemClick sees the new fragment on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

}
