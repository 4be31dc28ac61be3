/*
 * Keeps the account settings views in step with two sources: a DiscInfoObservable whose five
 * string getters fill five text views, and a DiscViewModel whose completed LiveData switches
 * between hostsProgressIndicator and the other views. Setters and change callbacks only OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, then touches only the views whose mask overlaps them. Bit 0x200 means a full rebind and
 * sits in every mask. Local field 0 is the LiveData registration and local field 1 the
 * observable's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.ibard.fragments_v6.settings.AccountSettingsFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class AccountSettingsFragmentBindingImpl extends AccountSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five ids carry no binding expressions; mapBindings looks them up by id and puts
        // them at slots 15 to 19 of the bindings array that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 15);
        sViewsWithIds.put(R.id.avatarImg, 16);
        sViewsWithIds.put(R.id.barrier1, 17);
        sViewsWithIds.put(R.id.separator1, 18);
        sViewsWithIds.put(R.id.accountValidTextView, 19);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Builds a 20-slot array: slot 0 holds the root FrameLayout, slots 15 to 19 come from
     * sViewsWithIds, and slots 1 to 14 hold the views the layout marks for binding.
     */
    public AccountSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AccountSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one slot to the completed LiveData and one to the
        // DiscInfoObservable. Each cast must match the view type at that slot in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 2
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (ImageView) bindings[16]
            , (Barrier) bindings[17]
            , (Barrier) bindings[4]
            , (Barrier) bindings[7]
            , (Barrier) bindings[10]
            , (CircularProgressIndicator) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        // Clears the tags that marked these views for mapping, now that fields hold them;
        // setRootTag then links the root view to this binding.
        this.accountRemovalCountTextView.setTag(null);
        this.barrierBottom.setTag(null);
        this.barrierStart.setTag(null);
        this.barrierStart2.setTag(null);
        this.hostsProgressIndicator.setTag(null);
        this.licenceValidableDateTextView.setTag(null);
        this.licenceValidableDateTextView2.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.licenseValidDateTitleTextView.setTag(null);
        this.licenseValidDateTitleTextView2.setTag(null);
        this.licenseValidLimitedDateTitleTextView.setTag(null);
        this.maxAccountsTextView.setTag(null);
        this.mboxUserNameTextView.setTag(null);
        this.progressBar.setTag(null);
        this.useCounterTextView2.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so this replaces the all-ones start
        // value of mDirtyFlags with 0x200 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is inside every mask in executeBindings (0x3f2, 0x302, 0x282, 0x222,
                // 0x212, 0x242, 0x209), so the next pass reads all five strings, re-registers the
                // LiveData and resets visibility.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter or accepted change callback ORs in a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 23, 2 and 42 select the fragment, filter handler and disc handler. Any other id
        // returns false so the caller knows this layout has no such variable. A value of the wrong
        // type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((AccountSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setFilterHandler((DiscInfoObservable) variable);
        }
        else if (42 == variableId) {
            setDiscHandler((DiscViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable AccountSettingsFragment Fragment) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from the fragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setFilterHandler(@Nullable DiscInfoObservable FilterHandler) {
        // Moves the listener for local field 1 from the old observable to the new one, so later
        // property changes on it reach onChangeFilterHandler.
        updateRegistration(1, FilterHandler);
        this.mFilterHandler = FilterHandler;
        synchronized(this) {
            // Bit 0x2 is in all five text masks but not in 0x209, so a new handler, or null,
            // refreshes every text view and leaves visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDiscHandler(@Nullable DiscViewModel DiscHandler) {
        // Nothing is registered here. The LiveData returned by getCompleted is registered inside
        // executeBindings instead, each time the 0x209 mask matches.
        this.mDiscHandler = DiscHandler;
        synchronized(this) {
            // Bit 0x8 lies only in the 0x209 mask, so a new view model re-reads completed and
            // resets visibility without touching the texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration: 0
        // for the completed LiveData, 1 for the DiscInfoObservable. Returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscHandlerCompleted((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFilterHandler((DiscInfoObservable) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property has changed
    private boolean onChangeDiscHandlerCompleted(LiveData<Boolean> DiscHandlerCompleted, int fieldId) {
        // Only fieldId 0 is accepted. It sets bit 0x1, which falls only in the 0x209 visibility
        // mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Gives each property id its own bit, so only the matching text is rebound. For example, id 27
     * sets 0x10, and only the 0x212 mask (the name text) contains it. Other ids return false and
     * cause no rebind.
     */
    private boolean onChangeFilterHandler(DiscInfoObservable FilterHandler, int fieldId) {
        // fieldId 0 means the whole observable changed, so it sets 0x2 and every text view is
        // re-read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // being set therefore ORs in fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int discHandlerCompletedViewGONEViewVISIBLE = 0;
        String filterHandlerTransferText = null;
        String filterHandlerLicenseValidLimitedDate = null;
        String filterHandlerUseCounterLimited = null;
        String filterHandlerLicenseName = null;
        Boolean discHandlerCompletedGetValue = null;
        LiveData<Boolean> discHandlerCompleted = null;
        // Both fields are read once into locals, so one pass works with a single handler and view
        // model even if a setter runs meanwhile.
        DiscInfoObservable filterHandler = mFilterHandler;
        DiscViewModel discHandler = mDiscHandler;
        String filterHandlerAccountRemovalCount = null;
        boolean discHandlerCompletedGetValueBoolean = false;
        int discHandlerCompletedViewVISIBLEViewGONE = 0;

        // 0x3f2 is the union of the five text masks, each of which is 0x200 plus 0x2 plus one
        // property bit. Example: property 20 alone leaves 0x40. That passes this test and then
        // only the 0x242 test, so exactly one getter runs.
        if ((dirtyFlags & 0x3f2L) != 0) {


            if ((dirtyFlags & 0x302L) != 0) {

                    // With a null handler each string stays null, and that null is what setText
                    // below writes to the view.
                    if (filterHandler != null) {
                        // read filterHandler.transferText
                        filterHandlerTransferText = filterHandler.getTransferText();
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (filterHandler != null) {
                        // read filterHandler.licenseName (property 3, accountTypeName)
                        filterHandlerLicenseValidLimitedDate = filterHandler.getLicenseName();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (filterHandler != null) {
                        // read filterHandler.copyrightNotice (property 33, surname)
                        filterHandlerUseCounterLimited = filterHandler.getCopyrightNotice();
                    }
            }
            if ((dirtyFlags & 0x212L) != 0) {

                    if (filterHandler != null) {
                        // read filterHandler.buildDate (property 27, name)
                        filterHandlerLicenseName = filterHandler.getBuildDate();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (filterHandler != null) {
                        // read filterHandler.appVersion (property 20, email)
                        filterHandlerAccountRemovalCount = filterHandler.getAppVersion();
                    }
            }
        }
        // 0x209 joins the LiveData bit 0x1, the view model bit 0x8 and the full-rebind bit 0x200.
        if ((dirtyFlags & 0x209L) != 0) {



                if (discHandler != null) {
                    // read discHandler.completed
                    discHandlerCompleted = discHandler.getCompleted();
                }
                // Runs even when the handler or its LiveData is null; in that case it drops the
                // old observer from slot 0. Otherwise this binding observes the new LiveData, so
                // its updates reach onChangeDiscHandlerCompleted.
                updateLiveDataRegistration(0, discHandlerCompleted);


                if (discHandlerCompleted != null) {
                    // read discHandler.completed.getValue()
                    discHandlerCompletedGetValue = discHandlerCompleted.getValue();
                }


                // read ViewModel.safeUnbox(discHandler.completed.getValue())
                discHandlerCompletedGetValueBoolean = ViewDataBinding.safeUnbox(discHandlerCompletedGetValue);
            if((dirtyFlags & 0x209L) != 0) {
                if(discHandlerCompletedGetValueBoolean) {
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }


                // read ViewModel.safeUnbox(discHandler.completed.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
                discHandlerCompletedViewGONEViewVISIBLE = ((discHandlerCompletedGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
                // read ViewModel.safeUnbox(discHandler.completed.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                discHandlerCompletedViewVISIBLEViewGONE = ((discHandlerCompletedGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Each text view is written only when its own mask matched above, so the string it
        // receives was just read. Views whose mask did not match keep their old text.
        if ((dirtyFlags & 0x282L) != 0) {

            // accountRemovalCountTextView shows the account type name (property 3); the email
            // (property 20) goes to licenceValidableDateTextView2 further down.
            TextViewBindingAdapter.setText(this.accountRemovalCountTextView, filterHandlerLicenseValidLimitedDate);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.licenceValidableDateTextView, filterHandlerTransferText);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            TextViewBindingAdapter.setText(this.licenseValidDateTitleTextView, filterHandlerLicenseName);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            TextViewBindingAdapter.setText(this.licenseValidDateTitleTextView2, filterHandlerUseCounterLimited);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            TextViewBindingAdapter.setText(this.licenceValidableDateTextView2, filterHandlerAccountRemovalCount);
        }
        // hostsProgressIndicator always gets the opposite value of the other views listed.
        // Example: completed holding null or false unboxes to false, so the indicator becomes
        // VISIBLE and the rest, progressBar included, become GONE. True flips both.
        if ((dirtyFlags & 0x209L) != 0) {

            this.accountRemovalCountTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.barrierBottom.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.barrierStart.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.barrierStart2.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.hostsProgressIndicator.setVisibility(discHandlerCompletedViewGONEViewVISIBLE);
            this.licenceValidableDateTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.licenceValidableDateTextView2.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.licenseValidDateTitleTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.licenseValidDateTitleTextView2.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.licenseValidLimitedDateTitleTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.maxAccountsTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.mboxUserNameTextView.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.progressBar.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
            this.useCounterTextView2.setVisibility(discHandlerCompletedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
