/*
 * Wires a bottom menu for share details, seven clickable LinearLayouts in a ScrollView, to a
 * BottomSharesForMeDetailsMenu. The constructor maps the views, builds seven click listeners each
 * tagged with a source id, and calls invalidateAll so the next executeBindings attaches them. Taps
 * reach onItemClicked, which forwards the clicked view to the menu last stored by setMenu or
 * setVariable. The menu is read at click time, so swapping it needs no view update. mDirtyFlags,
 * guarded by synchronized(this), records what is pending.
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

import com.talronor.v6.custom_views.bottom_menu.BottomSharesForMeDetailsMenu;

public class SharesForMeDetailsMenuBinding extends BottomSharesForMeDetailsBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left null, so no view id is given a fixed slot and mapBindings fills all eight slots
        // without an id table.
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    public SharesForMeDetailsMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is cast to the ScrollView and slots 1 to 7 to LinearLayouts, in the
        // order the superclass constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SharesForMeDetailsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            );
        // _views
        this.headerLayout.setTag(null);
        this.summaryLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 7);
        // Field numbers do not match source ids. mCallback1 carries id 7, mCallback6 id 1 and
        // mCallback7 id 2.
        mCallback2 = new ItemClickListener(this, 5);
        mCallback3 = new ItemClickListener(this, 6);
        mCallback4 = new ItemClickListener(this, 3);
        mCallback5 = new ItemClickListener(this, 4);
        mCallback6 = new ItemClickListener(this, 1);
        mCallback7 = new ItemClickListener(this, 2);
        // Sets the flags to 2 and schedules the first pass, which attaches the listeners.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setMenu that runs during binding leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // flag 2 is set by invalidateAll()
        if ((dirtyFlags & 2L) != 0) {
            // Example: headerLayout gets mCallback2 with id 5, so a tap there runs case 5.
            // actionLayout gets mCallback6 with id 1.
            this.headerLayout.setOnClickListener(this.mCallback2);
            this.summaryLayout.setOnClickListener(this.mCallback7);
            this.detailsLayout.setOnClickListener(this.mCallback1);
            this.actionLayout.setOnClickListener(this.mCallback6);
            this.infoLayout.setOnClickListener(this.mCallback5);
            this.shareLayout.setOnClickListener(this.mCallback4);
            this.footerLayout.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public void setMenu(@Nullable BottomSharesForMeDetailsMenu menu) {
        this.menu = menu;
        synchronized(this) {
            // Bit 1 records the new menu, but executeBindings checks only bit 2, because the
            // listeners read the field on each click.
            mDirtyFlags |= 1L;
        }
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the target id is accepted. A value of another type throws ClassCastException, and
        // other ids return false.
        if (BindingVariables.target == variableId) {
            setMenu((com.talronor.v6.custom_views.bottom_menu.BottomSharesForMeDetailsMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (zero local fields were passed up), so this never asks for a
        // rebind.
        return false;
    }


    @Override
    public final void onItemClicked(int sourceId, View sourceView) {
        // local copy of the bound menu
        com.talronor.v6.custom_views.bottom_menu.BottomSharesForMeDetailsMenu menu_ = menu;

        // All seven ids send the clicked view to onActionClicked, so the menu distinguishes
        // actions by the view, not the id. Reading the menu once into menu_ keeps a concurrent
        // setMenu(null) from nulling it between the check and the call. With no menu, a tap does
        // nothing.
        switch (sourceId) {
            case 7: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 5: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 6: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 3: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 4: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 1: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
            case 2: {
                if (menu_ != null) {
                    menu_.onActionClicked(sourceView);
                }
                break;
            }
        }
    }
}
