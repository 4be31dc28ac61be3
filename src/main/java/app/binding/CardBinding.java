/*
 * Wraps an already inflated card layout. The constructor maps the root and twelve id-tagged
 * children into a thirteen-slot array, hands twelve of them to CardHeaderBinding's fields and
 * keeps the root CardView itself. No variables are bound. The dirty-flag cycle (invalidateAll
 * marks, requestRebind schedules, executeBindings clears) only tracks whether a rebind is pending
 * and never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class CardBinding extends CardHeaderBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * indices run 1 to 12 and the array needs 13 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(ViewIds.dividerView,1);
        sViewsWithIds.put(ViewIds.typeIcon,2);
        sViewsWithIds.put(ViewIds.avatarImage,3);
        sViewsWithIds.put(ViewIds.selectCheckBox,4);
        sViewsWithIds.put(ViewIds.contentBarrier,5);
        sViewsWithIds.put(ViewIds.timestampText,6);
        sViewsWithIds.put(ViewIds.actionsRow,7);
        sViewsWithIds.put(ViewIds.subtitleText,8);
        sViewsWithIds.put(ViewIds.stateText,9);
        sViewsWithIds.put(ViewIds.cardTitle,10);
        sViewsWithIds.put(ViewIds.tagChipGroup,11);
        sViewsWithIds.put(ViewIds.moreButton,12);
    }
    // views
    @NonNull
    private final CardView card;

    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 here must cover the highest index in sViewsWithIds plus the root slot, so adding
        // a view to the table requires raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // avatarImage sits in slot 3 and goes first as the avatar, while dividerView from slot 1
        // comes second.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (android.widget.ImageView) bindings[2]
        );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the root carried for mapping now that it is stored in a field.
        this.card.setTag(null);
        // Marks the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x1 is the only flag this class uses.
                dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings, because only those two
            // write the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags and hasPendingBindings turns
            // false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
