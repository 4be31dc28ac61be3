/*
 * Concrete binding for a card row of a users-and-groups list. The constructor maps the layout's
 * eight views into slots and passes them to ItemGroupUsersAndGroupsBinding, and after that it
 * binds no data. The dirty flag only records invalidation, and executeBindings merely clears it,
 * so the views' content is set by the code that holds the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIdsG;

public class ItemGroupUsersAndGroupsBindingImpl extends ItemGroupUsersAndGroupsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // No included layouts.
        includes = null;
        // Slots 1 to 7 are found by id. Slot 0, the root card, is absent here and is the view
        // whose tag the constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIdsG.resGU0, 1);
        viewsWithIds.put(ResourceIdsG.resGb4, 2);
        viewsWithIds.put(ResourceIdsG.resGP1, 3);
        viewsWithIds.put(ResourceIdsG.resGq1, 4);
        viewsWithIds.put(ResourceIdsG.resGt2, 5);
        viewsWithIds.put(ResourceIdsG.resGM3, 6);
        viewsWithIds.put(ResourceIdsG.resGV3, 7);
    }

    /**
     * -1L makes hasPendingBindings return true from construction; the constructor's invalidateAll
     * then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ItemGroupUsersAndGroupsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ItemGroupUsersAndGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot index in the superclass constructor's order; bindings[0] becomes cardView,
        // the root MaterialCardView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[5], (CircleImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables: only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
