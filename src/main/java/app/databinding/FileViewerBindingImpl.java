/*
 * Binds a file viewer layout to a view model held in the field named fragment. The view model is
 * set through setVariable or setFragment, which marks flag 0x10 and requests a rebind.
 * executeBindings then reads the view model's four LiveData values, registers each under a local
 * field id, and pushes them into the image, title, visibility and button-enabled state. When a
 * registered LiveData changes, onFieldChange sets that field's dirty bit, so the next
 * executeBindings recomputes only the views that depend on it. Every read and write of mDirtyFlags
 * happens under the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FileViewerBindingImpl extends MediaViewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 10 are views found by id; slots 1 to 3 are tagged views and slot 0 is the
        // root, which is why the constructor asks mapBindings for 11 slots.
        sViewsWithIds.put(com.talronor.ibard.R.id.imgViewContainer, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.imgView, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.webView, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.pdfRecyclerView, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.circleProgressBarContainer, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.circle_progressbar, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.fab, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;

    public FileViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FileViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields, one per LiveData registered in executeBindings
        // under ids 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.ortiz.touchview.TouchImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.webkit.WebView) bindings[6]
            );
        // The three views that expressions write to, and the root below, have their binding tags
        // cleared now that they are held in fields.
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so one pass after invalidateAll recomputes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 42 is accepted and routed to setFragment; other ids return false without
        // touching state.
        if (42 == variableId) {
            setFragment((com.talronor.ibard.FileViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.FileViewerViewModel Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x10 marks the view model itself as changed; it is in every read mask, so a new view
            // model re-reads all four LiveData values and moves the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged tells listeners on this binding that the variable changed;
        // requestRebind schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must equal the id passed to updateLiveDataRegistration, since it sets the
        // matching dirty bit: 0 done 0x1, 1 fileInfo 0x2, 2 selectedFile 0x4, 3
        // previewReady 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFragmentSelectedFile((androidx.lifecycle.MutableLiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel>) object, fieldId);
            case 3 :
                return onChangeFragmentPreviewReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this field's dirty bit and returns true; any other fieldId leaves the
     * flags unchanged, and the three handlers below follow the same rule for their own bits.
     */
    private boolean onChangeFragmentIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSelectedFile(androidx.lifecycle.MutableLiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel> FragmentSelectedFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPreviewReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentPreviewReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock in one step means a change arriving during the
            // rest of this method sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsLoading = null;
        androidx.lifecycle.LiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel> fragmentSelectedFile = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentPreviewReady = null;
        boolean fragmentGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentCurrentPage = null;
        com.talronor.v6.fragment.disc.files.model.FileLocalModel fragmentSelectedFileGetValue = null;
        int fragmentGetValueGetValue = 0;
        boolean fragmentPreviewReadyGetValue = false;
        int fragmentPreviewReadyGetValueViewGONEViewVISIBLE = 0;
        java.lang.String fragmentSelectedFileGetValueName = null;
        // The view model is read into a local once, so every branch below sees the same instance
        // even if setFragment runs meanwhile.
        com.talronor.ibard.FileViewerViewModel fragment = this.fragment;

        // 0x3f covers the four LiveData bits, the view model bit and the refresh bit. For example,
        // a change in selectedFile alone leaves dirtyFlags at 0x4: of the four groups only the
        // 0x34 one matches, so only the title text is rewritten and the other locals keep their
        // defaults.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = done 0x1 | view model 0x10 | full refresh 0x20, so a change in another
            // LiveData skips this block.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read fragment.done
                    fragmentIsLoading = (fragment != null) ? fragment.getDone() : null;
                    // Moves the observer for local field 0 onto this LiveData, so its later
                    // changes reach onFieldChange with localFieldId 0; the same pattern follows
                    // for ids 1 to 3.
                    updateLiveDataRegistration(0, fragmentIsLoading);


                    // read fragment.done.getValue()
                    fragmentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsLoading != null ? fragmentIsLoading.getValue() : null);
            }
            // 0x32 = fileInfo | view model | refresh. safeUnbox turns a null icon into 0 before
            // it reaches setImage.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read fragment.fileInfo
                    fragmentCurrentPage = (fragment != null) ? fragment.getFileInfo() : null;
                    updateLiveDataRegistration(1, fragmentCurrentPage);

                    // read fragment.fileInfo.getValue()
                    fragmentGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentCurrentPage != null ? fragmentCurrentPage.getValue() : null);
            }
            // 0x34 = selectedFile | view model | refresh; the title text depends only on these
            // bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read fragment.selectedFile
                    fragmentSelectedFile = (fragment != null) ? fragment.getSelectedFile() : null;
                    updateLiveDataRegistration(2, fragmentSelectedFile);

                    // read fragment.selectedFile.getValue()
                    fragmentSelectedFileGetValue = fragmentSelectedFile != null ? fragmentSelectedFile.getValue() : null;

                    // read fragment.selectedFile.getValue().getName()
                    fragmentSelectedFileGetValueName = (fragmentSelectedFileGetValue != null) ? fragmentSelectedFileGetValue.getName() : null;
            }
            // 0x38 = previewReady | view model | refresh; the result drives the visibility of both
            // the image and the title.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read fragment.previewReady
                    fragmentPreviewReady = (fragment != null) ? fragment.getPreviewReady() : null;
                    updateLiveDataRegistration(3, fragmentPreviewReady);

                    // read fragment.previewReady.getValue()
                    fragmentPreviewReadyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentPreviewReady != null ? fragmentPreviewReady.getValue() : null);
                // The branch bits 0x80 and 0x40 are written only to the local copy, never to
                // mDirtyFlags, so they do not affect hasPendingBindings.
                if((dirtyFlags & 0x38L) != 0) {
                    if(fragmentPreviewReadyGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                        // read fragment.previewReady.getValue() ? View.GONE : View.VISIBLE
                        fragmentPreviewReadyGetValueViewGONEViewVISIBLE = ((fragmentPreviewReadyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // setImage is a static method on the view model class, so it still runs when the view
        // model is null, receiving 0.
        if ((dirtyFlags & 0x32L) != 0) {
                com.talronor.ibard.FileViewerViewModel.setImage(this.imageView, fragmentGetValueGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // previewReady true gives View.GONE for both views; false or null gives View.VISIBLE,
            // so, for example, a null value unboxes to false and the image and title stay shown.
            this.imageView.setVisibility(fragmentPreviewReadyGetValueViewGONEViewVISIBLE);
            this.titleText.setVisibility(fragmentPreviewReadyGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // A null name, from a null selectedFile value or a missing view model, is passed
                // to the text adapter unchanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentSelectedFileGetValueName);
        }
        // Enabled equals the done value; a null value or a missing view model disables the
        // button.
        if ((dirtyFlags & 0x31L) != 0) {
                this.actionButton.setEnabled(fragmentGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.done
        flag 1 (0x2L): fragment.fileInfo
        flag 2 (0x4L): fragment.selectedFile
        flag 3 (0x8L): fragment.previewReady
        flag 4 (0x10L): fragment
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): fragment.previewReady.getValue() is false
        flag 7 (0x80L): fragment.previewReady.getValue() is true
    flag mapping end*/
}
