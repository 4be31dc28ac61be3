/*
 * Binds a file preview toolbar so its title shows the name of the file that the
 * FileViewerViewModel currently has selected. The constructor finds the views and schedules a
 * first bind. setViewModel and any change to the selected-file LiveData each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits, subscribes again
 * to the current LiveData and copies the file name into titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.ibard.FileViewerViewModel;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class FileToolbarBinding extends ToolbarFilePreviewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps layout ids to slots in the array that mapBindings returns. Slots 0 and 1, the root
        // and the title, are found through their binding tags instead, which is why their tags are
        // cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarBackIV, 2);
        sViewsWithIds.put(R.id.leftIconBarrier, 3);
        sViewsWithIds.put(R.id.toolbarMoreIV, 4);
    }

    private final FrameLayout mboundView0;
    /**
     * Bit 0x1 means the selected file's value changed, 0x2 means a new view model was set, and 0x4
     * means a full invalidate. The starting all-ones value is replaced by the constructor's call
     * to invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FileToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FileToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; only the selected-file LiveData is tracked, in
        // slot 0.
        super(bindingComponent, root, 1, (Barrier) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 42 is the variable id this binding answers to for the view model. Any other id is
        // reported as not set.
        if (42 == variableId) {
            setViewModel((FileViewerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileViewerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * For field id 0 this marks bit 0x1 and returns true, which tells the framework the bindings
     * must run again.
     */
    private boolean onDataChanged(MutableLiveData ViewModelSelectedFile, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<FileLocalModel> viewModelSelectedFile = null;
        FileViewerViewModel viewModel = this.viewModel;
        String viewModelSelectedFileName = null;
        FileLocalModel viewModelSelectedFileJavaLangObjectNull = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedFile
                    viewModelSelectedFile = viewModel.getSelectedFile();
                }
                // Registering slot 0 on every pass moves the observation to the current LiveData,
                // or drops it when the view model is null. This stops a replaced view model from
                // still driving the title.
                updateLiveDataRegistration(0, viewModelSelectedFile);

                if (viewModelSelectedFile != null) {
                    // read viewModel.selectedFile.getValue()
                    viewModelSelectedFileJavaLangObjectNull = viewModelSelectedFile.getValue();
                }

                if (viewModelSelectedFileJavaLangObjectNull != null) {
                    // read viewModel.selectedFile.getValue().getName()
                    viewModelSelectedFileName = viewModelSelectedFileJavaLangObjectNull.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: if the selected file is named report.pdf, the title becomes report.pdf. If
            // the view model, its LiveData or the current value is null, the title is set with
            // null.
            TextViewBindingAdapter.setText(this.titleText, viewModelSelectedFileName);
        }
    }
}
