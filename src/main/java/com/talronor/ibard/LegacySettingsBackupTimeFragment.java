/*
 * Chooses between manual and automatic backup and whether to back up on app start, storing each as
 * "1" or "0" under the current group id. monthlyRadio acts as the manual option and dailyRadio as
 * the automatic one, and the code keeps the two exclusive by hand. Choosing automatic stores the
 * mode and reschedules the application's timers; choosing manual stores it and cancels them. Row
 * containers forward clicks through setRadioButton, and onResume reloads the controls from
 * storage.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.LegacySettingsBackupTimeBinding;
import app.databinding.LegacyToolbarBinding;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import device.PreferenceKeys;

import app.storage.BackupDatabase;

public class LegacySettingsBackupTimeFragment extends Fragment {

    private LegacySettingsBackupTimeBinding binding;
    private LegacyToolbarBinding toolbarBinding;

    private BackupDatabase settings = IBCApplication.getController();

    /**
     * Clears any earlier schedule before scheduleTimers(false) sets new timers, so the new mode
     * starts from a fresh schedule.
     */
    private void setAutomaticBackup(boolean isChecked) {
        this.binding.monthlyRadio.setChecked(false);
        this.binding.dailyRadio.setChecked(true);
        settings.setPreferenceValue(PreferenceKeys.AUTOMATIC_BACKUP, "1", IBCApplication.getInstance().getGroupIdValue());
        IBCApplication.getInstance().cancelTimers();
        IBCApplication.getInstance().scheduleTimers(false);
    }

    /**
     * Manual mode leaves no timers running: they are cancelled and none are rescheduled.
     */
    private void setManualBackup(boolean isChecked) {
        this.binding.monthlyRadio.setChecked(true);
        this.binding.dailyRadio.setChecked(false);
        settings.setPreferenceValue(PreferenceKeys.AUTOMATIC_BACKUP, "0", IBCApplication.getInstance().getGroupIdValue());
        IBCApplication.getInstance().cancelTimers();
    }

    private void updateRadioButtons() {
        // Both flags default to false, so with nothing stored the manual radio is checked.
        boolean isAutomaticMode = settings.getPreferenceBoolean(PreferenceKeys.AUTOMATIC_BACKUP, false, IBCApplication.getInstance().getGroupIdValue());
        boolean isBackupOnAppStart = settings.getPreferenceBoolean(PreferenceKeys.BACKUP_ON_APP_START, false, IBCApplication.getInstance().getGroupIdValue());

        if (isAutomaticMode) {
            this.binding.monthlyRadio.setChecked(false);
            this.binding.dailyRadio.setChecked(true);
        } else {
            this.binding.monthlyRadio.setChecked(true);
            this.binding.dailyRadio.setChecked(false);
        }

        // Only switches the control on; when the stored flag is off, the switch keeps its current
        // state.
        if (isBackupOnAppStart) {
            this.binding.enabledSwitch.setChecked(true);
        }
    }

    public View getToolbarView() {
        if (this.toolbarBinding == null) {
            // The NavController is looked up once, when the toolbar is first built, and the back
            // icon navigates up through it.
            NavController navController = Navigation.findNavController(this.requireActivity(), R.id.navHostFragmentApp);
            LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
            this.toolbarBinding = LegacyToolbarBinding.inflate(layoutInflater);
            this.toolbarBinding.setLifecycleOwner(this);
            this.toolbarBinding.icon.setOnClickListener(view -> navController.navigateUp());
        }
        return this.toolbarBinding.getRoot();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = LegacySettingsBackupTimeBinding.inflate(inflater, container, false);
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this);

        if (this.getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) this.getActivity()).setToolbarView( this.getToolbarView(), false);
        }
        return this.binding.getRoot();
    }

    /**
     * Dispatches by the radio's id; the checked state is passed on to the setters.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        int id = view.getId();

        if (id == R.id.settings_backup_time_manual_radio) {
            this.setManualBackup(checked);
        } else if (id == R.id.settings_backup_time_automatic_radio) {
            this.setAutomaticBackup(checked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateRadioButtons();
    }

    public void onSwitchClicked(View view) {
        boolean checked = ((Switch) view).isChecked();

        // BACKUP_ON_APP_START is the key that IBardApplication.enqueueWorkers checks through
        // isOptionEnabled before enqueuing HarmoWorker.
        if (view.equals(this.binding.enabledSwitch)) {
            settings.setPreferenceValue(PreferenceKeys.BACKUP_ON_APP_START, checked ? "1" : "0", IBCApplication.getInstance().getGroupIdValue());
        }
    }

    /**
     * performClick makes a tap on a row behave like a tap on its control, so the same click
     * handling runs as for a direct tap.
     */
    public void setRadioButton(View view) {
        int id = view.getId();
        if (id == R.id.settings_backup_time_manual_ll) {
            this.binding.monthlyRadio.performClick();
        } else if (id == R.id.settings_backup_time_automatic_ll) {
            this.binding.dailyRadio.performClick();
        } else if (id == R.id.settings_backup_on_app_run_ll) {
            this.binding.enabledSwitch.performClick();
        }
    }
}
