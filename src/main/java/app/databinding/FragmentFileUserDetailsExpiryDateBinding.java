/*
 * Binds an expiry-date section whose close button and expiry switch forward user input to a
 * FileUserDetailsExpiryDateFragment. The constructor builds one click listener and one
 * checked-change listener, and executeBindings attaches both only on a full rebind. The callbacks
 * then read the fragment field at event time. dirtyFlags, guarded by synchronizing on this, holds
 * the fragment bit and the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsExpiryDateFragment;

import app.listeners2.PositionCheckedListener;
import app.listeners2.PositionClickListener;

public class FragmentFileUserDetailsExpiryDateBinding extends FileUserDetailsExpiryDateBinding implements
        PositionClickListener.ClickCallback, PositionCheckedListener.CheckedChangeCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views found by id take bindings indices 3 to 8. The root is index 0 and the two tagged
        // views fill 1 and 2, giving the 9 slots passed to mapBindings.
        viewIds.put(R.id.divider2, 3);
        viewIds.put(R.id.changeExpiryDateLayout, 4);
        viewIds.put(R.id.expiryDateLabelTV, 5);
        viewIds.put(R.id.expiryDateValueTV, 6);
        viewIds.put(R.id.bottomBarrier, 7);
        viewIds.put(R.id.divider3, 8);
    }

    private final ConstraintLayout rootLayout9;
    private final View.OnClickListener changeExpiryDateClickListener;
    private final CompoundButton.OnCheckedChangeListener expiryDateCheckedListener;
    // Bit 0x1: fragment, 0x2: full rebind
    private long dirtyFlags = -1L;

    public FragmentFileUserDetailsExpiryDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includedLayouts, viewIds));
    }

    private FragmentFileUserDetailsExpiryDateBinding(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[7],
                (ConstraintLayout) bindings[4], (View) bindings[3], (View) bindings[8],
                (ImageButton) bindings[2], (TextView) bindings[5],
                (SwitchCompat) bindings[1], (TextView) bindings[6]);
        // Only the two views that receive listeners are matched by tag here, so only they and the
        // root have their tags cleared.
        this.closeButton.setTag(null);
        this.expirySwitch.setTag(null);
        this.rootLayout9 = (ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        setRootTag(root);
        // The position numbers are not read by the callbacks below, each of which serves a single
        // listener.
        this.changeExpiryDateClickListener = new PositionClickListener(this, 2);
        this.expiryDateCheckedListener = new PositionCheckedListener(this, 1);
        invalidateAll();
    }

    /**
     * Any click, whatever its position, opens the date picker, and closeButton is the only view
     * wired to this listener. Nothing happens while no fragment is set.
     */
    @Override
    public final void onItemClick(int progress, View clickedView) {
        FileUserDetailsExpiryDateFragment detailsExpiryDateFragment = this.fragment;
        if (detailsExpiryDateFragment != null) {
            detailsExpiryDateFragment.openDatePicker();
        }
    }

    /**
     * Passes the switch's new checked state to onExpiryToggled and ignores the position. The
     * fragment is read into a local once, so the null check and the call see the same reference.
     */
    @Override
    public final void onItemChecked(int progress, CompoundButton buttonView, boolean isChecked) {
        FileUserDetailsExpiryDateFragment detailsExpiryDateFragment = this.fragment;
        if (detailsExpiryDateFragment != null) {
            detailsExpiryDateFragment.onExpiryToggled(isChecked);
        }
    }

    /**
     * Stores the fragment for the callbacks, sets bit 0x1, announces variable id 23 and requests a
     * rebind. Because executeBindings only checks bit 0x2, no view changes as a result.
     */
    @Override
    public void setFragment(FileUserDetailsExpiryDateFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2, the only bit that executeBindings acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((FileUserDetailsExpiryDateFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(this.changeExpiryDateClickListener);
            // With a null inverse-binding listener, the adapter attaches only the checked-change
            // listener, so no two-way update of the switch state is set up.
            CompoundButtonBindingAdapter.setListeners(this.expirySwitch, this.expiryDateCheckedListener, null);
        }
    }
}
