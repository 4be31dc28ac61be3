/*
 * Binds the app review form. It keeps the submit button enabled in step with the fragment's
 * canSubmit LiveData and routes submit clicks to the fragment. Setting the fragment raises dirty
 * bit 0x2, a canSubmit change raises 0x1 through onFieldChange, and invalidateAll raises 0x4.
 * executeBindings reads the flags once, clears them under the lock, re-registers the LiveData
 * observer and applies the button state. The click listener is attached only on a full
 * invalidation, and the fragment is looked up at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.PositionClickListener;

@SuppressWarnings("unchecked")
public class FragmentAppReviewBinding extends AppReviewBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talronor.ibard.R.id.textInputLayout, 2);
        sViewsWithIds.put(com.talronor.ibard.R.id.mailET, 3);
        sViewsWithIds.put(com.talronor.ibard.R.id.textInputLayout2, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.comentET, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.commentCounter, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.shadow, 7);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAppReviewBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAppReviewBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which is used for fragment.canSubmit.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // These two views carry bindings, so their lookup tags are cleared; the scroll view is
        // also the root at index 0.
        this.submitButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.AppReviewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.AppReviewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs the bit so that a pending invalidation or LiveData change is kept alongside the
            // new fragment bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentCanSubmit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentCanSubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentCanSubmit, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true tells the base class
        // to schedule a rebind.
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
        synchronized(this) {
            // The flags are copied and cleared while locked, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.ibard.fragments_v6.AppReviewFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentCanSubmit = null;
        boolean fragmentCanSubmitGetValueBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.canSubmit
                    fragmentCanSubmit = fragment.getCanSubmit();
                }
                // Registering null when there is no fragment drops any observer left on a previous
                // fragment's LiveData.
                updateLiveDataRegistration(0, fragmentCanSubmit);


                // read fragment.canSubmit.getValue()
                fragmentCanSubmitGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((fragmentCanSubmit != null) ? fragmentCanSubmit.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.submitButton.setEnabled(fragmentCanSubmitGetValueBoolean);
        }
        // Only the 0x4 bit from invalidateAll attaches the listener, since the listener object
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        com.talronor.ibard.fragments_v6.AppReviewFragment fragment = mFragment;



        // A click that arrives while no fragment is set is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.openNextStep();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
