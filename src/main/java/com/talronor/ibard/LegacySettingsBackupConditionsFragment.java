/*
 * Lets the user set two backup conditions, Wi-Fi only and while charging, stored for the current
 * group id in the BackupDatabase as "1" or "0". The layout binds this fragment, and
 * onSwitchClicked routes each switch click by view id. The charge switch saves at once, while
 * turning Wi-Fi-only off waits for confirmation. onResume reloads both switches from storage, so
 * they show the stored values each time the screen returns.
 */
package com.talronor.ibard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.databinding.LegacySettingsBackupConditionsBinding;
import app.databinding.LegacyToolbarBinding;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import device.PreferenceKeys;

import app.storage.BackupDatabase;

public class LegacySettingsBackupConditionsFragment extends Fragment {

    private LegacySettingsBackupConditionsBinding binding;

    private LegacyToolbarBinding toolbarBinding;

    /**
     * Taken from the application controller once, when the fragment object is constructed.
     */
    private BackupDatabase settings = IBCApplication.getController();

    private void updateSwitches() {
        // Unstored values show as off, since false is the default passed in for both keys.
        binding.wifiOnlySwitch.setChecked(settings.getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_WIFI, false, IBCApplication.getInstance().getGroupIdValue()));
        binding.autoBackupSwitch.setChecked(settings.getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_CHARGE, false, IBCApplication.getInstance().getGroupIdValue()));
    }

    private void saveChargeSetting(boolean isChecked) {
        int currentUserId = IBCApplication.getInstance().getGroupIdValue();
        settings.setPreferenceValue(PreferenceKeys.BACKUP_WHEN_CHARGE, isChecked ? "1" : "0", currentUserId);
    }

    private void handleWifiSwitch(boolean isChecked) {
        // Turning the switch on saves at once, writing the switch's current state for the current
        // group id.
        if (isChecked) {
            int currentUserId = IBCApplication.getInstance().getGroupIdValue();
            settings.setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, this.binding.wifiOnlySwitch.isChecked() ? "1" : "0", currentUserId);
        } else {
            // Turning off Wi-Fi-only needs confirmation about transfer costs
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getContext());
            alertDialogBuilder.setMessage(R.string.transfer_cost_notification)
                    .setCancelable(true)
                    .setPositiveButton(R.string.confirm_OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the OK button stores "0"; until then the stored value stays as
                            // it was.
                            settings.setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, String.valueOf(0), IBCApplication.getInstance().getGroupIdValue());
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            binding.wifiOnlySwitch.setChecked(true);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            binding.wifiOnlySwitch.setChecked(true);
                        }
                    });
            AlertDialog alert11 = alertDialogBuilder.create();
            alert11.show();
        }
    }

    public View getToolbarView() {
        // Inflated once and reused across view recreation; its lifecycle owner is the fragment,
        // not the view.
        if ( this.toolbarBinding == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
            this.toolbarBinding = LegacyToolbarBinding.inflate(layoutInflater);
            this.toolbarBinding.setLifecycleOwner(this);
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
        this.binding = LegacySettingsBackupConditionsBinding.inflate(inflater, container, false);
        // setFragment exposes this fragment to the layout, and setLifecycleOwner lets bound
        // LiveData update the views.
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this);
        // The toolbar is installed only when the host is an AbstractMainActivity.
        if (this.getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) this.getActivity()).setToolbarView( this.getToolbarView(), false);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSwitches();
    }

    public void onSwitchClicked(View view) {
        // Reads the switch's state after the click; ids other than the two settings switches are
        // ignored.
        boolean checked = ((SwitchCompat) view).isChecked();

        int id = view.getId();
        if (id == R.id.settings_transfer_when_charge) {
            saveChargeSetting(checked);
        } else if (id == R.id.settings_transfer_when_wifi) {
            handleWifiSwitch(checked);
        }
    }
}
