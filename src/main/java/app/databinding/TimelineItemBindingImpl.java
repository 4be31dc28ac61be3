/*
 * Binds a timeline row to a FileItem presenter. executeBindings reads the item's name plus four
 * LiveData values (selected, progressText, progress, status), observing the LiveData in slots 0–3.
 * It writes the results to the icon, the progress bar and three labels. A LiveData change arrives
 * through onFieldChange and sets that slot's dirty bit, and the next pass recomputes only the
 * sections whose masks include that bit. setPresenter and invalidateAll set bits present in every
 * mask, which forces a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import filelist.FileItem;

import com.talronor.ibard.R;

public class TimelineItemBindingImpl extends NotificationTimelineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions fill indexes 6–13 of the 14-slot array; index 0 is the
     * root and 1–5 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeTV, 6);
        sViewsWithIds.put(R.id.timelineLayout, 7);
        sViewsWithIds.put(R.id.halfGuideline, 8);
        sViewsWithIds.put(R.id.timelineFull, 9);
        sViewsWithIds.put(R.id.timelineTop, 10);
        sViewsWithIds.put(R.id.timelineBottom, 11);
        sViewsWithIds.put(R.id.timelineDot, 12);
        sViewsWithIds.put(R.id.separator, 13);
    }

    /**
     * Bits: 0x1 selected, 0x2 progressText, 0x4 progress and 0x8 status LiveData changed; 0x10
     * presenter set; 0x20 full invalidation. The -1 start value is overwritten with 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots. The casts follow the superclass parameter
        // order, so indexes appear out of sequence; a swap among same-typed views would compile
        // but bind the wrong view.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[10]
        );
        // Clears the tags that mapBindings used to find the root and the five bound views.
        this.icon.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.timeLabel.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, but every section mask in executeBindings includes it. The next
            // pass therefore recomputes all five values and re-registers the four observers.
            mDirtyFlags = 0x20L;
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
        // 25 routes to setPresenter; any other id returns false, meaning this layout has no such
        // variable.
        if (25 == variableId) {
            setPresenter((FileItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(FileItem Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x10 is also in every section mask. Giving a recycled row a new item rereads
            // everything and moves all four observers onto the new item's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> presenterGetStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterGetProgressText = null;
        int androidXDatabindingViewDataBindingSafeUnboxPresenterGetProgressValue = 0;
        int androidXDatabindingViewDataBindingSafeUnboxIsCloudValueViewINVISIBLEViewVISIBLE = 0;
        java.lang.String presenterGetName = null;
        java.lang.String presenterGetStatusValue = null;
        android.graphics.drawable.Drawable androidXDatabindingViewDataBindingSafeUnboxIsCloudValueAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcCloudAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcDownload = null;
        java.lang.Integer presenterGetProgressValue = null;
        java.lang.String presenterGetProgressTextValue = null;
        java.lang.Boolean presenterGetSelectedAndroidXDatabindingViewDataBindingSafeUnboxPresenterGetSelected = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsCloudValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> presenterGetProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterGetSelected = null;
        FileItem presenter = mPresenter;

        if ((dirtyFlags & 0x3fL) != 0) {
            // name is read directly, not observed, so it refreshes only when setPresenter or
            // invalidateAll runs. If an item's name changes in place, the subtitle keeps the old
            // text until then.
            if ((dirtyFlags & 0x30L) != 0) {

                if (presenter != null) {
                    // read presenter.name
                    presenterGetName = presenter.getName();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (presenter != null) {
                    // read presenter.selected
                    presenterGetSelected = presenter.getSelected();
                }
                // Slot 0 observes selected; its changes come back through onFieldChange case 0 and
                // set 0x1.
                updateLiveDataRegistration(0, presenterGetSelected);


                // safeUnbox turns a null value into false. For example, selected true gives
                // ic_cloud and hides progressBar and timeLabel with INVISIBLE, which keeps their
                // space in the layout. False or null gives ic_download and leaves both VISIBLE.
                if (presenterGetSelected != null) {
                    // read presenter.selected.getValue()
                    presenterGetSelectedAndroidXDatabindingViewDataBindingSafeUnboxPresenterGetSelected = presenterGetSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.selected.getValue())
                androidXDatabindingViewDataBindingSafeUnboxIsCloudValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterGetSelectedAndroidXDatabindingViewDataBindingSafeUnboxPresenterGetSelected);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (androidXDatabindingViewDataBindingSafeUnboxIsCloudValue) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.selected.getValue()) ? View.INVISIBLE : View.VISIBLE
                androidXDatabindingViewDataBindingSafeUnboxIsCloudValueViewINVISIBLEViewVISIBLE = androidXDatabindingViewDataBindingSafeUnboxIsCloudValue ? View.INVISIBLE : View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.selected.getValue()) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_cloud) : androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_download)
                androidXDatabindingViewDataBindingSafeUnboxIsCloudValueAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcCloudAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcDownload = ((androidXDatabindingViewDataBindingSafeUnboxIsCloudValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_cloud)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_download)));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (presenter != null) {
                    // read presenter.progressText
                    presenterGetProgressText = presenter.getProgressText();
                }
                // Slot 1 observes progressText, which feeds timeLabel; a null LiveData or a null
                // value leaves that text null.
                updateLiveDataRegistration(1, presenterGetProgressText);


                if (presenterGetProgressText != null) {
                    // read presenter.progressText.getValue()
                    presenterGetProgressTextValue = presenterGetProgressText.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (presenter != null) {
                    // read presenter.progress
                    presenterGetProgress = presenter.getProgress();
                }
                // Slot 2 observes progress; safeUnbox maps a null value to 0, so the bar is set to
                // 0 instead of failing on unboxing.
                updateLiveDataRegistration(2, presenterGetProgress);


                if (presenterGetProgress != null) {
                    // read presenter.progress.getValue()
                    presenterGetProgressValue = presenterGetProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.progress.getValue())
                androidXDatabindingViewDataBindingSafeUnboxPresenterGetProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterGetProgressValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (presenter != null) {
                    // read presenter.status
                    presenterGetStatus = presenter.getStatus();
                }
                // Slot 3 observes status, which feeds titleLabel.
                updateLiveDataRegistration(3, presenterGetStatus);


                if (presenterGetStatus != null) {
                    // read presenter.status.getValue()
                    presenterGetStatusValue = presenterGetStatus.getValue();
                }
            }
        }
        // The icon and both visibilities are applied in this one block, so progressBar and
        // timeLabel always share the same visibility.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, androidXDatabindingViewDataBindingSafeUnboxIsCloudValueAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcCloudAndroidxAppcompatResourcesGetDrawableIconGetContextRDrawableIcDownload);
            this.progressBar.setVisibility(androidXDatabindingViewDataBindingSafeUnboxIsCloudValueViewINVISIBLEViewVISIBLE);
            this.timeLabel.setVisibility(androidXDatabindingViewDataBindingSafeUnboxIsCloudValueViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, presenterGetStatusValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, presenterGetName);
        }
        // Progress and visibility are separate blocks: a progress change (0x4) updates the bar's
        // value without touching its visibility.
        if ((dirtyFlags & 0x34L) != 0) {

            this.progressBar.setProgress(androidXDatabindingViewDataBindingSafeUnboxPresenterGetProgressValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabel, presenterGetProgressTextValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings: 0 selected, 1 progressText, 2
        // progress, 3 status. A true return asks ViewDataBinding to schedule a rebind; unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeIsCloudData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeTitleData((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeProgressData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsCloudData(androidx.lifecycle.MutableLiveData IsCloudData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks 0x1, rerunning only the 0x31 block that sets the icon and the
            // visibilities.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleData(androidx.lifecycle.LiveData TitleData, int fieldId) {
        switch (fieldId) {
            // Marks 0x2, which reruns only the 0x32 timeLabel text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProgressData(androidx.lifecycle.MutableLiveData ProgressData, int fieldId) {
        switch (fieldId) {
            // Marks 0x4, which reruns only the 0x34 progress value.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData SubtitleData, int fieldId) {
        switch (fieldId) {
            // Marks 0x8, which reruns only the 0x38 titleLabel text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
