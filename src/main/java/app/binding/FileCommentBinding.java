/*
 * Binds one FileComment to a comment row. The constructor resolves the layout's views into a slot
 * array and hands them to the CommentItemBinding superclass, and executeBindings copies the
 * comment's user name into authorView and its content into likeView. State moves through
 * mDirtyFlags: setComment sets bit 0x1 and invalidateAll stores 0x2. Each write takes the instance
 * lock, then requestRebind schedules executeBindings, which snapshots and clears the flags before
 * reading the comment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talronor.apiclient2.models.model.FileComment;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.BindingVariables;
import app.resources.ResourceIdsG;

public class FileCommentBinding extends CommentItemBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 0 to 2 are left out of this map,
        // and they are the three views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.resGV4, 3);
        sViewsWithIds.put(ResourceIdsG.resGm5, 4);
        sViewsWithIds.put(ResourceIdsG.resGC1, 5);
        sViewsWithIds.put(ResourceIdsG.resGC5, 6);
        sViewsWithIds.put(ResourceIdsG.resGU0, 7);
        sViewsWithIds.put(ResourceIdsG.resGf1, 8);
        sViewsWithIds.put(ResourceIdsG.resGE1, 9);
        sViewsWithIds.put(ResourceIdsG.resGx1, 10);
        sViewsWithIds.put(ResourceIdsG.resGN0, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    public FileCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indexes 0 to 11, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FileCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by index and passed in the superclass constructor's parameter order.
        // Moving a view to another slot in the map above must be mirrored here.
        super(bindingComponent, root, 0, (TextView) bindings[11], (CircleImageView) bindings[7], (Barrier) bindings[8], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[1], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        // Tags on the views outside sViewsWithIds are cleared once mapBindings has used them.
        this.authorView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.likeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. executeBindings
                // masks with 0x3, so either bit triggers the same rebind.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the comment variable id is accepted; any other id returns false and changes
        // nothing.
        if (BindingVariables.comment == variableId) {
            setComment((FileComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable FileComment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Marks the comment as changed under the same lock that executeBindings uses to read
            // and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setComment that runs after this snapshot-and-clear sets fresh flags and gets its
            // own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String commentCAuthorCStringCName = null;
        String commentCValueCStringCLike = null;
        FileComment comment = this.comment;

        // Example: after setComment alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // strings are read; with flags at 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment leaves both strings null, and null is then passed to both text views.
            if (comment != null) {
                commentCAuthorCStringCName = comment.getUserName();
                commentCValueCStringCLike = comment.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authorView, commentCAuthorCStringCName);
            TextViewBindingAdapter.setText(this.likeView, commentCValueCStringCLike);
        }
    }
}
