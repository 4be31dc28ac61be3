/*
 * Binds the "more" menu screen. Views mapped into 20 slots are passed to the base class. A
 * DiscInfoObservable supplies six texts and a progress value, and an Integer LiveData from the
 * fragment switches the loading and error views. Observer slot 1 watches the view model's property
 * changes and slot 0 watches the fragment's LiveData; each notification ORs one bit into
 * mDirtyFlags. executeBindings then copies and clears those bits, calls only the getters whose
 * bits are set and writes only their views. All five click listeners forward to the fragment's
 * onMenuItemClick with the tapped view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.ibard.fragments_v6.more.MenuMoreFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ClickCallback lets each PositionClickListener call onItemClick with its own id.
 */
public class MenuMoreBinding extends MenuMoreFragmentBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 19 are found by id; slots 0 to 13 are tagged views cast in the constructor.
        sViewsWithIds.put(R.id.topBarCL, 14);
        sViewsWithIds.put(R.id.avatarIV, 15);
        sViewsWithIds.put(R.id.storageSpaceLabelTV, 16);
        sViewsWithIds.put(R.id.accouint_info_circle_progressbar_layout, 17);
        sViewsWithIds.put(R.id.account_info_circle_progressbar, 18);
        sViewsWithIds.put(R.id.noNetworkTV, 19);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener notificationClickListener;
    @Nullable
    private final View.OnClickListener settingsClickListener;
    @Nullable
    private final View.OnClickListener refreshClickListener;
    @Nullable
    private final View.OnClickListener logoutClickListener;
    @Nullable
    private final View.OnClickListener storageClickListener;

    public MenuMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover indices 0 to 19, and 19 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MenuMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots: slot 0 for the fragment's activity LiveData and
        // slot 1 for the view model.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[17], (CircularProgressIndicator) bindings[18],
                (TextView) bindings[3], (CircleImageView) bindings[15], (TextView) bindings[6],
                (LinearLayout) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[4],
                (TextView) bindings[19], (LinearLayout) bindings[9], (LinearLayout) bindings[11],
                (TextView) bindings[16], (ProgressBar) bindings[7], (TextView) bindings[8], (TextView) bindings[5],
                (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[14],
                (LinearLayout) bindings[10]);
        // Clearing the tags that mapBindings used to find these views leaves them as ordinary
        // views.
        usernameText.setTag(null);
        copyrightText.setTag(null);
        logoutLayout.setTag(null);
        notificationLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nameText.setTag(null);
        refreshLayout.setTag(null);
        this.settingsLayout.setTag(null);
        progressBar.setTag(null);
        buildDateText.setTag(null);
        transferTextView.setTag(null);
        loadingLayout.setTag(null);
        errorLayout.setTag(null);
        storageLayout.setTag(null);
        setRootTag(root);
        // Each listener carries a source id, and onItemClick switches on these ids.
        notificationClickListener = new PositionClickListener(this, 5);
        settingsClickListener = new PositionClickListener(this, 3);
        refreshClickListener = new PositionClickListener(this, 1);
        logoutClickListener = new PositionClickListener(this, 4);
        storageClickListener = new PositionClickListener(this, 2);
        // invalidateAll sets 0x400, which every mask includes, so the first pass reads every value
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DiscInfoObservable viewModel) {
        // Registers the new observable in slot 1 in place of any earlier one, so its property
        // notifications reach onViewModelChanged; a null argument leaves the slot empty.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is in every view model mask, so a new model makes the next pass re-read all six
            // values.
            mDirtyFlags |= 0x2L;
        }
        // 2 is the view model's variable id, the same id setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable MenuMoreFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // 0x4 is part of the activity mask 0x405, so a new fragment makes the next pass fetch
            // its activity LiveData and re-register slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setActionHandler(@Nullable DiscViewModel actionHandler) {
        // The handler is only stored: no bit is set and no expression in this binding reads it.
        this.mActionHandler = actionHandler;
    }

    // Every view model property marks its own dirty bit.
    private boolean onViewModelChanged(DiscInfoObservable viewModel, int fieldId) {
        // Field id 0 stands for the whole observable, and 0x2 is in every view model mask, so all
        // values are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 33) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 20) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 18) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onActivityLiveDataChanged(MutableLiveData activityLiveData, int fieldId) {
        // LiveData changes arrive with field id 0; bit 0x1 makes the next pass re-run the activity
        // block.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // ############ LISTENERS ##################
    @Override
    public final void onItemClick(int sourceId, View view) {
        // All five ids call the same fragment method, so only the view passed in differs between
        // the menu items.
        switch(sourceId) {
            case 1: {
                // A null fragment drops the click.
                MenuMoreFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.onMenuItemClick(view);
                }
                break;
            }
            case 2: {
                MenuMoreFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.onMenuItemClick(view);
                }
                break;
            }
            case 3: {
                MenuMoreFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.onMenuItemClick(view);
                }
                break;
            }
            case 4: {
                MenuMoreFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.onMenuItemClick(view);
                }
                break;
            }
            case 5: {
                MenuMoreFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.onMenuItemClick(view);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass pending for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MenuMoreFragment fragment = mFragment;
        DiscInfoObservable discState = mViewModel;
        String discStateAppVersion = null;
        // These defaults are what the views get when the view model is null: progress 0 and no app
        // version text.
        int discStateProgressPercent = 0;
        // 0x405 joins the LiveData bit 0x1, the fragment bit 0x4 and the invalidateAll bit 0x400.
        long activityDirtyFlags = dirtyFlags & 0x405L;
        int loadingVisibility;
        int errorVisibility;
        if (activityDirtyFlags != 0L) {
            LiveData fragmentActivityLiveData;
            if (fragment != null) {
                fragmentActivityLiveData = fragment.getActivityLiveData();
            } else {
                fragmentActivityLiveData = null;
            }
            // Slot 0 now observes the fragment's current activity LiveData; a null fragment or
            // null LiveData clears the slot.
            updateLiveDataRegistration(0, fragmentActivityLiveData);
            // safeUnbox turns null into 0, so an unset state hides both the loading view and the
            // error view.
            int activityState = ViewDataBinding.safeUnbox(
                    fragmentActivityLiveData != null ? (Integer) fragmentActivityLiveData.getValue() : null);
            // 2 shows the error view, 1 the loading view
            boolean isError = activityState == 2;
            boolean isLoading = activityState == 1;
            if (activityDirtyFlags != 0L) {
                dirtyFlags |= isError ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x405L) != 0L) {
                dirtyFlags |= isLoading ? 0x4000L : 0x2000L;
            }
            // For example, a state of 1 gives a VISIBLE loading view and a GONE error view, 2
            // gives the reverse, and any other value hides both.
            errorVisibility = isError ? View.VISIBLE : View.GONE;
            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
        } else {
            // These values are never written, because the visibility write below uses the same
            // 0x405 mask.
            loadingVisibility = 0;
            errorVisibility = 0;
        }
        String discStateCopyrightNotice;
        String discStateTransferText;
        String discStateLicenseName;
        String discStateBuildDate;
        // 0x7f2 is the union of the view model bits 0x2 and 0x10 through 0x200 plus 0x400; each
        // getter below runs only when its own bit, 0x2 or 0x400 is set.
        if ((0x7f2L & dirtyFlags) != 0L) {
            discStateCopyrightNotice = (dirtyFlags & 0x482L) != 0L && discState != null
                    ? discState.getCopyrightNotice() : null;
            discStateTransferText = (dirtyFlags & 0x442L) != 0L && discState != null
                    ? discState.getTransferText() : null;
            // For example, a notification for field 18 sets only 0x100, so the pass calls
            // getProgressPercent alone and writes only progressBar.
            if ((dirtyFlags & 0x502L) != 0L && discState != null) {
                discStateProgressPercent = discState.getProgressPercent();
            }
            discStateLicenseName = (dirtyFlags & 0x422L) != 0L && discState != null
                    ? discState.getLicenseName() : null;
            discStateBuildDate = (dirtyFlags & 0x602L) != 0L && discState != null
                    ? discState.getBuildDate() : null;
            if ((dirtyFlags & 0x412L) != 0L && discState != null) {
                discStateAppVersion = discState.getAppVersion();
            }
        } else {
            discStateBuildDate = null;
            discStateCopyrightNotice = null;
            discStateTransferText = null;
            discStateLicenseName = null;
        }

        // usernameText receives getAppVersion(), guarded by the same 0x412 mask that read it.
        if ((0x412L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.usernameText, discStateAppVersion);
        }
        if ((dirtyFlags & 0x482L) != 0L) {
            TextViewBindingAdapter.setText(this.copyrightText, discStateCopyrightNotice);
        }
        // The listeners are final fields, so they are attached only on passes that follow
        // invalidateAll.
        if ((0x400L & dirtyFlags) != 0L) {
            this.logoutLayout.setOnClickListener(logoutClickListener);
            this.notificationLayout.setOnClickListener(notificationClickListener);
            this.refreshLayout.setOnClickListener(refreshClickListener);
            this.settingsLayout.setOnClickListener(settingsClickListener);
            this.storageLayout.setOnClickListener(storageClickListener);
        }
        if ((dirtyFlags & 0x422L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, discStateLicenseName);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            this.progressBar.setProgress(discStateProgressPercent);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.buildDateText, discStateBuildDate);
        }
        if ((dirtyFlags & 0x442L) != 0L) {
            TextViewBindingAdapter.setText(this.transferTextView, discStateTransferText);
        }
        // Both visibilities come from the same state value, so they are written together.
        if ((dirtyFlags & 0x405L) != 0L) {
            this.loadingLayout.setVisibility(loadingVisibility);
            this.errorLayout.setVisibility(errorVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setFragment.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment: the all-ones starting value and any earlier bits are replaced
            // by 0x400, which every mask contains.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the activity LiveData and slot 1 the view model; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onViewModelChanged((DiscInfoObservable) object, fieldId);
        }
        return onActivityLiveDataChanged((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 23 selects the fragment, 2 the view model and 42 the action handler; any other id
        // returns false.
        if (23 == variableId) {
            setFragment((MenuMoreFragment) variable);
            return true;
        }
        if (2 == variableId) {
            setViewModel((DiscInfoObservable) variable);
            return true;
        }
        if (42 == variableId) {
            setActionHandler((DiscViewModel) variable);
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
