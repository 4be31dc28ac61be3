package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talronor.ibard.R;

/**
 * Binding for layout fragment_search: slot 0 is the root, slots 1..20 the views of
 * SearchFragmentBinding in its constructor order, found by their ids.
 */
public class SearchFragmentBindingImpl extends SearchFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipFirst, 1);
        sViewsWithIds.put(R.id.chipSecond, 2);
        sViewsWithIds.put(R.id.chipThird, 3);
        sViewsWithIds.put(R.id.chipGroup, 4);
        sViewsWithIds.put(R.id.titleOne, 5);
        sViewsWithIds.put(R.id.titleTwo, 6);
        sViewsWithIds.put(R.id.titleThree, 7);
        sViewsWithIds.put(R.id.progressOne, 8);
        sViewsWithIds.put(R.id.listOne, 9);
        sViewsWithIds.put(R.id.textOne, 10);
        sViewsWithIds.put(R.id.textTwo, 11);
        sViewsWithIds.put(R.id.textThree, 12);
        sViewsWithIds.put(R.id.progressTwo, 13);
        sViewsWithIds.put(R.id.listTwo, 14);
        sViewsWithIds.put(R.id.textFour, 15);
        sViewsWithIds.put(R.id.textFive, 16);
        sViewsWithIds.put(R.id.textSix, 17);
        sViewsWithIds.put(R.id.progressThree, 18);
        sViewsWithIds.put(R.id.listThree, 19);
        sViewsWithIds.put(R.id.textSeven, 20);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        super(bindingComponent, root, 0
                , (Chip) bindings[1]
                , (Chip) bindings[2]
                , (Chip) bindings[3]
                , (ChipGroup) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (CircularProgressIndicator) bindings[8]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (CircularProgressIndicator) bindings[13]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (CircularProgressIndicator) bindings[18]
                , (RecyclerView) bindings[19]
                , (TextView) bindings[20]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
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
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
