/*
 * Concrete binding for a file versioning layout that shows a file's icon and name taken from a
 * FileLocalModel. Setting the model marks a dirty bit and requests a rebind. executeBindings later
 * takes and clears the flags under a lock and, if either of the two low bits is set, writes the
 * model's name to the title view and its toItem() result to the icon view. The private constructor
 * receives the views that mapBindings found in a seven-slot array, and the static id map fixes
 * which slot holds which view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileViewBindings;

public class FileVersioningBinding extends VersioningBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps four view ids to slots 3 to 6 of the array built by mapBindings. Slots 0 to 2 (root,
     * icon and title) are not in this map.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 is set by setFileModel and bit 2 by invalidateAll. Every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.versioningInfoTV, 3);
        viewIdMap.put(R.id.fileVersioningIconLayout, 4);
        viewIdMap.put(R.id.newVersionTV, 5);
        viewIdMap.put(R.id.recyclerView, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // is running then sets fresh bits and leads to another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileLocalModel fileLocalModel = this.fileModel;
        String str = null;
        FileType2 fileType2 = null;
        // Mask 3 covers both bits. After setFileModel j is 1 and 1 & 3 = 1; after invalidateAll j
        // is 2 and 2 & 3 = 2; either way the views update. A null model leaves str and fileType2
        // null, and those nulls are still passed to the setters below.
        if ((j & 3) != 0 && fileLocalModel != null) {
            str = fileLocalModel.getName();
            fileType2 = fileLocalModel.toItem();
        }
        if ((j & 3) != 0) {
            FileViewBindings.setFileIcon(((VersioningBinding) this).iconView, fileType2);
            TextViewBindingAdapter.setText(((VersioningBinding) this).titleView, str);
        }
    }

    @Override // app.databinding.VersioningBinding
    public void setFileModel(@Nullable FileLocalModel fileLocalModel) {
        this.fileModel = fileLocalModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigning 2 replaces any pending bits instead of adding to them. Because 2 lies inside mask
     * 3, the next pass still rebinds both views.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id other than 25 is rejected with false. The value for 25 is cast to FileLocalModel,
        // so an object of another type throws ClassCastException.
        if (25 != i) {
            return false;
        }
        setFileModel((FileLocalModel) obj);
        return true;
    }

    private FileVersioningBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Array slots: 0 root, 1 icon, 2 title, 3 versioningInfoTV, 4 fileVersioningIconLayout as
        // a FrameLayout, 5 newVersionTV, 6 recyclerView. They are reordered here to match the
        // parent constructor's parameters.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (TextView) objArr[2], (FrameLayout) objArr[4], (TextView) objArr[5], (RecyclerView) objArr[6], (TextView) objArr[3]);
        // -1 sets every bit. invalidateAll below then narrows the flags to 2 and schedules the
        // first bind.
        this.dirtyFlags = -1;
        ((VersioningBinding) this).iconView.setTag(null);
        ((VersioningBinding) this).titleView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // The tags of the bound views and the root are cleared after lookup, and setRootTag then
        // tags the root view with this binding.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public FileVersioningBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 is the array size, one slot for each index from 0 to 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includedLayouts, viewIdMap));
    }
}
