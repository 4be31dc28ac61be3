/*
 * Binds a share-access layout in two ways. The subtitle shows the name of the file model held in
 * the share view model's LiveData, and two clickable areas open the fragment's share-link
 * settings. Data flows from setShareServiceViewModel into executeBindings, which reads
 * getLocalModel(), registers that LiveData as local field 0 and shows getValue().getName(). When
 * the LiveData changes, onFieldChange routes to onFileDataChanged, which sets bit 0x1 so the next
 * pass rereads the name. Clicks go through two numbered listeners into onItemClick, which reads
 * the fragment at click time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ShareFileAccessBinding extends app.databinding.ShareFileManageAccessBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views at indices 4 to 13 are found by id. Indices 0 to 3 are the root and the three
        // views this binding writes to, whose tags are cleared below.
        sViewsWithIds.put(R.id.thumbnailIV, 4);
        sViewsWithIds.put(R.id.fileDateTV, 5);
        sViewsWithIds.put(R.id.usersLabelTV, 6);
        sViewsWithIds.put(R.id.accessLinkIV, 7);
        sViewsWithIds.put(R.id.accessAvatarsLayout, 8);
        sViewsWithIds.put(R.id.chevronRightIV, 9);
        sViewsWithIds.put(R.id.separatorBottom, 10);
        sViewsWithIds.put(R.id.linkSettingsLabelTV, 11);
        sViewsWithIds.put(R.id.accessLinkSettingsIV, 12);
        sViewsWithIds.put(R.id.chevronRightLinkSettingsIV, 13);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public ShareFileAccessBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 slots are the root plus 13 views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ShareFileAccessBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // The 1 declares one observable local field, the LiveData that executeBindings registers
        // as field 0.
        super(bindingComponent, _root, 1
                , (com.talronor.v6.custom_views.AvatarsCirclesList) _bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) _bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) _bindings[12]
                , (android.widget.ImageView) _bindings[9]
                , (android.widget.ImageView) _bindings[13]
                , (android.widget.TextView) _bindings[5]
                , (android.widget.TextView) _bindings[1]
                , (android.widget.TextView) _bindings[11]
                , (android.widget.LinearLayout) _bindings[3]
                , (android.view.View) _bindings[10]
                , (android.widget.ImageView) _bindings[4]
                , (android.widget.TextView) _bindings[6]
                , (android.widget.LinearLayout) _bindings[2]
        );
        this.subtitleText.setTag(null);
        this.accessContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(_root);
        // listeners
        firstClickListener = new app.listeners2.PositionClickListener(this, 1);
        secondClickListener = new app.listeners2.PositionClickListener(this, 2);
        // Sets flag 0x8, which both the text block and the listener block of executeBindings
        // accept.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 routes to setFragment and id 43 to setShareServiceViewModel; any other id returns
        // false. The casts throw ClassCastException if the value has the wrong type.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.disc.files.share.ShareFileManageAccessFragment) variable);
        }
        else if (43 == variableId) {
            setShareServiceViewModel((com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.disc.files.share.ShareFileManageAccessFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new fragment changes no
            // view; clicks pick it up directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setShareServiceViewModel(com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel ShareServiceViewModel) {
        this.shareServiceViewModel = ShareServiceViewModel;
        synchronized(this) {
            // Bit 0x4 is in the mask 0xd, so a new view model makes the next pass register its
            // LiveData and reread the name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and onFileDataChanged handles its changes.
        switch (localFieldId) {
            case 0 :
                return onFileDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onFileDataChanged(androidx.lifecycle.LiveData ShareServiceViewModelLocalModel, int fieldId) {
        // fieldId 0 signals a change to the LiveData's value. Returning true asks the base class
        // to schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel shareServiceViewModel = this.shareServiceViewModel;
        java.lang.String shareServiceViewModelLocalModelName = null;
        com.talronor.v6.fragment.disc.files.model.FileLocalModel shareServiceViewModelLocalModel = null;
        // Each link in the chain view model, LiveData, value, name starts as null and stays null
        // if the link before it is null. A missing piece therefore leaves the subtitle empty
        // instead of throwing.
        androidx.lifecycle.LiveData shareServiceViewModelLocalModel1 = null;

        // The mask 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new view model or a LiveData change.
        // For example, flags of 0x1 from onFileDataChanged give 0x1 & 0xd = 0x1, so the name is
        // reread; flags of 0x2 from setFragment give 0 here and also fail the 0x8 check, so
        // nothing runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (shareServiceViewModel != null) {
                    // read shareServiceViewModel.localModel
                    shareServiceViewModelLocalModel1 = shareServiceViewModel.getLocalModel();
                }
                // Registering on every such pass keeps field 0 tied to the LiveData of the current
                // view model after the view model is replaced.
                updateLiveDataRegistration(0, shareServiceViewModelLocalModel1);

                if (shareServiceViewModelLocalModel1 != null) {
                    // read shareServiceViewModel.localModel.getValue()
                    shareServiceViewModelLocalModel = (com.talronor.v6.fragment.disc.files.model.FileLocalModel) shareServiceViewModelLocalModel1.getValue();
                }

                if (shareServiceViewModelLocalModel != null) {
                    // read shareServiceViewModel.localModel.getValue().getName()
                    shareServiceViewModelLocalModelName = shareServiceViewModelLocalModel.getName();
                }
        }
        // Uses the same mask as the block above, so the text is written exactly when the name was
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, shareServiceViewModelLocalModelName);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            this.accessContainer.setOnClickListener(secondClickListener);
            this.footerLayout.setOnClickListener(firstClickListener);
        }
    }
    @Override
    public final void onItemClick(int state, android.view.View callbackArg_0) {
        switch (state) {
            // Reached from footerLayout; if no fragment is set, the click is ignored.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openShareLinkSettings();
                }
                break;
            }
            // Reached from accessContainer; likewise it does nothing without a fragment.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openShareLinkSettingsDefault();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareServiceViewModel.localModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): shareServiceViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
