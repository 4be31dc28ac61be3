/*
 * Binds one recent-file row to a RecentEntry: setViewModel stores the entry, sets a dirty bit and
 * requests a rebind, and executeBindings later copies the entry's title, type, path, formatted
 * date and thumbnail into the row's views. Pending work lives in mDirtyFlags, a bit set guarded by
 * synchronizing on the binding, where 0x1 marks a changed view model and 0x2 a full invalidation.
 * The constructor maps the root's views into an eight-slot array, hands them to the
 * ItemFileActivityBinding base and calls invalidateAll so the first pass binds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FileInfoItemBinding extends ItemFileActivityBinding {
    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for views that have IDs but no expressions: separator goes to slot 6 and dotTV to
     * slot 7, while slots 0 to 5 hold the root and the bound views, which mapBindings finds by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.dotTV, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FileInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the total slot count, covering indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FileInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: the row reads plain getters on RecentEntry, so nothing
        // registers for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags mapBindings used to locate these views, leaving the tag property
        // free on them.
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still makes dirtyFlags & 0x3 non-zero, so the next executeBindings
                // rewrites every view even if no view model was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 25 routes to setViewModel; any other id returns false so the caller
            // knows this layout does not own that variable.
            if (25 == variableId) {
                // A value that is not a RecentEntry throws ClassCastException here.
                setViewModel((app.recent2.RecentEntry) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(app.recent2.RecentEntry ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 25 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setViewModel arriving mid-bind sets fresh bits
        // that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap viewModelGetThumbnail = null;
        java.lang.String viewModelGetType = null;
        java.lang.String viewModelGetTitle = null;
        java.lang.String viewModelGetPath = null;
        java.lang.String viewModelFormatDateAndroidContentContextViewModel = null;
        app.recent2.RecentEntry viewModel = this.viewModel;

        // With a null viewModel all five values stay null and the next block still runs, clearing
        // the four texts and passing a null bitmap; formatDate receives the root view's Context.
        if ((dirtyFlags & 0x3L) != 0
                && viewModel != null) {
                // read viewModel.getThumbnail()
                viewModelGetThumbnail = viewModel.getThumbnail();
                // read viewModel.getTitle()
                viewModelGetTitle = viewModel.getTitle();
                // read viewModel.getType()
                viewModelGetType = viewModel.getType();
                // read viewModel.getPath()
                viewModelGetPath = viewModel.getPath();
                // read viewModel.formatDate(getRoot().getContext())
                viewModelFormatDateAndroidContentContextViewModel = viewModel.formatDate(getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // dateText receives the path, nameText the type and emailText the formatted date, so
            // the field names do not describe what each view shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelGetPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelGetType);
            com.talronor.v6.tools.FileViewBindings.setBitmap(this.avatar, viewModelGetThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelFormatDateAndroidContentContextViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
