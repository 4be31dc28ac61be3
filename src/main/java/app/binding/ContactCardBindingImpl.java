/*
 * Binds a card layout of eighteen child views, looked up by view id, under a CardView root, and it
 * has no binding variables. The public constructor collects the views into a nineteen-slot array
 * through mapBindings. The private constructor casts each slot and hands it to the
 * ContactListItemBinding constructor, then calls invalidateAll to schedule a first pass.
 * executeBindings only clears the dirty flags, because no expressions are bound. After that first
 * pass, hasPendingBindings reports false until invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import resources.ViewIds;

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactCardBindingImpl extends ContactListItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these ids fill slots 1 to 18 and the array needs 19 entries, matching the size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardBackground, 1);
        sViewsWithIds.put(ViewIds.typeIcon, 2);
        sViewsWithIds.put(ViewIds.selectCheckBox, 3);
        sViewsWithIds.put(ViewIds.headerBarrier, 4);
        sViewsWithIds.put(ViewIds.nameText, 5);
        sViewsWithIds.put(ViewIds.ownerRow, 6);
        sViewsWithIds.put(ViewIds.ownerAvatar, 7);
        sViewsWithIds.put(ViewIds.membersRow, 8);
        sViewsWithIds.put(ViewIds.memberAvatar, 9);
        sViewsWithIds.put(ViewIds.descriptionText, 10);
        sViewsWithIds.put(ViewIds.avatar1, 11);
        sViewsWithIds.put(ViewIds.avatar2, 12);
        sViewsWithIds.put(ViewIds.avatar3, 13);
        sViewsWithIds.put(ViewIds.avatar4, 14);
        sViewsWithIds.put(ViewIds.avatar5, 15);
        sViewsWithIds.put(ViewIds.extraCountText, 16);
        sViewsWithIds.put(ViewIds.tagGroup, 17);
        sViewsWithIds.put(ViewIds.menuButton, 18);
    }

    // views
    @NonNull
    private final CardView mRootCard;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * invalidateAll narrows the flags to 1 and a pass clears them.
     */
    private long mDirtyFlags = -1L;

    public ContactCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ContactCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the ContactListItemBinding constructor's parameter order, not
        // slot order. Each cast assumes the view with that id has the given type; otherwise a
        // ClassCastException is thrown here. For example, slots 11 to 15 (avatar1 to avatar5) fill
        // the first five CircleImageView parameters, and slot 1 (cardBackground) goes in as a
        // plain View.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[11]
                , (CircleImageView) bindings[12]
                , (CircleImageView) bindings[13]
                , (CircleImageView) bindings[14]
                , (CircleImageView) bindings[15]
                , (View) bindings[1]
                , (CheckBox) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (Barrier) bindings[4]
                , (CircleImageView) bindings[9]
                , (TextView) bindings[16]
                , (ImageButton) bindings[18]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (CircleImageView) bindings[7]
                , (ChipGroup) bindings[17]
                , (ImageView) bindings[2]
        );
        // bind views
        this.mRootCard = (CardView) bindings[0];
        // Clears the root card's tag now that the view is held in mRootCard.
        this.mRootCard.setTag(null);
        // set root
        setRootTag(root);
        // Runs last, after every view field is assigned, so the pass it schedules through
        // requestRebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int arg0, @Nullable Object variable) {
        return true;
    }

}
