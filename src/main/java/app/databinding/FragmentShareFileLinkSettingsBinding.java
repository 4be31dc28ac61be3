/*
 * Shows and edits the sharing settings of a file link. The constructor casts 27 mapped views into
 * base-class fields, and executeBindings copies five LiveData values from LinkSharingViewModel
 * into texts, a switch and a visibility. Five click listeners send taps to fragment actions.
 * Setters, LiveData callbacks and invalidateAll only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags under the lock, re-reads only the
 * LiveData whose bit is set, re-registers that observer slot and writes only the views that depend
 * on it; the fragment is read only when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners2.PositionClickListener;
import app.sharing2.LinkSharingViewModel;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkSettingsFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

/**
 * Implementing ClickCallback lets each PositionClickListener call onItemClick with the id it was
 * built with.
 */
public class FragmentShareFileLinkSettingsBinding extends ShareFileLinkSettingsBindingBase implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 26 hold views found by id; slots 0 to 12 are the tagged views the
        // constructor casts directly.
        sViewsWithIds.put(R.id.thumbnailIV, 13);
        sViewsWithIds.put(R.id.fileDateTV, 14);
        sViewsWithIds.put(R.id.topDivider, 15);
        sViewsWithIds.put(R.id.guidelineV07, 16);
        sViewsWithIds.put(R.id.shortenLinkBtn, 17);
        sViewsWithIds.put(R.id.middleDivider, 18);
        sViewsWithIds.put(R.id.linkSecurityLabelTV, 19);
        sViewsWithIds.put(R.id.accessPasswordLabelTV, 20);
        sViewsWithIds.put(R.id.chevronRightPasswordIV, 21);
        sViewsWithIds.put(R.id.expiryDateLabelTV, 22);
        sViewsWithIds.put(R.id.chevronRightDateIV, 23);
        sViewsWithIds.put(R.id.downLimitLabelTV, 24);
        sViewsWithIds.put(R.id.downLimitValueTV, 25);
        sViewsWithIds.put(R.id.chevronRightLimitIV, 26);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener expirySettingsClickListener;
    @Nullable
    private final View.OnClickListener renameLinkClickListener;
    @Nullable
    private final View.OnClickListener downloadLimitClickListener;
    @Nullable
    private final View.OnClickListener copyLinkClickListener;
    @Nullable
    private final View.OnClickListener passwordSettingsClickListener;

    public FragmentShareFileLinkSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indices 0 to 26, and 26 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentShareFileLinkSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, used by the LiveData registrations 0 to 4 in
        // executeBindings; the other arguments hand the mapped views to the base class.
        super(bindingComponent, root, 5, (ConstraintLayout) bindings[8], (TextView) bindings[20],
                (TextView) bindings[9], (ImageView) bindings[23], (ImageView) bindings[26], (ImageView) bindings[21],
                (ConstraintLayout) bindings[12], (TextView) bindings[24], (TextView) bindings[25],
                (ConstraintLayout) bindings[10], (TextView) bindings[22], (TextView) bindings[11],
                (TextView) bindings[14], (TextView) bindings[1], (Guideline) bindings[16],
                (LinearLayout) bindings[5], (TextView) bindings[19], (TextView) bindings[6], (View) bindings[18],
                (TextView) bindings[7], (TextView) bindings[3], (SwitchCompat) bindings[2],
                (TextView) bindings[17], (ImageView) bindings[13], (View) bindings[15]);
        // Clearing the tags that mapBindings used to find these views turns them back into
        // ordinary views.
        accessPasswordLayout.setTag(null);
        accessPasswordValueTV.setTag(null);
        downLimitLayout.setTag(null);
        expiryDateLayout.setTag(null);
        expiryDateValueTV.setTag(null);
        fileNameTV.setTag(null);
        linkLayout.setTag(null);
        linkTV.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The visibility of this container follows whether the link is active, as written at the
        // end of executeBindings.
        mboundView4 = (ConstraintLayout) bindings[4];
        mboundView4.setTag(null);
        linkActionTV.setTag(null);
        shareLinkInfoTV.setTag(null);
        shareLinkSwitch.setTag(null);
        setRootTag(root);
        // Ids as handled in onItemClick: 1 download limit, 2 rename, 3 copy, 4
        // password, 5 expiry.
        expirySettingsClickListener = new PositionClickListener(this, 5);
        renameLinkClickListener = new PositionClickListener(this, 2);
        downloadLimitClickListener = new PositionClickListener(this, 1);
        copyLinkClickListener = new PositionClickListener(this, 3);
        passwordSettingsClickListener = new PositionClickListener(this, 4);
        // This sets only the 0x80 bit, so the first executeBindings reads every LiveData and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable ShareFileLinkSettingsFragment fragment) {
        // Bit 0x20 marks the binding as pending, but executeBindings masks it out with 0xdf, so no
        // view is rewritten; clicks read mFragment directly instead.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 23 is the fragment's variable id, the same id setVariable checks, so property observers
        // are told it changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LinkSharingViewModel viewModel) {
        // Bit 0x40 is part of every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so a new view
        // model makes the next pass re-read and re-register all five values.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 selects the fragment and 42 the view model; any other id returns false.
        if (23 == variableId) {
            setFragment((ShareFileLinkSettingsFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((LinkSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called for observer slot 2, which executeBindings assigns to the selected-file LiveData; bit
     * 0x4 is the one the file name mask 0xc4 tests. LiveData changes arrive with field id 0, so
     * any other id is ignored.
     */
    private boolean onExpiryDateChanged(MutableLiveData viewModelExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 4, the link URL LiveData; bit 0x10 trips the 0xd0 mask that rewrites linkTV.
     */
    private boolean onDownLimitChanged(MutableLiveData viewModelDownLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 3, the expiry date LiveData; bit 0x8 trips the 0xc8 mask for the expiry
     * text.
     */
    private boolean onPasswordChanged(MutableLiveData viewModelPasswordProtected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 0, the password-protected LiveData; bit 0x1 trips the 0xc1 mask for the
     * password text.
     */
    private boolean onLinkEnabledChanged(MutableLiveData viewModelLinkActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 1, the link-active LiveData; bit 0x2 trips the 0xc2 mask for the switch, the
     * info text and the details visibility.
     */
    private boolean onFileNameChanged(MutableLiveData viewModelSelectedFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observer slot from 0 to 4 to the handler that sets that slot's bit; a true
        // result marks the binding dirty, and an unknown slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onDownLimitChanged((MutableLiveData) object, fieldId);
                    }
                    return onPasswordChanged((MutableLiveData) object, fieldId);
                }
                return onExpiryDateChanged((MutableLiveData) object, fieldId);
            }
            return onFileNameChanged((MutableLiveData) object, fieldId);
        }
        return onLinkEnabledChanged((MutableLiveData) object, fieldId);
    }

    // ############ LISTENERS ##################
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The source ids come from the five listeners built in the constructor.
        switch(sourceId) {
            case 1: {
                // The fragment is read once into a local, so a null fragment, such as before
                // setFragment or after setFragment(null), simply drops the click.
                ShareFileLinkSettingsFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.openDownloadLimitSettings();
                }
                break;
            }
            case 2: {
                ShareFileLinkSettingsFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.renameLink();
                }
                break;
            }
            case 3: {
                ShareFileLinkSettingsFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.copyLinkToClipboard();
                }
                break;
            }
            case 4: {
                ShareFileLinkSettingsFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.openPasswordSettings();
                }
                break;
            }
            case 5: {
                ShareFileLinkSettingsFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    fragment.openExpirySettings();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged while this pass runs
            // stays pending for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LinkSharingViewModel viewModel = mViewModel;
        int linkDetailsVisibility;
        String viewModelExpiryDate;
        String viewModelLinkUrl;
        String viewModelFileName;
        String passwordText;
        String shareInfoText;
        boolean viewModelLinkActive;
        boolean hasExpiryDate;
        // 0xdf covers every low bit except 0x20, the fragment bit. A pass caused only by
        // setFragment skips every read here, and none of the view writes below match 0x20 either.
        if ((0xdfL & dirtyFlags) != 0L) {
            // 0xc1 joins the password slot bit 0x1 with 0x40 (a new view model) and 0x80
            // (invalidateAll).
            long passwordDirtyFlags = dirtyFlags & 0xc1L;
            if (passwordDirtyFlags != 0L) {
                LiveData passwordProtectedData;
                if (viewModel != null) {
                    passwordProtectedData = viewModel.getPasswordProtected();
                } else {
                    passwordProtectedData = null;
                }
                // Slot 0 now observes the current password LiveData and drops any earlier one; a
                // null view model leaves the slot empty, so no further changes arrive.
                updateLiveDataRegistration(0, passwordProtectedData);
                // safeUnbox turns a null value into false, so an unset value is shown as not
                // protected.
                boolean viewModelPasswordProtected = ViewDataBinding.safeUnbox(
                        passwordProtectedData != null ? (Boolean) passwordProtectedData.getValue() : null);
                if (passwordDirtyFlags != 0L) {
                    dirtyFlags |= viewModelPasswordProtected ? 0x8000L : 0x4000L;
                }
                // A protected link shows five asterisks instead of any password; an unprotected
                // one shows "-".
                passwordText = viewModelPasswordProtected ? "*****" : "-";
            } else {
                passwordText = null;
            }
            long linkActiveDirtyFlags = dirtyFlags & 0xc2L;
            if (linkActiveDirtyFlags != 0L) {
                LiveData linkActiveData;
                if (viewModel != null) {
                    linkActiveData = viewModel.getLinkActive();
                } else {
                    linkActiveData = null;
                }
                // Slot 1 observes link activity, which onFieldChange maps to bit 0x2.
                updateLiveDataRegistration(1, linkActiveData);
                viewModelLinkActive = ViewDataBinding.safeUnbox(
                        linkActiveData != null ? (Boolean) linkActiveData.getValue() : null);
                if (linkActiveDirtyFlags != 0L) {
                    dirtyFlags |= viewModelLinkActive ? 0x2800L : 0x1400L;
                }
                // The text and the visibility follow the same flag: active gives the on string and
                // VISIBLE details, while inactive gives the off string and GONE, which also
                // removes the details from the layout.
                shareInfoText = shareLinkInfoTV.getResources()
                        .getString(viewModelLinkActive ? R.string.share_link_on_info
                        : R.string.share_link_off_info);
                if (!viewModelLinkActive) {
                    linkDetailsVisibility = View.GONE;
                } else {
                    linkDetailsVisibility = View.VISIBLE;
                }
            } else {
                // These defaults never reach a view, because the 0xc2 write below needs the same
                // bits that would have computed real values.
                viewModelLinkActive = false;
                shareInfoText = null;
                linkDetailsVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData selectedFileData;
                if (viewModel != null) {
                    selectedFileData = viewModel.getSelectedFile();
                } else {
                    selectedFileData = null;
                }
                // Slot 2 observes the selected file; its getName() becomes the file name, or null
                // when either the LiveData or the file is missing.
                updateLiveDataRegistration(2, selectedFileData);
                FileLocalModel selectedFile;
                if (selectedFileData != null) {
                    selectedFile = (FileLocalModel) selectedFileData.getValue();
                } else {
                    selectedFile = null;
                }
                if (selectedFile != null) {
                    viewModelFileName = selectedFile.getName();
                } else {
                    viewModelFileName = null;
                }
            } else {
                viewModelFileName = null;
            }
            long expiryDirtyFlags = dirtyFlags & 0xc8L;
            if (expiryDirtyFlags != 0L) {
                LiveData expiryDateData;
                if (viewModel != null) {
                    expiryDateData = viewModel.getExpiryDate();
                } else {
                    expiryDateData = null;
                }
                // Slot 3 observes the expiry date string.
                updateLiveDataRegistration(3, expiryDateData);
                if (expiryDateData != null) {
                    viewModelExpiryDate = (String) expiryDateData.getValue();
                } else {
                    viewModelExpiryDate = null;
                }
                // Only a null value counts as having no expiry date.
                hasExpiryDate = viewModelExpiryDate != null;
                if (expiryDirtyFlags != 0L) {
                    dirtyFlags |= hasExpiryDate ? 0x200L : 0x100L;
                }
            } else {
                viewModelExpiryDate = null;
                hasExpiryDate = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData linkUrlData;
                if (viewModel != null) {
                    linkUrlData = viewModel.getLinkUrl();
                } else {
                    linkUrlData = null;
                }
                // Slot 4 observes the link URL, which is written straight into linkTV.
                updateLiveDataRegistration(4, linkUrlData);
                if (linkUrlData != null) {
                    viewModelLinkUrl = (String) linkUrlData.getValue();
                } else {
                    viewModelLinkUrl = null;
                }
            } else {
                viewModelLinkUrl = null;
            }
        } else {
            // With no relevant bit set, every local gets a default that the guarded writes below
            // never use.
            viewModelLinkUrl = null;
            hasExpiryDate = false;
            viewModelLinkActive = false;
            shareInfoText = null;
            linkDetailsVisibility = 0;
            passwordText = null;
            viewModelFileName = null;
            viewModelExpiryDate = null;
        }
        // The expiry mask is applied again so the text is built only when its view will be
        // written. For example, a pass with only 0x4 set by a file change leaves this at 0, so
        // expiryDateValueTV is not touched.
        long expiryTextDirtyFlags = dirtyFlags & 0xc8L;
        // a missing expiry date is shown as "-"
        String expiryDateText = expiryTextDirtyFlags != 0L ? hasExpiryDate ? viewModelExpiryDate : "-" : null;

        // The listeners are final fields, so they are attached only on the 0x80 pass from
        // invalidateAll and not on each view model change.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.accessPasswordLayout.setOnClickListener(passwordSettingsClickListener);
            this.downLimitLayout.setOnClickListener(downloadLimitClickListener);
            this.expiryDateLayout.setOnClickListener(expirySettingsClickListener);
            this.linkLayout.setOnClickListener(copyLinkClickListener);
            this.linkActionTV.setOnClickListener(renameLinkClickListener);
        }
        // Each write uses the same mask as its read above, so a view is only written with a value
        // computed in this pass.
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.accessPasswordValueTV, passwordText);
        }
        if (expiryTextDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.expiryDateValueTV, expiryDateText);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.fileNameTV, viewModelFileName);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.linkTV, viewModelLinkUrl);
        }
        // For example, a change of link activity alone (bit 0x2) updates mboundView4,
        // shareLinkInfoTV and the switch and leaves every other view as it was.
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.mboundView4.setVisibility(linkDetailsVisibility);
            TextViewBindingAdapter.setText(this.shareLinkInfoTV, shareInfoText);
            CompoundButtonBindingAdapter.setChecked(this.shareLinkSwitch, viewModelLinkActive);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the fragment bit 0x20 that no view
            // depends on.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: earlier bits, including the all-ones starting
            // value, are replaced by 0x80, which every view mask contains, so nothing is skipped.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
