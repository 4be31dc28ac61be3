/*
 * Binds the share screen layout to a fragment and a view model. It keeps references to the
 * layout's views, shows a can-edit or can-view label from the view model's permission LiveData,
 * and sends three clicks to the fragment. Setters and LiveData changes only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later copies and clears those bits, then
 * updates just the views whose inputs changed. The fragment is read from mFragment when a click
 * arrives, so setting it never changes a view, and after construction every read and write of
 * mDirtyFlags happens under the lock on this.
 */
package app.databinding;

import android.view.View;

public class FragmentShareInServiceBinding extends ShareInServiceBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 5 to 23 are views found by id, while
     * slots 0 to 4 are the tagged views passed below (scroll view, permission layout, permission
     * label, settings text and share button).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.talronor.ibard.R.id.contentLayout, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.emailInput, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.emailHintsCardView, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.recyclerView, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.msgInputLayout, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorTop, 10);
        sViewsWithIds.put(com.talronor.ibard.R.id.usersLabelTV, 11);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatarsBarrier, 12);
        sViewsWithIds.put(com.talronor.ibard.R.id.accessAvatarMainIV, 13);
        sViewsWithIds.put(com.talronor.ibard.R.id.accessAvatarSeparator, 14);
        sViewsWithIds.put(com.talronor.ibard.R.id.accessLinkIV, 15);
        sViewsWithIds.put(com.talronor.ibard.R.id.accessAvatarsLayout, 16);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatar_1, 17);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatar_2, 18);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatar_3, 19);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatar_4, 20);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatar_5, 21);
        sViewsWithIds.put(com.talronor.ibard.R.id.more_avatars_counter, 22);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorBottom, 23);
    }
    // views
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentShareInServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 24 slots, indices 0 to 23, before the private constructor
        // hands the views to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentShareInServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed fields; the only one is local field 0,
        // the permission LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.talronor.v6.fragment.disc.files.share.share_in_service.views.PersonChipEditText) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Tags on the views located by tag are cleared once those views are held in fields.
        this.shareSettingsTV.setTag(null);
        this.shareButton.setTag(null);
        this.permissionLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        mCallback3 = new app.listeners2.PositionClickListener(this, 3);
        mCallback2 = new app.listeners2.PositionClickListener(this, 2);
        // Runs after the field initializer has set every bit of mDirtyFlags and replaces them with
        // the single full-rebind bit 0x8, so the first executeBindings attaches the listeners and
        // sets the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone reaches every branch of
                // executeBindings: it is part of mask 0xd and is tested on its own.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added while a rebind was already
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 42 match the values the two setters pass to notifyPropertyChanged; any other
        // id returns false and nothing is stored.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks bit 0x2, which no branch of executeBindings tests, so a new fragment changes
            // no view and is only used on the next click.
            mDirtyFlags |= 0x2L;
        }
        // binding id of the fragment variable
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xd, so a new view model makes executeBindings fetch its
            // permission LiveData and register it again.
            mDirtyFlags |= 0x4L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; ids other than 0 return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAccessState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccessState(androidx.lifecycle.MutableLiveData AccessState, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String permissionStateTextViewString = null;
        int permissionStateTextViewEDIT = 0;
        boolean permissionStateLevelMightBindDataStateValue = false;
        androidx.lifecycle.LiveData permissionState = null;
        com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel viewModel = mViewModel;
        access.AccessLevel permissionStateValue = null;

        // Mask 0xd covers the permission LiveData (0x1), the view model (0x4) and a full rebind
        // (0x8). For example, a value of EDIT gives R.string.can_edit and any other value gives
        // R.string.can_view, which is turned into text through mboundView2's resources.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.permission
                    permissionState = viewModel.getPermission();
                }
            // Called even when permissionState is null, which drops the observer from any LiveData
            // registered earlier for field 0.
            updateLiveDataRegistration(0, permissionState);


            // With no view model, no LiveData or a null value, the flag stays false and the label
            // falls back to can_view.
            if (permissionState != null) {
                // read viewModel.permission.getValue()
                permissionStateValue = (access.AccessLevel) permissionState.getValue();

                // read viewModel.permission.getValue() == access.AccessLevel.EDIT
                permissionStateLevelMightBindDataStateValue = permissionStateValue == access.AccessLevel.EDIT;
            }


            if((dirtyFlags & 0xdL) != 0) {
                if(permissionStateLevelMightBindDataStateValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.permission.getValue() == access.AccessLevel.EDIT ? R.string.can_edit : R.string.can_view

            permissionStateTextViewEDIT = (permissionStateLevelMightBindDataStateValue) ? (com.talronor.ibard.R.string.can_edit) : (com.talronor.ibard.R.string.can_view);

            // read viewModel.permission.getValue() == access.AccessLevel.EDIT ? R.string.can_edit : R.string.can_view
            permissionStateTextViewString = mboundView2.getResources().getString(permissionStateTextViewEDIT);
        }
        // Only a full rebind attaches the three listeners, since the listener objects are fixed at
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.shareSettingsTV.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback3);
            this.permissionLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so the text is set exactly when it was
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, permissionStateTextViewString);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 opens the permission menu, case 2 goes to share settings and case 3 handles the
        // share button, each through the current fragment.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment fragment = mFragment;



                // mFragment is read when the click arrives; while it is null the click does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.showPermissionMenu()
                    fragment.showPermissionMenu();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment fragment = mFragment;



                // Same null guard as case 1: with no fragment there is no navigation.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.navigateToShareSettings()
                    fragment.navigateToShareSettings();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment fragment = mFragment;



                // With no fragment, a share click is dropped.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.onShareClicked()
                    fragment.onShareClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.permission
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
        flag 4 (0x10L): viewModel.permission.getValue() != access.AccessLevel.EDIT
        flag 5 (0x20L): viewModel.permission.getValue() == access.AccessLevel.EDIT
    flag mapping end*/
}
