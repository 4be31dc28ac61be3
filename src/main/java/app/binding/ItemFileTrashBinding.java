/*
 * Binds a trashed-file card. setFile stores a FileLocalModel, and executeBindings writes its name,
 * modification date text and file icon into the row. Nothing is observed, so the views refresh
 * only when setFile is called again or invalidateAll runs. dirtyFlags, guarded by
 * synchronized(this), records which of those happened.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ResourceIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileViewBindings;

public class ItemFileTrashBinding extends FileLocalItemBinding {

    private final CardView rootView;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cover slots 4 to 7 (check box, barrier, text layout, menu button). Slots 1 to 3, the
     * icon and the two text views, are not listed here and have their tags cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put( ResourceIds.fileItemCheckBox, 4 );
        sViewsWithIds.put( ResourceIds.fileItemBarrier, 5 );
        sViewsWithIds.put( ResourceIds.fileItemTextLayout, 6 );
        sViewsWithIds.put( ResourceIds.fileItemMenuButton, 7 );
    }

    public ItemFileTrashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings( bindingComponent, root, 8, sIncludes, sViewsWithIds ) );
    }

    private ItemFileTrashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (CheckBox) bindings[4], (TextView) bindings[3],
                (LinearLayout) bindings[6], (TextView) bindings[2], (Barrier) bindings[5],
                (ImageButton) bindings[7], (ImageView) bindings[1]
        );

        dirtyFlags = -1L;
        nameText.setTag( null );
        detailText.setTag( null );
        rootView = (CardView) bindings[0];
        rootView.setTag( null );
        icon.setTag( null );
        setRootTag( root );

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag and setFile adds bit 1; executeBindings acts when
            // either is set (mask 3).
            dirtyFlags = 2L;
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
        if (BindingVariables.file == variableId) {
            setFile( (FileLocalModel) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setFile arriving during
            // binding marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String modDateText = null, name = null;
        FileType2 item = null;

        final FileLocalModel file = this.file;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null file, name, date and item all stay null, so both text views and the icon
            // setter receive null.
            if (file != null) {
                item = file.toItem();
                modDateText = file.getModDateText();
                name = file.getName();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText( nameText, name );
            TextViewBindingAdapter.setText( detailText, modDateText );
            FileViewBindings.setFileIcon( icon, item);
        }
    }

    @Override
    public void setFile(FileLocalModel file) {
        this.file = file;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged( BindingVariables.file );
        super.requestRebind();
    }
}
