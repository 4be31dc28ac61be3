package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talronor.v6.custom_views.bottom_expandable_menu.ExpandableMenu;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout menu_files_shared_for_me_details_header (base MenuFilesSharedForMeDetailsHeaderBinding), in the shape of the generated bindings: it
 * finds the views by id and hands icon clicks to the expandable menu, as its sibling
 * ExpandableMenuBindingImpl does.
 */
public class MenuFilesSharedForMeDetailsHeaderBindingImpl extends MenuFilesSharedForMeDetailsHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.progressBar, 2);
        sViewsWithIds.put(ViewIds.label, 3);
    }

    private long mDirtyFlags = -1L;

    public MenuFilesSharedForMeDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MenuFilesSharedForMeDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.expandableMenu == variableId) {
            setExpandableMenu((ExpandableMenu) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setExpandableMenu(ExpandableMenu expandableMenu) {
        this.mExpandableMenu = expandableMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.expandableMenu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(view -> {
                ExpandableMenu menu = mExpandableMenu;
                if (menu != null) {
                    menu.onIconClicked(view);
                }
            });
        }
    }
}
