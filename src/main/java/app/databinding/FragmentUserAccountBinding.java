/*
 * Binds the user account details screen, showing a user's email and whether that user is an admin.
 * Twenty-seven child views go to the UserAccountDetailsBinding superclass, but only nameLabel and
 * valueTwoText receive values. setUser raises dirty bit 0x2 and invalidateAll raises 0x4.
 * executeBindings acts when either bit is present: it reads the user's isAdmin and email and
 * writes both text views. The fragment variable is only stored and takes no part in binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class FragmentUserAccountBinding extends UserAccountDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to indexes 3 to 27. Indexes 1 and 2 are the bound text views, which mapBindings
        // finds by their binding tags rather than by id, and index 0 is the root FrameLayout, for
        // an array of 28.
        sViewsWithIds.put(com.talronor.ibard.R.id.textView1, 3);
        sViewsWithIds.put(com.talronor.ibard.R.id.avatarImg, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrier1, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.userRoleLabel, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrier2, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.emailLabel, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrier3, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.separator1, 10);
        sViewsWithIds.put(com.talronor.ibard.R.id.occupiedSpaceLabel, 11);
        sViewsWithIds.put(com.talronor.ibard.R.id.occupiedSpace, 12);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrierOS, 13);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorFS, 14);
        sViewsWithIds.put(com.talronor.ibard.R.id.freeSpaceLabel, 15);
        sViewsWithIds.put(com.talronor.ibard.R.id.freeSpace, 16);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrierFS, 17);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorSharing, 18);
        sViewsWithIds.put(com.talronor.ibard.R.id.accountCanShareByLinkLabel, 19);
        sViewsWithIds.put(com.talronor.ibard.R.id.accountCanShareByLink, 20);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrierSharing, 21);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorACD, 22);
        sViewsWithIds.put(com.talronor.ibard.R.id.accountCreationDateLabel, 23);
        sViewsWithIds.put(com.talronor.ibard.R.id.accountCreationDate, 24);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorACDBottom, 25);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrierACD, 26);
        sViewsWithIds.put(com.talronor.ibard.R.id.details_circle_progressbar, 27);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentUserAccountBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentUserAccountBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: user fields are read as plain getters, so later changes inside the
        // same AccountUser object do not refresh the screen until setUser or invalidateAll runs
        // again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the lookup tags on the three views that carry bindings, then tags the root with
        // this binding.
        this.nameLabel.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueTwoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single invalidation bit, which the
                // 0x6 mask in executeBindings matches.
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
        // Id 23 goes to setFragment and id 4 goes to setUser; any other id reports false.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UserAccountDetailsFragment) variable);
        }
        else if (4 == variableId) {
            setUser((com.talronor.apiclient2.models.model.admin.AccountUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.talronor.apiclient2.models.model.admin.AccountUser User) {
        this.mUser = User;
        synchronized(this) {
            // ORed so that a pending invalidation is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UserAccountDetailsFragment Fragment) {
        // Stored without a dirty bit or rebind request, so assigning the fragment alone changes no
        // view.
        this.mFragment = Fragment;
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
            // Copied and cleared under the lock, so changes made during this pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean userIsAdmin = null;
        java.lang.String userEmail = null;
        com.talronor.apiclient2.models.model.admin.AccountUser user = mUser;
        java.lang.String userIsAdminViewTwoViewTwoStringViewTwoString = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null user both reads stay null, so the email label receives null and the
                // role text falls back to the non-admin string.
                if (user != null) {
                    // read user.isAdmin
                    userIsAdmin = user.getIsAdmin();
                    // read user.email
                    userEmail = user.getEmail();
                }


                // read safeUnbox(user.isAdmin)
                boolean userIsAdminJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(userIsAdmin);
                if((dirtyFlags & 0x6L) != 0) {
                    if(userIsAdminJavaLangBooleanFalse) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // The strings are read through valueTwoText's resources, so they follow that
                // view's context and locale configuration.
                userIsAdminViewTwoViewTwoStringViewTwoString = ((userIsAdminJavaLangBooleanFalse) ? (valueTwoText.getResources().getString(com.talronor.ibard.R.string.admin)) : (valueTwoText.getResources().getString(com.talronor.ibard.R.string.user)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts are written together under the same 0x6 check, so either setUser or
            // invalidateAll refreshes the email and the role at once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTwoText, userIsAdminViewTwoViewTwoStringViewTwoString);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
