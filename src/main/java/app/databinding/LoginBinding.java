/*
 * Binds the login layout to a login fragment so that a click on loginName calls the fragment's
 * hideProgress. The constructor maps seven views, clears the tags on the two bound ones and
 * schedules a first rebind. That pass attaches the single click listener, which looks up the
 * fragment only when clicked. No observable fields are watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class LoginBinding extends LoginFragmentBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 (loginName) and 0 (rootLayout, which is also the root) are not listed here;
        // these are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.loading_panel, 2);
        sViewsWithIds.put(R.id.login_container, 3);
        sViewsWithIds.put(R.id.noServiceContainer, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.textView44, 6);
    }
    private final android.view.View.OnClickListener mCallback2;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Zero observable fields, which is why onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) views[1]
            , (android.widget.ImageView) views[5]
            , (android.view.View) views[2]
            , (android.widget.FrameLayout) views[3]
            , (android.widget.LinearLayout) views[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) views[0]
            , (android.widget.TextView) views[6]
            );
        this.loginName.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.listeners2.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the unnamed flag and the only one executeBindings tests, so each full
                // invalidation attaches the click listener again.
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
        // 23: loginFragment
        if (23 == variableId) {
            setLoginFragment((com.talronor.ibard.fragments_v6.login.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginFragment(com.talronor.ibard.fragments_v6.login.LoginFragment LoginFragment) {
        this.mLoginFragment = LoginFragment;
        synchronized(this) {
            // 0x1 is not tested by executeBindings, so setting the fragment only schedules an
            // empty pass; the click reads mLoginFragment when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instance is reattached on each full pass.
            this.loginName.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // loginFragment
        com.talronor.ibard.fragments_v6.login.LoginFragment loginFragment = mLoginFragment;
        // loginFragment != null
        boolean loginFragmentJavaLangObjectNull = false;



        // Clicks before setLoginFragment, or after it is set to null, do nothing.
        loginFragmentJavaLangObjectNull = (loginFragment) != (null);
        if (loginFragmentJavaLangObjectNull) {


            loginFragment.hideProgress();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
