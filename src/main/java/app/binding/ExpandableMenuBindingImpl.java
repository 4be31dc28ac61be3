/*
 * Concrete binding for the expandable menu header, filling the icon, progress bar and title fields
 * of FileMenuGenericHeader2Binding. Its single click listener is attached to the icon on a full
 * rebind and forwards taps to the bound ExpandableMenu's onIconClicked. The title and progress bar
 * are located through the static id table and receive no bindings, so only the icon and the menu
 * variable are managed here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.custom_views.bottom_expandable_menu.ExpandableMenu;

public class ExpandableMenuBindingImpl extends FileMenuGenericHeader2Binding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots: the title id to slot 2 and the progress bar id to slot 3.
     * Slot 0 is the root and slot 1 is the tagged icon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ExpandableMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root, the icon, the title and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The identifier is ignored because only one listener exists, and a null menu makes the tap a
     * no-op.
     */
    @Override
    public final void onItemClicked(int identifier, View v) {
        ExpandableMenu menu = this.menu;
        if (menu != null) {
            menu.onIconClicked(v);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a concurrent setMenu is not lost
        // between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // bit 2 is only set by invalidateAll, so the listener is attached on full rebinds
        if ((dirtyFlags & 2L) != 0L) {
            this.icon.setOnClickListener(this.clickListener);
        }

    }

    /**
     * Sets bit 1, which executeBindings does not check. The icon listener already reads the field
     * on every tap, so no reattachment is needed.
     */
    @Override
    public void setMenu(@Nullable ExpandableMenu menu) {
        this.menu = menu;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Uses the expandableMenu variable id, the same id that setVariable accepts.
        this.notifyPropertyChanged(BindingVariables.expandableMenu);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only the expandableMenu id and returns false for any other. A value of another type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        if (BindingVariables.expandableMenu == variableId) {
            setMenu((ExpandableMenu)variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    private ExpandableMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is icon, progress bar, title, so slots 1, 3 and 2 are passed in
        // that order.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ProgressBar)bindings[3], (TextView)bindings[2]);
        // Only the icon and the root are found by binding tag and have it cleared; the title and
        // progress bar, found by id, keep theirs untouched.
        this.icon.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        // Called last so the scheduled full rebind finds clickListener already built.
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(ViewIds.menuTitle, 2);
        sViewsWithIds.put(ViewIds.menuProgressBar, 3);
    }
}
