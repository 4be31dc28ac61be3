/*
 * Binds the favourite details layout. The constructor maps its views into an array, hands three of
 * them to the base class and prepares a click listener for the icon. Dirty flags record what
 * changed: setBottomMenu sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and
 * clears those flags under the object lock. A click on the icon arrives in onItemClicked, which
 * forwards it to whatever bottom menu is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import app.resources.ResourceIdsG;

import com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu;

public class FavouriteDetailsBinding extends FavouriteDetailsBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slots 0 and 1 are found through binding tags
     * instead, which is why mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 初始化 VIEW_IDS 数组，用于将视图 ID 映射到相应的 ID
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.title_text, 0x02);
        sViewsWithIds.put(ResourceIdsG.favourite_details_progress, 0x03);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;
    /**
     * Listener built around this binding as its callback, with id 1; executeBindings attaches it
     * to the icon.
     */
    private final View.OnClickListener mCallback1;

    public FavouriteDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FavouriteDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[1],
                (ProgressBar) bindings[3],
                (TextView) bindings[2]);
        // Resets the icon's tag to null after mapping; the root layout gets the same treatment
        // below.
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Sets the full-rebind bit and schedules executeBindings, which attaches the click
        // listener on its first run.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the bottomMenu variable is accepted and any other id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (BindingVariables.bottomMenu == variableId) {
            setBottomMenu((FavouriteFileDetailsBottomMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomMenu(FavouriteFileDetailsBottomMenu bottomMenu) {
        this.bottomMenu = bottomMenu;
        synchronized (this) {
            // Bit 0x1 marks the menu as changed, but executeBindings acts only on bit 0x2, so no
            // view is rebound here. Clicks read this.bottomMenu directly and see the new menu at
            // once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.bottomMenu);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setBottomMenu is dropped. Nothing is
            // lost, because bit 0x1 triggers no view update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A setter that runs meanwhile sets
            // new bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setBottomMenu alone the flags are 0x1, and 0x1 & 0x2 is 0, so the
        // listener is not set again; after invalidateAll the flags are 0x2 and it is.
        if ((dirtyFlags & 0x2L) != 0) {
            // 更新视图
            this.iconImage.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // Reads the field once into a local so the null check and the call use the same menu. With
        // no menu set, the click is ignored.
        FavouriteFileDetailsBottomMenu bottomMenu = this.bottomMenu;
        if (bottomMenu != null) {
            bottomMenu.onFavouriteButtonClicked(view);
        }
    }
}
