/*
 * Binds the backup settings screen: the constructor finds thirty views in the inflated layout,
 * hands them to the parent class and then asks for one rebind. Slot 0 is the root and the other
 * twenty-nine are found by id. No variables or observable fields are bound, so setVariable,
 * onFieldChange and executeBindings do no view work. The only state is the dirty-flag word:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it while it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class BackupSettingsBinding extends FragmentBackupBinding  {

    /**
     * No included layouts are bound here, so null is passed to mapBindings as the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
     * root, so the ids fill slots 1 to 29, and the constructor below casts each slot back to its
     * view type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.noNetworkView, 1);
        sViewsWithIds.put(R.id.scrollView1, 2);
        sViewsWithIds.put(R.id.settings_sync_elements_container, 3);
        sViewsWithIds.put(R.id.contacts_switch_RL, 4);
        sViewsWithIds.put(R.id.contacts_last_backup_time_TV, 5);
        sViewsWithIds.put(R.id.settings_backup_elements_contacts, 6);
        sViewsWithIds.put(R.id.settings_backup_elements_contacts_divider, 7);
        sViewsWithIds.put(R.id.calendars_switch_RL, 8);
        sViewsWithIds.put(R.id.calendars_last_backup_time_TV, 9);
        sViewsWithIds.put(R.id.settings_backup_elements_calendars, 10);
        sViewsWithIds.put(R.id.messages_switch_RL, 11);
        sViewsWithIds.put(R.id.messages_last_backup_time_TV, 12);
        sViewsWithIds.put(R.id.settings_backup_elements_messages, 13);
        sViewsWithIds.put(R.id.settings_backup_elements_messages_divider, 14);
        sViewsWithIds.put(R.id.music_switch_RL, 15);
        sViewsWithIds.put(R.id.music_last_backup_time_TV, 16);
        sViewsWithIds.put(R.id.settings_backup_elements_music, 17);
        sViewsWithIds.put(R.id.settings_backup_elements_music_divider, 18);
        sViewsWithIds.put(R.id.movies_switch_RL, 19);
        sViewsWithIds.put(R.id.movies_last_backup_time_TV, 20);
        sViewsWithIds.put(R.id.settings_backup_elements_films, 21);
        sViewsWithIds.put(R.id.settings_backup_elements_films_divider, 22);
        sViewsWithIds.put(R.id.photos_switch_RL, 23);
        sViewsWithIds.put(R.id.photos_last_backup_time_TV, 24);
        sViewsWithIds.put(R.id.settings_backup_elements_photos, 25);
        sViewsWithIds.put(R.id.sync_now_btn, 26);
        sViewsWithIds.put(R.id.restore_backup_btn, 27);
        sViewsWithIds.put(R.id.goto_backup_time_btn, 28);
        sViewsWithIds.put(R.id.backup_time_summary, 29);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public BackupSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 30 must be the largest slot index plus one (29 + 1); a smaller count would
        // leave ids in sViewsWithIds with no slot to land in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private BackupSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // handling one. Slots are passed in the order of the parent constructor's parameters, not
        // slot order, so renumbering the id table means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) views[29]
            , (android.widget.TextView) views[9]
            , (android.widget.RelativeLayout) views[8]
            , (android.widget.TextView) views[5]
            , (android.widget.RelativeLayout) views[4]
            , (android.widget.LinearLayout) views[28]
            , (android.widget.TextView) views[12]
            , (android.widget.RelativeLayout) views[11]
            , (android.widget.TextView) views[20]
            , (android.widget.RelativeLayout) views[19]
            , (android.widget.TextView) views[16]
            , (android.widget.RelativeLayout) views[15]
            , (com.talronor.v6.custom_views.NoNetworkView) views[1]
            , (android.widget.TextView) views[24]
            , (android.widget.RelativeLayout) views[23]
            , (android.widget.Button) views[27]
            , (android.widget.ScrollView) views[2]
            , (androidx.appcompat.widget.SwitchCompat) views[10]
            , (androidx.appcompat.widget.SwitchCompat) views[6]
            , (android.view.View) views[7]
            , (androidx.appcompat.widget.SwitchCompat) views[21]
            , (android.view.View) views[22]
            , (androidx.appcompat.widget.SwitchCompat) views[13]
            , (android.view.View) views[14]
            , (androidx.appcompat.widget.SwitchCompat) views[17]
            , (android.view.View) views[18]
            , (androidx.appcompat.widget.SwitchCompat) views[25]
            , (android.widget.LinearLayout) views[3]
            , (android.widget.Button) views[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) views[0];
        // Clears any binding tag on the root container; setRootTag then stores this binding on
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a freshly built binding reports
        // pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by this single
                // bit.
                mDirtyFlags = 0x1L;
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
        // No variables exist for this layout, so the id and value are ignored and true comes back
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending flags, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
