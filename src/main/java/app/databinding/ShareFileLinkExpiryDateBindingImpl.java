/*
 * Connects a share-link expiry layout to a ShareFileLinkExpiryDateFragment and a
 * LinkSharingViewModel. The name from the view model's selected file LiveData is shown in
 * expiryStatusText. The expiry date LiveData decides the visibility of rootLayout, the checked
 * state of expirySwitch and the text of expiryValueText. Setters and LiveData callbacks set bits
 * in mDirtyFlags and request a rebind, and executeBindings uses those bits to update only the
 * affected views. Clicks on expirySwitch and clearButton come back through onItemClick and are
 * forwarded to the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners2.PositionClickListener;
import app.sharing2.LinkSharingViewModel;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

@SuppressWarnings("unchecked")
public class ShareFileLinkExpiryDateBindingImpl extends ShareFileLinkExpiryDateBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions map to slots 6 to 12, and the tagged slots 0 to 5 hold the
        // root and the bound views. Slot 12 is the highest, which gives the array size of 13
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailIV, 6);
        sViewsWithIds.put(R.id.fileDateTV, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.expiryDateLabelTV, 10);
        sViewsWithIds.put(R.id.bottomBarrier, 11);
        sViewsWithIds.put(R.id.divider3, 12);
    }

    // dirty flags: 0x1 selectedFile, 0x2 expiryDate, 0x4 fragment, 0x8 viewModel, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    /**
     * Each listener carries a source id, 1 or 2, which onItemClick uses to pick the fragment
     * method to call.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ShareFileLinkExpiryDateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShareFileLinkExpiryDateBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // A local field count of 2 reserves the two LiveData registrations made in
        // executeBindings: id 0 for the selected file and id 1 for the expiry date.
        super(bindingComponent, root, 2, (androidx.constraintlayout.widget.Barrier) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.view.View) bindings[8], (android.view.View) bindings[9],
                (android.view.View) bindings[12], (android.widget.ImageButton) bindings[5], (android.widget.TextView) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[6]
        );
        this.expiryBarrier.setTag(null);
        this.clearButton.setTag(null);
        this.expirySwitch.setTag(null);
        this.expiryValueText.setTag(null);
        this.expiryStatusText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 16L is the 0x10 full-invalidate bit, which is present in every mask in
                // executeBindings, so all views are refreshed.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1L, so a fresh binding reports pending work. It stays pending
            // until executeBindings sets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 23: fragment, 42: viewModel
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((LinkSharingViewModel) variable);
        }
        else {
            // An unrecognised id returns false, so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, because only the click handler uses the
            // fragment, and it reads mFragment at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LinkSharingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of both 0x19 and 0x1a, so a new view model makes executeBindings re-read
            // the file and the expiry date and move the observers to the new LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the selected-file LiveData and id 1 is the expiry LiveData, matching
        // updateLiveDataRegistration. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFile((MutableLiveData<FileLocalModel>) object, fieldId);
            case 1 :
                return onChangeViewModelExpiry((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFile(MutableLiveData<FileLocalModel> ViewModelFile, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData reports, marks the file dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiry(MutableLiveData<String> ViewModelExpiry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset in one locked step, so bits set by a concurrent change are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFileGetValueGetName = null;
        LinkSharingViewModel viewModel = mViewModel;
        java.lang.String viewModelExpiryGetValueJavaLangObjectNullViewModelFileGetValueDash = null;
        java.lang.String viewModelExpiryGetValue = null;
        boolean viewModelExpiryGetValueJavaLangObjectNull = false;
        int viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueBooleanTrueBooleanFalse = false;

        // 0x1b covers file, expiry, viewModel and full invalidate. The inner masks split it into
        // the file path, 0x19, and the expiry path, 0x1a.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.file
                    LiveData<FileLocalModel> viewModelFile = (viewModel != null) ? viewModel.getSelectedFile() : null;


                    updateLiveDataRegistration(0, viewModelFile);


                    // read viewModel.file.getValue()
                    FileLocalModel viewModelFileGetValue1 = (viewModelFile != null) ? viewModelFile.getValue() : null;


                    // With no view model, no LiveData value or a null file, the name stays null
                    // and expiryStatusText is given null text.
                    if (viewModelFileGetValue1 != null) {
                        // read viewModel.file.getValue().getName()
                        viewModelFileGetValueGetName = viewModelFileGetValue1.getName();
                    }
                }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.expiry
                    LiveData<String> viewModelExpiry = (viewModel != null) ? viewModel.getExpiryDate() : null;


                    updateLiveDataRegistration(1, viewModelExpiry);


                    // read viewModel.expiry.getValue()
                    viewModelExpiryGetValue = (viewModelExpiry != null) ? viewModelExpiry.getValue() : null;


                    // read viewModel.expiry.getValue() == null
                    viewModelExpiryGetValueJavaLangObjectNull = (viewModelExpiryGetValue) == (null);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelExpiryGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x140L;
                        }
                        else {
                                dirtyFlags |= 0xa0L;
                        }
                    }
                    // read viewModel.expiry.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueViewGONEViewVISIBLE = ((viewModelExpiryGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.expiry.getValue() != null
                    viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueBooleanTrueBooleanFalse = !(viewModelExpiryGetValueJavaLangObjectNull);
                }
        }
        // This block runs exactly when the 0x1a block above ran, so the null test and the date
        // string it uses are already current.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.expiry.getValue() == null ? "-" : viewModel.expiry.getValue()
                viewModelExpiryGetValueJavaLangObjectNullViewModelFileGetValueDash = ((viewModelExpiryGetValueJavaLangObjectNull) ? ("-") : (viewModelExpiryGetValue));
            }

        // A change that sets only 0x1, a new selected file, skips this block and leaves the expiry
        // views as they were.
        if ((dirtyFlags & 0x1aL) != 0) {
                this.rootLayout.setVisibility(viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueViewGONEViewVISIBLE);
                CompoundButtonBindingAdapter.setChecked(this.expirySwitch, viewModelExpiryGetValueJavaLangObjectNullViewModelExpiryGetValueBooleanTrueBooleanFalse);
                TextViewBindingAdapter.setText(this.expiryValueText, viewModelExpiryGetValueJavaLangObjectNullViewModelFileGetValueDash);
            }
        // The listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clearButton.setOnClickListener(mCallback2);
            this.expirySwitch.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.expiryStatusText, viewModelFileGetValueGetName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment fragment = mFragment;



        // Source id 1 comes from expirySwitch and passes the clicked view to onExpiryClicked. Id 2
        // comes from clearButton and calls onChangeExpiryClicked with no argument. A null fragment
        // or an unknown id makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                if (fragment != null) {


                    fragment.onExpiryClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                if (fragment != null) {


                    fragment.onChangeExpiryClicked();
                }
                break;
            }
        }
    }
}
