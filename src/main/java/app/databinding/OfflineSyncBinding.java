/*
 * Binds the offline sync settings form to two sources. GarmeTraHarmoSettings supplies a frequency
 * text LiveData for the search field. The OfflineSyncSettingsViewModel supplies LiveData for
 * startup sync, periodic sync and an every-N-days count. Each LiveData is registered in
 * executeBindings under a local field id; its changes come back through onFieldChange, whose
 * handler sets one dirty bit, and the next pass re-reads only the values whose masks include that
 * bit. The startup-sync flag sets its check box and shows or hides seven views, the periodic-sync
 * flag sets its check box and one layout's visibility, and the count is shown as text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.ibard.GarmeTraHarmoSettings;
import com.talronor.ibard.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class OfflineSyncBinding extends OfflineSyncSettingsBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block below before any instance exists. Only textView42 is looked up by
     * id, into slot 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2, 4 and 8 mark changes to startup sync, the day count, periodic sync and the
     * frequency text. Bit 16 marks the settings, 32 the settings item, and 64 a full rebind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.textView42, 12);
    }

    public OfflineSyncBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private boolean onSelectedTextChanged(MutableLiveData<String> mutableLiveData, int n) {
        // Only field id 0, a change of the whole value, counts. Returning true asks the library to
        // schedule a rebind.
        if (n != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |=  8;
                return true;
            }
        }
    }

    private boolean onEnabledChanged(LiveData<Boolean> liveData, int n) {
        if (n != 0) {
            return false;
        } else {
            synchronized (this) {
                // A startup-sync change sets bit 1, which masks 97 and 103 read.
                this.mDirtyFlags |=  1;
                return true;
            }
        }
    }

    private boolean onNumberChanged(MutableLiveData<Integer> mutableLiveData, int n) {
        if (n != 0) {
            return false;
        } else {
            synchronized (this) {
                // A day-count change sets bit 2, which masks 98 and 103 read.
                this.mDirtyFlags |=  2;
                return true;
            }
        }
    }

    @Override
    public void setSettingsItem(GarmeTraHarmoSettings.OfflineSyncSettingsViewModel settingsItem) {
        this.settingsItem = settingsItem;
        synchronized (this) {
            // Bit 32 is in masks 97, 98 and 100, so a new item re-reads all three of its LiveData
            // but leaves the frequency text alone.
            this.mDirtyFlags |=  32;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int n, Object obj, int n2) {
        // Field ids match the updateLiveDataRegistration slots: 0 startup sync, 1 day count, 2
        // periodic sync, 3 frequency text.
        if (n == 0) {
            return this.onEnabledChanged((LiveData) obj, n2);
        }
        if (n == 1) {
            return this.onNumberChanged((MutableLiveData) obj, n2);
        }
        if (n == 2) {
            return this.onSyncEnabledChanged((LiveData) obj, n2);
        }
        if (n == 3) {
            return this.onSelectedTextChanged((MutableLiveData) obj, n2);
        }
        return false;
    }

    @Override
    public void setSettings(GarmeTraHarmoSettings settings) {
        this.settings = settings;
        synchronized (this) {
            // Bit 16 is in mask 88 only, so a new settings object refreshes just the search field.
            this.mDirtyFlags |=  16;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private boolean onSyncEnabledChanged(LiveData<Boolean> liveData, int n) {
        if (n != 0) {
            return false;
        } else {
            synchronized (this) {
                // A periodic-sync change sets bit 4, which masks 100 and 103 read.
                this.mDirtyFlags |=  4;
                return true;
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int n, Object paramObject) {
        // Ids are 23 for the settings and 42 for the settings item; any other id returns false.
        if (23 == n) {
            setSettings((GarmeTraHarmoSettings) paramObject);
            return true;
        }
        if (42 == n) {
            setSettingsItem((GarmeTraHarmoSettings.OfflineSyncSettingsViewModel) paramObject);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long l;
        String s3;
        boolean s8;
        boolean unbox;
        String s;
        int input;
        int visibility;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GarmeTraHarmoSettings communicationItem = this.settings;
        GarmeTraHarmoSettings.OfflineSyncSettingsViewModel model = this.settingsItem;
        // 88 covers the frequency bit, the settings bit and the full-rebind bit. A null settings
        // object registers null and leaves the text null.
        if ((l & 88) != 0) {
            LiveData<String> liveData = communicationItem != null ? communicationItem.getFrequencyText() : null;
            updateLiveDataRegistration(3, liveData);
            if (liveData != null) {
                s = liveData.getValue();
            } else {
                s = null;
            }
        } else {
            s = null;
        }
        // 103 is the union of masks 97, 98 and 100, so when it is clear none of the item's
        // LiveData is read.
        if ((l & 103) != 0) {
            long enabledMask = l & 97;
            if (enabledMask != 0) {
                LiveData<Boolean> enabledData = model != null ? model.getStartupSyncLiveData() : null;
                updateLiveDataRegistration(0, enabledData);
                // safeUnbox turns a null value into false, so missing data unchecks the box and
                // hides the group.
                s8 = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
                if (enabledMask != 0) {
                    if (s8) {
                        l |= 256L;
                    } else {
                        l |= 128L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, a startup flag of true shows
                // the seven views, and false removes them from the layout.
                input = s8 ? 0 : 8;
            } else {
                // These defaults never reach a view: each write below is guarded by the same mask
                // as its read here, so a skipped read means a skipped write.
                s8 = false;
                input = 0;
            }
            if ((l & 98) != 0) {
                LiveData<Integer> numberData = model != null ? model.getEveryNDaysLiveData() : null;
                updateLiveDataRegistration(1, numberData);
                Integer num = numberData != null ? numberData.getValue() : null;
                // A null count unboxes to 0 and shows as "0"; a count of 7 shows as "7".
                s3 = String.valueOf(ViewDataBinding.safeUnbox(num));
            } else {
                s3 = null;
            }
            long syncMask = l & 100;
            if (syncMask != 0) {
                LiveData<Boolean> syncData = model != null ? model.getPeriodicSyncLiveData() : null;
                updateLiveDataRegistration(2, syncData);
                unbox = ViewDataBinding.safeUnbox(syncData != null ? syncData.getValue() : null);
                if (syncMask != 0) {
                    if (unbox) {
                        l |= 1024L;
                    } else {
                        l |= 512L;
                    }
                }
                // Same mapping as the startup flag, applied to the password layout only.
                visibility = unbox ? 0 : 8;
            } else {
                visibility = 0;
                unbox = false;
            }
        } else {
            // Reached only when mask 103 is clear, in which case none of the item writes below
            // run.
            input = 0;
            visibility = 0;
            unbox = false;
            s8 = false;
            s3 = null;
        }
        if ((l & 88) != 0) {
            TextViewBindingAdapter.setText(this.searchField, s);
        }
        if ((l & 97) != 0) {
            this.inputLayout.setVisibility(input);
            this.clearButton.setVisibility(input);
            this.nameInput.setVisibility(input);
            // Both the check box and the seven visibilities come from the same startup flag, so
            // they always change together.
            CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, s8);
            this.browseButton.setVisibility(input);
            this.hintText.setVisibility(input);
            this.dividerView.setVisibility(input);
            this.errorText.setVisibility(input);
        }
        if ((l & 98) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, s3);
        }
        if ((l & 100) != 0) {
            this.passwordLayout.setVisibility(visibility);
            CompoundButtonBindingAdapter.setChecked(this.syncCheckBox, unbox);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone falls in every mask (88, 97, 98 and 100), so the next pass refreshes every
            // view.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private OfflineSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes four observable local fields, matching the four LiveData slots. Slots 1 to 11
        // come from binding tags and slot 12 from the id table; slot 0 is the root.
        super(bindingComponent, root, 4, (AutoCompleteTextView)bindings[3], (TextInputLayout)bindings[6], (ImageButton)bindings[9], (TextInputEditText)bindings[7], (CheckBox)bindings[4], (TextInputLayout)bindings[2], (CheckBox)bindings[1], (ImageButton)bindings[11], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[12], (View)bindings[10]);
        // Clears each tagged view's binding tag now that it has been mapped.
        searchField.setTag(null);
        inputLayout.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        clearButton.setTag(null);
        nameInput.setTag(null);
        enabledCheckBox.setTag(null);
        passwordLayout.setTag(null);
        syncCheckBox.setTag(null);
        browseButton.setTag(null);
        hintText.setTag(null);
        dividerView.setTag(null);
        errorText.setTag(null);
        // Records this binding on the root view before invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }
}
