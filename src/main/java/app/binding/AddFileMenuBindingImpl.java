/*
 * Concrete binding for the add-file menu: each of the five option frames gets its own click
 * listener, and clicks are forwarded to the bound AddFileBottomMenu. The private constructor maps
 * six views, clears their binding tags, builds one ItemClickListener per option with its own id,
 * and finally calls invalidateAll. That call marks a full rebind, and executeBindings then
 * attaches the listeners. Setting the menu only records a dirty bit and requests a rebind, because
 * onItemClicked reads the menu field at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.AddFileBottomMenu;

public class AddFileMenuBindingImpl extends AddFileMenuBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener cameraListener;
    private final View.OnClickListener scanListener;
    private final View.OnClickListener galleryListener;
    private final View.OnClickListener folderListener;
    private final View.OnClickListener fileListener;
    @NonNull
    private final GridLayout rootLayout;
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 2. Bit 1
     * marks a changed menu and bit 2 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public AddFileMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root grid and 1 to 5 are the option frames. With no id table,
        // every view is located by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Every id from 1 to 5 calls the same onTypeClicked with the clicked view, so the menu can
     * only tell options apart by the view, not by the id. Any other id does nothing, and a null
     * menu, as before setMenu, turns the click into a no-op.
     */
    @Override
    public final void onItemClicked(int identifier, View v) {
        AddFileBottomMenu menu;
        switch(identifier) {
            case 1:
                menu = this.menu;
                if (menu != null) {
                    menu.onTypeClicked(v);
                }
                break;
            case 2:
                menu = this.menu;
                if (menu != null) {
                    menu.onTypeClicked(v);
                }
                break;
            case 3:
                menu = this.menu;
                if (menu != null) {
                    menu.onTypeClicked(v);
                }
                break;
            case 4:
                menu = this.menu;
                if (menu != null) {
                    menu.onTypeClicked(v);
                }
                break;
            case 5:
                menu = this.menu;
                if (menu != null) {
                    menu.onTypeClicked(v);
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setMenu call racing this pass
        // marks a fresh pending change instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // bit 2 is only set by invalidateAll, so the listeners are attached on full rebinds
        if ((dirtyFlags & 2L) != 0L) {
            this.firstOption.setOnClickListener(this.galleryListener);
            this.secondOption.setOnClickListener(this.cameraListener);
            this.thirdOption.setOnClickListener(this.folderListener);
            this.fourthOption.setOnClickListener(this.fileListener);
            this.fifthOption.setOnClickListener(this.scanListener);
        }

    }

    /**
     * Sets only bit 1, which executeBindings does not test, so no listener is reattached. The new
     * menu still takes effect because each click reads the field directly.
     */
    @Override
    public void setMenu(@Nullable AddFileBottomMenu menu) {
        this.menu = menu;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Observers of the menu variable are told it changed before the rebind is scheduled.
        this.notifyPropertyChanged(BindingVariables.menu);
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
            // Assigns rather than ORs, so any pending menu bit is dropped. That loses nothing,
            // because bit 2 alone drives the listener wiring.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true only for the menu variable id; any other id returns false and changes nothing.
     * A value that is not an AddFileBottomMenu fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        if (BindingVariables.menu == variableId) {
            setMenu((AddFileBottomMenu)variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    private AddFileMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: firstOption is slot 2, secondOption 4, thirdOption
        // 3, fourthOption 1 and fifthOption 5. Each listener built below carries an id equal to
        // the slot of the frame it is attached to. For example, fourthOption at slot 1 gets
        // fileListener with id 1.
        super(bindingComponent, root, 0, (FrameLayout)bindings[2], (FrameLayout)bindings[4], (FrameLayout)bindings[3], (FrameLayout)bindings[1], (FrameLayout)bindings[5]);
        // Clears the tags that mapBindings used to locate the option frames.
        this.firstOption.setTag((Object)null);
        this.secondOption.setTag((Object)null);
        this.thirdOption.setTag((Object)null);
        this.fourthOption.setTag((Object)null);
        this.fifthOption.setTag((Object)null);
        this.rootLayout = (GridLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root so it can be looked up from the view.
        this.setRootTag(root);
        this.cameraListener = new ItemClickListener(this, 4);
        this.scanListener = new ItemClickListener(this, 5);
        this.galleryListener = new ItemClickListener(this, 2);
        this.folderListener = new ItemClickListener(this, 3);
        this.fileListener = new ItemClickListener(this, 1);
        // Must come after the listeners are built, since the rebind it schedules attaches them to
        // the frames.
        this.invalidateAll();
    }
}
