/*
 * Binds the share-link password panel to a LinkSharingViewModel presenter and a
 * ShareFileLinkPasswordFragment. executeBindings reads the presenter's passwordProtected and
 * selectedFile LiveData and observes them in slots 0 and 1. From those values it sets the switch's
 * checked state, the inner rootLayout's visibility and the descriptionLabel text. A LiveData
 * change returns through onFieldChange as a dirty bit, and the next pass reruns only the sections
 * that bit touches. User input flows the other way: the switch and closeButton listeners end in
 * onItemChecked and onItemClick, which call the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.PositionCheckedListener;
import app.listeners2.PositionClickListener;
import app.sharing2.LinkSharingViewModel;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkPasswordFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class ShareFileLinkPasswordBindingImpl extends SharePasswordBinding implements PositionCheckedListener.CheckedChangeCallback, PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions. mapBindings places them at indexes 5–12 of the 13-slot
     * array, after the root (0) and the four bound views (1–4).
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailIV, 5);
        sViewsWithIds.put(R.id.fileDateTV, 6);
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.passwordLabelTV, 9);
        sViewsWithIds.put(R.id.passwordValueTV, 10);
        sViewsWithIds.put(R.id.bottomBarrier, 11);
        sViewsWithIds.put(R.id.divider3, 12);
    }

    /**
     * Bits: 0x1 passwordProtected changed, 0x2 selectedFile changed, 0x4 fragment set, 0x8
     * presenter set, 0x10 full invalidation. The -1 start value is overwritten with 0x10 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    private final View.OnClickListener mClickListener;

    public ShareFileLinkPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShareFileLinkPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots. The casts follow the superclass parameter
        // order, not index order, so bindings[2] (the switch) comes first.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[12]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[5]
        );
        this.passwordSwitch.setTag(null);
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.descriptionLabel.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCheckedListener = new PositionCheckedListener(this, 1);
        mClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, yet every mask that executeBindings tests includes 0x10. The next
            // pass therefore rereads both LiveData values and reattaches the listeners.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 23 routes to setFragment and 42 to setPresenter; any other id returns false, meaning
        // this layout has no such variable.
        if (23 == variableId) {
            setFragment((ShareFileLinkPasswordFragment) variable);
        } else if (42 == variableId) {
            setPresenter((LinkSharingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(ShareFileLinkPasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x4 is in none of the masks that executeBindings tests, so this rebind changes no
            // view; the listener callbacks read mFragment when an event fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPresenter(LinkSharingViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x8 is in masks 0x19 and 0x1a, so a new presenter makes the next pass reread both
            // LiveData and move both observers onto the new presenter's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that lands mid-pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterSelectedFileName = null;
        FileLocalModel presenterSelectedFileValue = null;
        java.lang.Boolean presenterPasswordProtectedValue = null;
        boolean passwordProtected = false;
        int passwordProtectedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterPasswordProtected = null;
        androidx.lifecycle.LiveData<FileLocalModel> presenterSelectedFile = null;
        LinkSharingViewModel presenter = mPresenter;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (presenter != null) {
                    // read presenter.passwordProtected
                    presenterPasswordProtected = presenter.getPasswordProtected();
                }
                // Observes this LiveData in slot 0, replacing any earlier registration; its
                // changes come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, presenterPasswordProtected);


                // With no presenter or a null value, safeUnbox yields false, so the switch shows
                // unchecked and rootLayout is GONE. A true value gives checked and VISIBLE.
                if (presenterPasswordProtected != null) {
                    // read presenter.passwordProtected.getValue()
                    presenterPasswordProtectedValue = presenterPasswordProtected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.passwordProtected.getValue())
                passwordProtected = androidx.databinding.ViewDataBinding.safeUnbox(presenterPasswordProtectedValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (passwordProtected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.passwordProtected.getValue()) ? View.VISIBLE : View.GONE
                passwordProtectedViewVISIBLEViewGONE = passwordProtected ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (presenter != null) {
                    // read presenter.selectedFile
                    presenterSelectedFile = presenter.getSelectedFile();
                }
                updateLiveDataRegistration(1, presenterSelectedFile);


                if (presenterSelectedFile != null) {
                    // read presenter.selectedFile.getValue()
                    presenterSelectedFileValue = presenterSelectedFile.getValue();
                }


                if (presenterSelectedFileValue != null) {
                    // read presenter.selectedFile.getValue().getName()
                    presenterSelectedFileName = presenterSelectedFileValue.getName();
                }
            }
        }
        // rootLayout is the inner ConstraintLayout at bindings[3], not mRootLayout at bindings[0],
        // so hiding it leaves the root in place.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.passwordSwitch, passwordProtected);
            this.rootLayout.setVisibility(passwordProtectedViewVISIBLEViewGONE);
        }
        // 0x10 comes only from invalidateAll, so the listeners are attached at the first bind and
        // after each invalidation, not on presenter changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // No inverse listener is passed, so toggling the switch does not write into the
            // presenter's LiveData; the new state reaches the fragment only through onItemChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.passwordSwitch, mCheckedListener, null);
            this.closeButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionLabel, presenterSelectedFileName);
        }
    }

    @Override
    public final void onItemChecked(int position, android.widget.CompoundButton view, boolean checked) {
        // localize variables for thread safety
        ShareFileLinkPasswordFragment fragment = mFragment;
        // mFragment is read once into a local, so a concurrent setFragment cannot null it between
        // the check and the call. With no fragment, the toggle is dropped; position and view are
        // ignored.
        if (fragment != null) {
            fragment.onPasswordToggled(checked);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        ShareFileLinkPasswordFragment fragment = mFragment;
        // closeButton's clicks arrive here through mClickListener and call
        // onChangePasswordClicked; with no fragment, the click is dropped.
        if (fragment != null) {
            fragment.onChangePasswordClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds presenter.getPasswordProtected() and slot 1 holds
        // presenter.getSelectedFile(), as registered in executeBindings. A true return asks
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeCheckedData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledData(androidx.lifecycle.MutableLiveData EnabledData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks a bit. Here 0x1 reruns the 0x19 section (switch state and
            // visibility); the slot 1 handler below marks 0x2, which reruns only the 0x1a
            // file-name text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCheckedData(androidx.lifecycle.MutableLiveData CheckedData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
