package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.Barrier;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import android.widget.TextView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout item_offline_file_grid (base ItemOfflineFileGridBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds the file's name.
 */
public class OfflineFileItemBindingImpl extends ItemOfflineFileGridBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.nameText, 1);
        sViewsWithIds.put(ViewIds.barrier, 2);
        sViewsWithIds.put(ViewIds.sizeText, 3);
        sViewsWithIds.put(ViewIds.deleteButton, 4);
        sViewsWithIds.put(ViewIds.dateText, 5);
        sViewsWithIds.put(ViewIds.icon, 6);
        sViewsWithIds.put(ViewIds.downloadButton, 7);
    }

    private OfflineFile mOfflineFile;
    private long mDirtyFlags = -1L;

    public OfflineFileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OfflineFileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (Barrier) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (ImageButton) bindings[7]);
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

    public OfflineFile getOfflineFile() {
        return mOfflineFile;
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
        // The holder writes the status line into nameText, so the file's name goes into dateText.
        if ((dirtyFlags & 0x3L) != 0) {
            dateText.setText(mOfflineFile == null ? null : mOfflineFile.getFileName());
        }
    }
}
