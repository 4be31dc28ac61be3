/*
 * Drives a toolbar from an activity and a user name. The avatar shows a bitmap from the activity's
 * title LiveData, two images show or hide by its progress LiveData, and the label shows the user
 * name. Setting the activity or the user name marks a dirty bit, and a change in either observed
 * LiveData reaches onFieldChange and marks its own bit. executeBindings then reads the activity's
 * LiveData again, re-registers observers in slots 0 and 1, and updates only views whose bits are
 * set. Taps on the avatar and on the label both go to the activity through onItemClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;

public class ToolbarAvatarBinding extends ProgressBinding implements ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 (button, container, progress indicator, image) are found by resource id; slots
     * 0 to 4 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ResourceIdsG.toolbarButton, 5);
        sViewsWithIds.put(app.resources.ResourceIdsG.toolbarContainer, 6);
        sViewsWithIds.put(app.resources.ResourceIdsG.toolbarProgress, 7);
        sViewsWithIds.put(app.resources.ResourceIdsG.toolbarImage, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bit 0x1 means progress LiveData changed, 0x2 title LiveData changed, 0x4 a new user name,
     * 0x8 a new activity and 0x10 a full rebind. The -1L start keeps the binding pending until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ToolbarAvatarBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData objects.
        super(bindingComponent, root, 2
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.imageLeft.setTag(null);
        this.imageCenter.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // 0x10 is part of every mask executeBindings tests, so it refreshes all views and
            // reattaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (app.resources.BindingVariables.userName == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (app.resources.BindingVariables.activity == variableId) {
            // A value that is not of that activity type fails the cast with ClassCastException.
            setActivity((com.talronor.v6.activities.AbstractMainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserName(@Nullable java.lang.String UserName)
    {
        this.userName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.userName);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.talronor.v6.activities.AbstractMainActivity Activity)
    {
        this.activity = Activity;
        synchronized(this) {
            // The activity bit sits in both LiveData masks, so a new activity makes both of its
            // LiveData objects be read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress LiveData and slot 1 the title LiveData, matching the indexes
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressData(androidx.lifecycle.MutableLiveData<java.lang.Integer> progressData, int fieldId) {
        // Only a change reported under the liveData id counts; returning true makes the binding
        // schedule a rebind.
        if (fieldId ==  app.resources.BindingVariables.liveData) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> titleData, int fieldId) {
        if (fieldId ==  app.resources.BindingVariables.liveData) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = this.userName;
        int progressOneVisibility = 0;
        int progressTwoVisibility = 0;
        int progressValue = 0;
        com.talronor.v6.activities.AbstractMainActivity activity = this.activity;
        android.graphics.Bitmap titleDataGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> titleData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activityProgressLiveData = null;
        java.lang.Integer progressLiveDataGetValue = null;

        // 0x1b is any of 0x1, 0x2, 0x8 or 0x10, the bits that can change what the LiveData hold.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 joins the progress bit, the activity bit and the full-rebind bit, but not the
            // title bit.
            if ((dirtyFlags & 0x19L) != 0) {
                if (activity != null) {
                    // read activity.getProgressLiveData()
                    activityProgressLiveData = activity.getProgressLiveData();
                }

                // Registering on every pass makes slot 0 follow the current activity's LiveData;
                // with no activity, null is passed.
                updateLiveDataRegistration(0, activityProgressLiveData);

                if (activityProgressLiveData != null) {
                    // read activity.getProgressLiveData().getValue()
                    progressLiveDataGetValue = activityProgressLiveData.getValue();
                }

                // safeUnbox turns a null value into 0. For example, with no activity or no value
                // yet, progressValue is 0 and both images become GONE; a value of 3 also hides
                // both.
                progressValue = androidx.databinding.ViewDataBinding.safeUnbox(progressLiveDataGetValue);
                // the left image shows for progress state 1, the center image for progress state 2
                progressOneVisibility = ((progressValue == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                progressTwoVisibility = ((progressValue == 2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a covers the title bit, the activity bit and the full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (activity != null) {
                    // read activity.getTitleLiveData()
                    titleData = activity.getTitleLiveData();
                }

                updateLiveDataRegistration(1, titleData);

                if (titleData != null) {
                    // read activity.getTitleLiveData().getValue()
                    titleDataGetValue = titleData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This also runs with a null bitmap when there is no activity or no value yet.
            com.talronor.v6.tools.FileViewBindings.setBitmap(this.avatar, titleDataGetValue);
        }
        // Listeners are attached only on a full rebind; they read the activity field when tapped,
        // so a new activity needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.avatar.setOnClickListener(mCallback1);
            this.label.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.imageLeft.setVisibility(progressOneVisibility);
            this.imageCenter.setVisibility(progressTwoVisibility);
        }
        // 0x14 is the user-name bit or a full rebind; a null name is passed to the label as is.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, userName);
        }
    }

    @Override
    public final void onItemClicked(int id, View view)
    {
        // Both ids call the same activity method with the tapped view; with no activity the tap
        // does nothing.
        switch (id) {
            case 1:
                if (activity != null) {
                    activity.onToolbarAvatarClick(view);
                }
                break;
            case 2:
                if (activity != null) {
                    activity.onToolbarAvatarClick(view);
                }
                break;
        }
    }

}
