/*
 * Binds one offline file row. The constructor maps eleven views from the layout and passes all of
 * them to the inherited fields. setFile stores the file in the inherited mFile field and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2. On the next pass, executeBindings writes the
 * file name into the date text view when either bit is set. It does nothing else with the file.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ResourceIdsG;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.google.android.material.card.MaterialCardView;

public class OfflineFileItemBinding extends FileListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 through 10 come from view IDs. Slots 0 and 1 are found through binding tags, which
     * gives the 11 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 初始化 VIEW_IDS 数组，用于将视图 ID 映射到相应的 ID
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.selectBtn, 0x02);
        sViewsWithIds.put(ResourceIdsG.offlineIcon, 0x03);
        sViewsWithIds.put(ResourceIdsG.lockIcon, 0x04);
        sViewsWithIds.put(ResourceIdsG.borderFileStart, 0x05);
        sViewsWithIds.put(ResourceIdsG.downloadBarrierEnd, 0x06);
        sViewsWithIds.put(ResourceIdsG.file_name, 0x07);
        sViewsWithIds.put(ResourceIdsG.movingBtn, 0x08);
        sViewsWithIds.put(ResourceIdsG.details_btn, 0x09);
        sViewsWithIds.put(ResourceIdsG.share_btn, 0x0a);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the file variable is accepted and other ids return false. A value that is not an
        // OfflineFile throws ClassCastException.
        if (BindingVariables.file == variableId) {
            setFile((OfflineFile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFile(OfflineFile file) {
        // The field is stored before the flag is raised. The view text changes only on the
        // scheduled executeBindings, not here.
        this.mFile = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets listeners registered on this binding learn that the file
        // variable changed.
        notifyPropertyChanged(BindingVariables.file);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, so any pending 0x1 is replaced; the 0x3 mask in executeBindings still
            // refreshes the name.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public OfflineFileItemBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OfflineFileItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, slot 7 goes first and the root card, slot 0, goes sixth.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[7],
                (CheckBox) bindings[5],
                (TextView) bindings[8],
                (LinearLayout) bindings[9],
                (TextView) bindings[1],
                (MaterialCardView) bindings[0],
                (Barrier) bindings[6],
                (ImageButton) bindings[10],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[3]);
        // Resets the tags of date and card to null after mapping; the other views are left as they
        // are.
        this.date.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first executeBindings, so the name is written once even
        // if setFile is never called.
        invalidateAll();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock. A setFile that lands after the flag swap sets bit
        // 0x1 again, so the newer file is shown on the following pass.
        OfflineFile file = this.mFile;
        // 取出文件名；文件为空时为 null
        final String fileName = ((dirtyFlags & 0x3L) != 0) && file != null ? file.getFileName() : null;
        // Example: flags 0x1 or 0x2 both pass the 0x3 mask. Flags of 0 skip the call, so the text
        // keeps its last value.
        if ((dirtyFlags & 0x3L) != 0) {
            // 将 file 的文件名设置到 date 文本视图
            TextViewBindingAdapter.setText(this.date, fileName);
        }
    }
}
