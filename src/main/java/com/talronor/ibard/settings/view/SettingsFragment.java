/*
 * Lets the user turn backups over Wi-Fi only on or off, storing the choice per group in the
 * BackupDatabase returned by IBCApplication.getController(). onCreate fetches that store, and then
 * onCreateView calls bindSwitch, which loads the stored flag into the switch and writes each
 * change back through storeSwitchValue. A toolbar header is built once and handed to
 * AbstractMainActivity. Its title changes between the settings and account strings as the user
 * moves between screens.
 */
package com.talronor.ibard.settings.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.databinding.SettingsBinding;
import app.databinding.ToolbarSettingsBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import device.PreferenceKeys;

import app.storage.BackupDatabase;

import app.ui.dialogs.InfoDialog;

import directions.AccountDirections;

public class SettingsFragment extends BaseFragment<SettingsBinding> {

    /**
     * Assigned in onCreate. bindSwitch and storeSwitchValue both use it, so they only work after
     * onCreate has run.
     */
    private BackupDatabase userSettings;
    private SharedPreferences preferences;

    /**
     * Called from onCreateView after super.onCreateView has set up binding. The header is only
     * installed when the host is an AbstractMainActivity.
     */
    private void bindSwitch() {
        binding.setFragment(this);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getHeaderView(), false);
        }

        // The default is false, so a group with no stored entry shows the switch off.
        boolean backupWhenWifi = userSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_WIFI, false, IBCApplication.getInstance().getGroupIdValue());

        binding.toolbar.toggleSwitch.setChecked(backupWhenWifi);
        binding.toolbar.setLabel(getString(R.string.settings_transfer_when_wifi));

        // Each toggle is written at once; the screen has no separate save step.
        binding.toolbar.setOnCheckedChangeListener((view, isChecked) -> {
            storeSwitchValue(isChecked);
        });
    }

    /**
     * Stores the flag as the string "1" or "0" under the current group id. If IBCApplication has
     * no instance, the change is dropped without any notice.
     */
    private void storeSwitchValue (boolean isChecked){
        if(IBCApplication.getInstance() != null) {
            int id = IBCApplication.getInstance().getGroupIdValue();
            if(isChecked) {
                userSettings.setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, "1", id);
            }else {
                userSettings.setPreferenceValue(PreferenceKeys.BACKUP_WHEN_WIFI, "0", id);
            }
        }
    }

    /**
     * Built on first use by getHeaderView and reused after that, so the toolbar view and its click
     * listener are created once per fragment instance.
     */
    private ToolbarSettingsBinding headerBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    /**
     * After navigating inside navHostFragmentApp, the shared header shows the account title.
     * onResume sets it back to the settings title when this fragment comes to the front again.
     */
    public void openAccountSettings() {
        NavDirections action = AccountDirections.toAccountSettings();

        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);

        if(headerBinding != null) {
            headerBinding.titleText.setText(getContext().getString(R.string.account_and_profile));
        }
    }

    public void showInfoDialog(View view) {
        new InfoDialog(getContext()).show();
    }

    public View getHeaderView() {

        // Only the first call inflates; later calls return the same root view.
        if (headerBinding == null) {
            headerBinding = ToolbarSettingsBinding.inflate(LayoutInflater.from(getContext()));
            // Setting the lifecycle owner lets LiveData-bound expressions in the header layout
            // update while this fragment is alive.
            headerBinding.setLifecycleOwner(this);

            headerBinding.titleText.setText(requireContext().getString(R.string.settings));
            // The header's icon hands the tap to the activity's back handling.
            headerBinding.settingsIcon.setOnClickListener((v) -> requireActivity().onBackPressed());
        }
        return headerBinding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        userSettings = IBCApplication.getController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        bindSwitch();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header stays null when the host is not an AbstractMainActivity, because
        // getHeaderView is never called in that case.
        if(headerBinding != null) {
            headerBinding.titleText.setText(getContext().getString(R.string.settings));
        }
    }
}
