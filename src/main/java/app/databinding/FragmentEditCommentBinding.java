/*
 * Binds the comment editor both ways: commentInput shows viewModel.commentText, and commentWatcher
 * writes each edit back into that MutableLiveData. The save button goes through a
 * PositionClickListener with id 1 to onItemClick, which calls the fragment's onSaveClick. Dirty
 * bits are 0x1 for a commentText change, 0x2 for a new fragment, 0x4 for a new view model and 0x8
 * for invalidateAll. executeBindings refreshes the text under mask 0xd. It attaches the watcher
 * and the click listener only on a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.comments.EditCommentViewModel;
import com.talronor.ibard.R;

/**
 * Implements ClickCallback so the save button's PositionClickListener can call back into
 * onItemClick.
 */
public class FragmentEditCommentBinding extends EditCommentBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 9 come from view ids; slots 0 to 2 (root, commentInput, sendButton) are found by
     * their layout tags.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.fileNameTV, 3);
        viewIds.put(R.id.fileVersionTV, 4);
        viewIds.put(R.id.separator, 5);
        viewIds.put(R.id.commentIL, 6);
        viewIds.put(R.id.shadow, 7);
        viewIds.put(R.id.buttonsLL, 8);
        viewIds.put(R.id.cancelBtn, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and attached in executeBindings whenever bit 0x8 is set.
     */
    private final View.OnClickListener saveClickListener;
    // Inverse of viewModel.commentText: writes the edited text back into it
    private androidx.databinding.InverseBindingListener commentWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads the current text and stores it only when both the view model and its commentText
        // exist, so edits made before a view model is set are dropped. setValue fires the LiveData
        // observer, and the rebind that follows reaches the adapter's setText, which leaves the
        // view alone when the text is unchanged.
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.comments.EditCommentViewModel viewModel = mViewModel;
            // viewModel.commentText != null
            boolean viewModelCommentTextJavaLangObjectNull = false;
            // viewModel.commentText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommentText1 = viewModel.getCommentText();

                viewModelCommentTextJavaLangObjectNull = (viewModelCommentText1) != (null);
                if (viewModelCommentTextJavaLangObjectNull) {


                    viewModelCommentText1.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public FragmentEditCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 slots cover indices 0 to 9: three tagged views plus the seven ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private FragmentEditCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the view model's commentText LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.commentInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // The 1 matches the sourceId handled in onItemClick.
        saveClickListener = new app.listeners2.PositionClickListener(this, 1);
        // Sets bit 0x8 so the first pass attaches the text watcher and the save listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xd mask and also the only bit tested for attaching
                // listeners, so it triggers a complete pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 sets the fragment and 42 the view model; any other id returns false without changing
        // state.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((EditCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment Fragment) {
        // Only onItemClick reads mFragment, at click time, so a new fragment takes effect on the
        // next click without any view being rebound.
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(EditCommentViewModel ViewModel) {
        // Bit 0x4 falls inside the 0xd mask, so the next pass reads the new view model's
        // commentText and re-registers the observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; other slots are ignored.
                return onCommentTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCommentTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the text dirty; returning true lets the base class schedule the
            // rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so updates that arrive during the pass
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        EditCommentViewModel viewModel = mViewModel;
        // viewModel != null ? viewModel.commentText : null
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText1 = null;
        // viewModel.commentText != null ? viewModel.commentText.getValue() : null
        java.lang.String viewModelCommentTextGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8. A new fragment alone (0x2) skips this block and leaves the text
        // as it is.
        if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel != null ? viewModel.commentText : null
                viewModelCommentText1 = (viewModel) != (null) ? viewModel.getCommentText() : null;

                // read viewModel.commentText != null ? viewModel.commentText.getValue() : null
                viewModelCommentTextGetValue = (viewModelCommentText1)!=null?viewModelCommentText1.getValue():null;
            // Moves the observer to the current commentText; a null view model or null LiveData
            // drops the observer from slot 0.
            updateLiveDataRegistration(0, viewModelCommentText1);


        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value from a missing view model or LiveData is passed on to the adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, viewModelCommentTextGetValue);
        }
        // Only a full invalidation sets 0x8, so the watcher and the listener are not re-attached
        // on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentWatcher);
            this.sendButton.setOnClickListener(saveClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onSaveClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
