/*
 * Binds the file comments screen to a comment fragment and a comment view model. The presenter's
 * sortOrder LiveData is watched as local field 0. A change to it reaches onFieldChange, sets flag
 * 0x1 and leads to executeBindings, which pushes the value into the sort menu. The sort menu's own
 * listener writes the user's choice back into the same LiveData, which makes the sort order
 * two-way. A click on firstLayout arrives through onItemClick and calls the fragment's
 * onBackClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu;

public class FragmentFileCommentsBinding extends FileCommentsBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 are not in this table. They hold firstLayout and sortMenu, whose tags the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.showByLabelTV, 4);
        sViewsWithIds.put(R.id.showByValueLayout, 5);
        sViewsWithIds.put(R.id.showByValueTV, 6);
        sViewsWithIds.put(R.id.commentIL, 7);
        sViewsWithIds.put(R.id.commentET, 8);
        sViewsWithIds.put(R.id.cancelBtn, 9);
        sViewsWithIds.put(R.id.addBtn, 10);
        sViewsWithIds.put(R.id.noCommentsTV, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.details_circle_progressbar, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener for firstLayout; the source id it was built with is what onItemClick
     * receives.
     */
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener commentSortListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.sortOrder
            //         is presenter.sortOrder.setValue((app.meta.SortMode) callbackArg_0)
            app.meta.SortMode callbackArg_0 = BottomCommentSortMenu.getSortMode(sortMenu);
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            com.talronor.ibard.fragments_v6.disc.files_details.comments.CommentViewModel presenter = mPresenter;
            // presenter.sortOrder
            androidx.lifecycle.MutableLiveData presenterSortOrder = null;
            // presenter.sortOrder != null
            boolean presenterSortOrderJavaLangObjectNull = false;



            // Because both the presenter and its sortOrder are null-checked, a menu change made
            // before setPresenter, or with a presenter whose sortOrder is null, is dropped without
            // error.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                presenterSortOrder = presenter.getSortOrder();

                presenterSortOrderJavaLangObjectNull = (presenterSortOrder) != (null);
                if (presenterSortOrderJavaLangObjectNull) {




                    // Setting the value also fires this binding's registration on the same
                    // LiveData, so flag 0x1 is raised and the menu is rebound with the value it
                    // just reported.
                    presenterSortOrder.setValue(((app.meta.SortMode) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentFileCommentsBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, the two tagged views and the eleven ids above, indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFileCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 is the count of observable local fields, matching the single sortOrder
        // registration at id 0. Slot 3 is an included layout, so it is wrapped by
        // ErrorRefreshBinding.bind, and null is passed when the layout lacks that view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) views[10]
            , (com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu) views[2]
            , (android.widget.TextView) views[9]
            , (com.google.android.material.textfield.TextInputEditText) views[8]
            , (com.google.android.material.textfield.TextInputLayout) views[7]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) views[13]
            , (views[3] != null) ? app.databinding.ErrorRefreshBinding.bind((android.view.View) views[3]) : null
            , (android.widget.TextView) views[11]
            , (androidx.recyclerview.widget.RecyclerView) views[12]
            , (android.widget.TextView) views[4]
            , (android.widget.LinearLayout) views[1]
            , (android.widget.LinearLayout) views[5]
            , (android.widget.TextView) views[6]
            );
        this.sortMenu.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.firstLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the entry with no variable behind it. It drives the one-time
                // listener setup and is also inside mask 0xd, so the first pass reads the sort
                // order as well.
                mDirtyFlags = 0x8L;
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
        // 23: fragment, 42: presenter
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment) variable);
        }
        else if (42 == variableId) {
            setPresenter((com.talronor.ibard.fragments_v6.disc.files_details.comments.CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 is in neither mask that executeBindings tests, so a new fragment updates no
            // view; onItemClick reads mFragment at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPresenter(com.talronor.ibard.fragments_v6.disc.files_details.comments.CommentViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x4 is inside mask 0xd, so a new presenter makes executeBindings fetch its
            // sortOrder again and move the LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSortLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onSortLiveDataChanged(androidx.lifecycle.MutableLiveData SortLiveData, int fieldId) {
        // Only field id 0 marks the sort order dirty. Any other id returns false and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        app.meta.SortMode sortLiveDataValue = null;

        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive while views are being
            // updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.ibard.fragments_v6.disc.files_details.comments.CommentViewModel presenter = mPresenter;
        // 0xd = 0x1 | 0x4 | 0x8: a sortOrder change, a new presenter, or the first full pass.
        if ((dirtyFlags & 0xdL) != 0) {



                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.sortOrder
                androidx.lifecycle.MutableLiveData PresenterSortOrderSortLiveData = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                PresenterSortOrderSortLiveData = presenter.getSortOrder();
            }


            // When there is no presenter, null is registered, which drops any earlier registration
            // so the old presenter's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, PresenterSortOrderSortLiveData);


            if (PresenterSortOrderSortLiveData != null) {
                // read presenter.sortOrder.getValue()
                sortLiveDataValue = (app.meta.SortMode) PresenterSortOrderSortLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no presenter, no LiveData or no value, null is handed to setSortMode.
            BottomCommentSortMenu.setSortMode(this.sortMenu, sortLiveDataValue);
        }
        // Only invalidateAll sets 0x8, so the inverse listener and the click listener are attached
        // on a full pass and kept until the next one.
        if ((dirtyFlags & 0x8L) != 0) {

            BottomCommentSortMenu.setSortModeListener(this.sortMenu, (androidx.databinding.InverseBindingListener)commentSortListener);
            this.firstLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A click that comes before setFragment, or after the fragment is set to null, does
        // nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onBackClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.sortOrder
        flag 1 (0x2L): fragment
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
