/*
 * Binds the share-link switch both ways to the menu's checked-state LiveData, which also decides
 * whether the email and date texts show. executeBindings reads the state, registers it in
 * observation slot 0 and pushes it to the switch and both texts. When the user toggles the switch,
 * checkedListener writes the new value into that same LiveData. The change then returns through
 * onFieldChange and onDataChanged, which set bit 0 for another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.BindingVariables;
import app.resources.ResourceIds;

import com.talronor.v6.custom_views.bottom_menu.ShareLinkBottomMenu;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenuShareLinkBinding extends ShareLinkMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids fill slots 4 to 11. Slots 0 to 3 are the root, the switch (1) and two text views (2 and
     * 3), whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private InverseBindingListener checkedListener;
    // bit 0: checked state changed, bit 1: menu changed, bit 2: full rebind
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.shareLinkGuideline, 4);
        sViewsWithIds.put(ResourceIds.shareLinkTitleText, 5);
        sViewsWithIds.put(ResourceIds.shareLinkBarrier, 6);
        sViewsWithIds.put(ResourceIds.shareLinkSeparator, 7);
        sViewsWithIds.put(ResourceIds.shareLinkInfoText, 8);
        sViewsWithIds.put(ResourceIds.shareLinkHintText, 9);
        sViewsWithIds.put(ResourceIds.shareLinkAvatar, 10);
        sViewsWithIds.put(ResourceIds.shareLinkAvatarOverlay, 11);
    }

    public MenuShareLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, MenuShareLinkBinding.sIncludes, MenuShareLinkBinding.sViewsWithIds));
    }

    private MenuShareLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the checked LiveData, and each superclass argument
        // is cast from its slot in that class's parameter order.
        super(bindingComponent, root, 1, ((CircleImageView) bindings[10]), ((View) bindings[11]), ((Barrier) bindings[6]), ((TextView) bindings[8]), ((Guideline) bindings[4]), ((TextView) bindings[2]), ((TextView) bindings[9]), ((TextView) bindings[3]), ((View) bindings[7]), ((TextView) bindings[5]), ((SwitchCompat) bindings[1]));
        // The inverse side of the switch binding copies isChecked into the menu's LiveData. With
        // no menu or no LiveData the change is dropped, and only the switch holds the new state.
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean checked = MenuShareLinkBinding.this.sharingSwitch.isChecked();
                ShareLinkBottomMenu menu = MenuShareLinkBinding.this.menu;
                if (menu != null) {
                    MutableLiveData<Boolean> checkedState = menu.getCheckedState();
                    if (checkedState != null) {
                        checkedState.setValue(checked);
                    }
                }
            }
        };
        this.dirtyFlags = -1;
        this.emailText.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.sharingSwitch.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onDataChanged(MutableLiveData<Boolean> checkedState, int fieldId) {
        if(fieldId != BindingVariables.checked) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShareLinkBottomMenu menu = this.menu;
        int visibility = 0;
        // Mask 7 covers all three bits named above, and any of them refreshes the switch and both
        // texts.
        long menuDirtyFlags = dirtyFlags & 7;
        boolean checked;
        if(menuDirtyFlags != 0) {
            LiveData<Boolean> checkedState;
            if(menu != null) {
                checkedState = menu.getCheckedState();
            }
            else {
                checkedState = null;
            }
            // Registering again on each pass moves the observation to a new menu's LiveData; null,
            // when there is no menu, drops the old registration.
            updateLiveDataRegistration(0, checkedState);
            checked = ViewDataBinding.safeUnbox(checkedState != null ? checkedState.getValue() : null);
            if(menuDirtyFlags != 0) {
                dirtyFlags |= checked ? 16 : 8;
            }

            // 8 is View.GONE and the initial 0 is View.VISIBLE, so checked false gives visibility
            // 8 to both email and date.
            if(!checked) {
                visibility = 8;
            }
        }
        else {
            checked = false;
        }

        if((dirtyFlags & 7) != 0) {
            this.emailText.setVisibility(visibility);
            this.dateText.setVisibility(visibility);
            // setChecked changes the switch only when the value differs, so pushing back the value
            // the listener just stored does not loop.
            CompoundButtonBindingAdapter.setChecked(this.sharingSwitch, checked);
        }

        if((dirtyFlags & 4) != 0) {
            // Only bit 4 attaches the listener, so this runs after invalidateAll and not on each
            // state change. The null first argument installs no plain checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.sharingSwitch, null, this.checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits 0 and 1 are absorbed, since the full
            // rebind covers them.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onDataChanged((MutableLiveData<Boolean>) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public void setMenu(ShareLinkBottomMenu menu) {
        this.menu = menu;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the menu variable is accepted; any other id returns false.
        if(BindingVariables.menu == variableId) {
            this.setMenu(((ShareLinkBottomMenu)variable));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
}
