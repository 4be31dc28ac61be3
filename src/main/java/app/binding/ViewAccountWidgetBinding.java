/*
 * Wires an account widget layout to an AccountWidget and turns taps on six containers into widget
 * actions: choosing a panel, showing or hiding a placeholder, and logging out. The constructor
 * maps 23 views, keeps the root LinearLayout privately, builds six listeners tagged with source
 * ids 1 to 6, and calls invalidateAll, whose bit 2 makes executeBindings attach them.
 * onItemClicked chooses the action by id and calls it on the widget last stored by
 * setAccountWidget or setVariable, read at click time. The dirty flags are guarded by
 * synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.ibard.custom_views.account_widget.AccountWidget;

public class ViewAccountWidgetBinding extends AccountWidgetBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Listed ids get fixed slots 7 to 22. Slots 0 to 6 are not in the table, and slot 0 is the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerIcon,7);
        sViewsWithIds.put(ViewIds.headerBadge,8);
        sViewsWithIds.put(ViewIds.avatarImage,9);
        sViewsWithIds.put(ViewIds.accountTitle,10);
        sViewsWithIds.put(ViewIds.accountSubtitle,11);
        sViewsWithIds.put(ViewIds.accountDetails,12);
        sViewsWithIds.put(ViewIds.topDivider,13);
        sViewsWithIds.put(ViewIds.accountsHeader,14);
        sViewsWithIds.put(ViewIds.storageLayout,15);
        sViewsWithIds.put(ViewIds.storageText,16);
        sViewsWithIds.put(ViewIds.expandIcon,17);
        sViewsWithIds.put(ViewIds.arrowIcon,18);
        sViewsWithIds.put(ViewIds.panelIcon,19);
        sViewsWithIds.put(ViewIds.bottomDivider,20);
        sViewsWithIds.put(ViewIds.accountsLayout,21);
        sViewsWithIds.put(ViewIds.accountsList,22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ViewAccountWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, six LinearLayouts in slots 1 to 6, and the sixteen listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewAccountWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // _views
        this.container.setTag(null);
        this.row1Layout.setTag(null);
        // setRoot
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is held only in this private field and is not among the views passed to the
        // superclass.
        this.mboundView0.setTag(null);
        this.row3Layout.setTag(null);
        this.row4Layout.setTag(null);
        this.section1Layout.setTag(null);
        this.section2Layout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ItemClickListener(this, 5);
        // Here each field number equals its source id: mCallbackN carries id N.
        mCallback3 = new ItemClickListener(this, 3);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback1 = new ItemClickListener(this, 1);
        // Replaces the all-bits-set start value with 2 and schedules the first pass, which
        // attaches the listeners.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setAccountWidget that arrives mid-pass keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // flag 2 is set by invalidateAll()
        if ((dirtyFlags & 2L) != 0) {
            // Wiring: container id 2 selectAdminPanel, row1Layout id 5 showPlaceholder, row3Layout
            // id 1 selectMyIbard, row4Layout id 3 selectPartnerPanel, section1Layout id 6 logout,
            // section2Layout id 4 hidePlaceholder.
            this.container.setOnClickListener(this.mCallback2);
            this.row1Layout.setOnClickListener(this.mCallback5);
            this.row3Layout.setOnClickListener(this.mCallback1);
            this.row4Layout.setOnClickListener(this.mCallback3);
            this.section1Layout.setOnClickListener(this.mCallback6);
            this.section2Layout.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public void setAccountWidget(@Nullable AccountWidget accountWidget) {
        this.accountWidget = accountWidget;
        synchronized(this) {
            // Bit 1 is set, but executeBindings acts only on bit 2. The listeners look the widget
            // up on each click, so no view needs updating.
            mDirtyFlags |= 1L;
        }
        // Notifies the target id, the same id that setVariable accepts for the widget.
        notifyPropertyChanged(BindingVariables.target);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 drops any pending bit 1, which executeBindings does not act on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the target id is accepted. A value that is not an AccountWidget throws
        // ClassCastException, and other ids return false.
        if (BindingVariables.target == variableId) {
            setAccountWidget((com.talronor.ibard.custom_views.account_widget.AccountWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }


    @Override
    public final void onItemClicked(int sourceId, View sourceView) {
        // local copy of the bound widget
        com.talronor.ibard.custom_views.account_widget.AccountWidget accountWidget_ = accountWidget;

        // The widget is read once into accountWidget_, so a concurrent setAccountWidget(null)
        // cannot null it between the check and the call. With no widget a tap does nothing, and an
        // id outside 1 to 6 matches no case.
        switch (sourceId) {
            case 5: {
                if (accountWidget_ != null) {
                    accountWidget_.showPlaceholder();
                }
                break;
            }
            case 3: {
                if (accountWidget_ != null) {
                    accountWidget_.selectPartnerPanel();
                }
                break;
            }
            case 2: {
                if (accountWidget_ != null) {
                    accountWidget_.selectAdminPanel();
                }
                break;
            }
            case 6: {
                if (accountWidget_ != null) {
                    // Example: tapping section1Layout fires mCallback6 with id 6, so this case
                    // runs logout.
                    accountWidget_.logout();
                }
                break;
            }
            case 4: {
                if (accountWidget_ != null) {
                    accountWidget_.hidePlaceholder();
                }
                break;
            }
            case 1: {
                if (accountWidget_ != null) {
                    accountWidget_.selectMyIbard();
                }
                break;
            }
        }
    }
}
