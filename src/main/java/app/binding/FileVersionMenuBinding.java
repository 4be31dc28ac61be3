/*
 * Binds a bottom menu layout with three clickable action rows to a FileVersionBottomMenu. The
 * constructor builds three ItemClickListener callbacks numbered 1 to 3 that route back into
 * onItemClicked. executeBindings attaches them to the rows only when the 0x2 invalidate-all bit is
 * set. The menu is read at click time rather than copied into views, so setMenu only records it,
 * flags bit 0x1 and notifies observers. Clicks that arrive before any menu is set are dropped.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.FileVersionBottomMenu;

public class FileVersionMenuBinding extends FileVersionBinding implements ItemClickListener.ItemClickCallback
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the rows are not looked up by id; they reach slots 1 to 3 of the bindings array
     * through the tags they carry in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    // listeners
    private final View.OnClickListener mCallback0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FileVersionMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three rows at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileVersionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes actionFirst, and slots 1 and 2 become actionSecond and actionThird.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
        );
        this.actionFirst.setTag(null);
        this.actionSecond.setTag(null);
        this.actionThird.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 2);
        mCallback2 = new ItemClickListener(this, 3);
        mCallback0 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means every binding must be redone. The assignment clears 0x1 as well,
                // which loses nothing because executeBindings never reads 0x1.
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the menu variable is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (BindingVariables.menu == variableId) {
            setMenu((FileVersionBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMenu(@Nullable FileVersionBottomMenu Menu) {
        this.menu = Menu;
        synchronized(this) {
            // Bit 0x1 records a menu change, but executeBindings does not act on it since clicks
            // read the field directly.
            dirtyFlags |= 0x1l;
        }
        // Tells registered property-change listeners that the menu variable changed.
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made while views are being
        // updated stay pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are set only after invalidateAll; setMenu alone never reattaches them.
        // Example: a fresh binding has flags 0x2, so the first pass wires actionFirst to callback
        // id 3, actionSecond to id 1 and actionThird to id 2.
        if ((dirtyFlags & 0x2l) != 0) {
            this.actionFirst.setOnClickListener(mCallback2);
            this.actionSecond.setOnClickListener(mCallback0);
            this.actionThird.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClicked(int OnItemClicked, View view) {
        // All three cases forward the clicked view to the same menu method, so the id only tells
        // which callback fired. The menu is read into a local once, so a setMenu call cannot
        // change it between the null check and the call.
        switch(OnItemClicked) {
            case 1: {
                FileVersionBottomMenu currentMenu = menu;
                boolean hasMenu = (currentMenu) != (null);
                if (hasMenu) {
                    currentMenu.onItemClicked(view);
                }
                break;
            }
            case 2: {
                FileVersionBottomMenu currentMenu = menu;
                boolean hasMenu = (currentMenu) != (null);
                if (hasMenu) {
                    currentMenu.onItemClicked(view);
                }
                break;
            }
            case 3: {
                FileVersionBottomMenu currentMenu = menu;
                boolean hasMenu = (currentMenu) != (null);
                if (hasMenu) {
                    currentMenu.onItemClicked(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
