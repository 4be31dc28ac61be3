/*
 * Shows or hides the second action view according to whether the adapter reports all items
 * selected. setMenu stores the adapter and marks it dirty. executeBindings then reads the
 * adapter's all-selected LiveData, registers it in observation slot 0 so later value changes come
 * back through onFieldChange, and sets the visibility from its value. dirtyFlags links the setter,
 * the change callback and executeBindings, and these update it under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.files.ui.BaseFileAdapter;
import app.menus.SharedFilesAdapter;
import app.resources.BindingVariables;
import app.resources.ResourceIds;

public class ImageActionsBinding extends IconMenuBinding {

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 6 of the seven-entry array that mapBindings fills. The root (slot 0)
     * and second (slot 1) are not listed here, and their tags are cleared once bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put( ResourceIds.imageActionsIcon, 2 );
        sViewsWithIds.put( ResourceIds.imageActionsTitleText, 3 );
        sViewsWithIds.put( ResourceIds.imageActionsContainer, 4 );
        sViewsWithIds.put( ResourceIds.imageActionsSecondaryIcon, 5 );
        sViewsWithIds.put( ResourceIds.imageActionsTertiaryIcon, 6 );
    }

    public ImageActionsBinding(DataBindingComponent bindingComponent, View root ) {
        this(bindingComponent, root, mapBindings( bindingComponent, root, 7, sIncludes, sViewsWithIds ) );
    }

    private ImageActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // The superclass gets the slots in its parameter order: container 4, icon 2, second 1,
        // tertiary icon 6, secondary icon 5, title 3. localFieldCount 1 reserves the slot used for
        // the LiveData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[4],(ImageView) bindings[2],(ImageView) bindings[1],
                (ImageView) bindings[6],(ImageView) bindings[5],(TextView) bindings[3] );
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        second.setTag(null);
        setRootTag( root );

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, setMenu adds 2 and a checked change adds 1; any of the
            // three (mask 7) triggers the visibility update.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the adapter variable is accepted; any other id returns false.
        if (BindingVariables.adapter == variableId) {
            setMenu( (SharedFilesAdapter) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onDataChanged( (MutableLiveData<Boolean>) object, fieldId );
        }
        return false;
    }

    private boolean onDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingVariables.checked) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isAnySelect  = false;
        final BaseFileAdapter adapter = menu;
        LiveData<Boolean> allSelected = null;
        // On any dirty bit the LiveData is fetched again and re-registered, so a new adapter moves
        // the observation to its own LiveData. A null adapter registers null, which drops the old
        // observation.
        if ((dirtyFlags & 7L) != 0L) {
            if (adapter != null) {
                allSelected = adapter.getAllSelectedLiveData();
            }
            updateLiveDataRegistration( 0, allSelected );

            // safeUnbox turns a missing LiveData or a null value into false, so second stays GONE
            // until the adapter reports true.
            isAnySelect = safeUnbox( allSelected != null ? allSelected.getValue() : null );
            if ((dirtyFlags & 7L) != 0L) {
                if (isAnySelect) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.second.setVisibility( isAnySelect ? View.VISIBLE : View.GONE );
        }
    }

    @Override
    public void setMenu(SharedFilesAdapter menu) {
        this.menu = menu;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged( BindingVariables.adapter );
        super.requestRebind();
    }
}
