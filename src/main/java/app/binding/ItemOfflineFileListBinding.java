package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import android.widget.TextView;
import android.view.View;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout item_offline_file_list (base OfflineFileBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds no expressions.
 */
public class ItemOfflineFileListBinding extends OfflineFileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.btnShareOffline, 1);
        sViewsWithIds.put(ViewIds.actionLayout, 2);
        sViewsWithIds.put(ViewIds.documentLayout, 3);
        sViewsWithIds.put(ViewIds.fileName, 4);
        sViewsWithIds.put(ViewIds.document, 5);
        sViewsWithIds.put(ViewIds.leftIcon, 6);
        sViewsWithIds.put(ViewIds.offlineCancel, 7);
        sViewsWithIds.put(ViewIds.size, 8);
        sViewsWithIds.put(ViewIds.syncFile, 9);
        sViewsWithIds.put(ViewIds.waitingForStart, 10);
        sViewsWithIds.put(ViewIds.dot, 11);
    }

    private long mDirtyFlags = -1L;

    public ItemOfflineFileListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOfflineFileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (View) bindings[11]);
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
        if (BindingVariables.offlineFile == variableId) {
            setOfflineFile((OfflineFile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOfflineFile(OfflineFile offlineFile) {
        this.mOfflineFile = offlineFile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.offlineFile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
