/*
 * Keeps the file list's circular progress indicator visible only while a LiveDataProvider's
 * boolean LiveData is false, and hides it when no provider is set or the value is true.
 * setViewModel stores the provider in the listAdapter field, sets dirty bit 0x2 and requests a
 * rebind. A change to the observed LiveData arrives through onFieldChange and sets bit 0x1.
 * invalidateAll sets bit 0x4. executeBindings takes and clears these bits under the lock, re-reads
 * the LiveData, moves the observer to it and sets the indicator's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.files.browser.LiveDataProvider;
import com.talronor.ibard.R;

public class FileListBinding extends ProgressRecyclerBinding {

    /**
     * No included layouts; every view in the layout belongs to this binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1 (root and progress indicator)
     * are found through their layout tags instead.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.recyclerView, 2);
        viewIds.put(R.id.fetchErrorView, 3);
        viewIds.put(R.id.emptyFolderView, 4);
        viewIds.put(R.id.linearLayout4, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 6-slot array, indices 0 to 5, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private FileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the
        // provider's LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the layout tag that mapBindings used to find this view.
        this.progressIndicator.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings pass to run even before any provider is set, so the
        // indicator starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x4 alone already falls inside the 0x7 mask that
                // drives every step of executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the only variable id this layout accepts; any other id leaves state untouched and
        // reports false.
        if (32 == variableId) {
            setViewModel((LiveDataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LiveDataProvider ViewModel) {
        // The provider is held in listAdapter; executeBindings reads it back from that field.
        this.listAdapter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property listeners first; requestRebind then schedules executeBindings instead
        // of running it immediately.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other slot is ignored.
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData<Boolean> loaded, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty; returning true lets the base class schedule
            // the rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets new bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsNull = false;
        boolean hideProgress = false;
        LiveDataProvider viewModel = listAdapter;
        boolean getLD = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoaded = null;
        boolean viewModelLoadedValue = false;
        int progressVisibility = 0;

        // 0x7 covers all three sources: LiveData change, new provider and full invalidate. The
        // 0x20 and 0x40 bits added here exist only in the local copy and record which branch
        // applies.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelIsNull = (viewModel) == (null);
            if (viewModelIsNull) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }

        // 0x20 is set only for a non-null provider, so with no provider the old LiveData stays
        // registered and no value is read.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLiveData()
                    viewModelLoaded = viewModel.getLiveData();
                }
            // Re-registering on every pass moves the observer to whatever LiveData the provider
            // returns now; a null result drops the observer from slot 0.
            updateLiveDataRegistration(0, viewModelLoaded);


            if (viewModelLoaded != null) {
                // read viewModel.getLiveData().getValue(), a missing value counts as false
                viewModelLoadedValue = ViewDataBinding.safeUnbox(viewModelLoaded.getValue());
            }
        }
        // Worked case: no provider gives hideProgress true and GONE; a provider whose value is
        // false or unset gives VISIBLE; a value of true gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel == null ? true : viewModel.getLiveData().getValue()
                getLD = viewModelIsNull ? true : viewModelLoadedValue;
                hideProgress = getLD;
            if((dirtyFlags & 0x7L) != 0) {
                if(hideProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel == null ? true : viewModel.getLiveData().getValue()) ? View.GONE : View.VISIBLE
                progressVisibility = ((hideProgress) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied whenever any source bit is set, even if the computed visibility is
            // unchanged.
            this.progressIndicator.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
