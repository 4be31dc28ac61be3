/*
 * Shows the details of one admin device. onCreate reads the device, its user session and its
 * account user from the navigation arguments. onCreateView binds them to the views, and
 * onViewCreated sets the toolbar title, so the fields must be set before either of those runs. The
 * device and account user are dereferenced without null checks, so the arguments must carry both;
 * a missing session is shown as offline and idle. Clicking versionText opens the login history for
 * the device's user id and sid.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices.details;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import app.databinding.AdminDeviceDetailsBinding;

import com.talronor.apiclient2.models.model.DeviceState;
import com.talronor.apiclient2.models.model.GenericDateUtil;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import admin.devices.AdminDeviceDetailsArgs;

public class AdminPanelDevicesDetailsFragment extends BaseFragment<AdminDeviceDetailsBinding> {

    private AdminDevice device = null;

    private AdminUserSession userSession = null;

    private AccountUser accountUser = null;

    /**
     * A null date shows as "-". Any other date uses a two-digit day, two-digit month, four-digit
     * year and 24-hour time, joined as the pattern shows, in the device's default locale.
     */
    private String formatDate(Date date){
        if(date == null)
            return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_device_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each getter re-parses the argument bundle. All three fields are read later in
        // onCreateView and onViewCreated, so they have to be filled here first.
        device =  AdminDeviceDetailsArgs.fromBundle(requireArguments()).getDevice();
        userSession =  AdminDeviceDetailsArgs.fromBundle(requireArguments()).getSession();
        accountUser = AdminDeviceDetailsArgs.fromBundle(requireArguments()).getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setFragment(this);
        binding.setDevice(device);

        // Without a last login, both text views keep the text from the layout. If parseDate
        // returns null, formatDate shows "-".
        if(device.getLastLogin() != null){
            binding.deviceIdText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDate())));
            binding.lastSeenText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDisconnectDate())));
        }
        // The display name comes from name plus surname, then name alone, then login, and
        // otherwise stays empty. For example, name "Ana" with a null surname gives "Ana".
        String displayName = "";
        if(accountUser.getSurname() != null && accountUser.getName() != null)
            displayName = String.format("%s %s", accountUser.getName(), accountUser.getSurname());
        else if(accountUser.getName() != null)
            displayName = accountUser.getName();
        else if(accountUser.getLogin() != null)
            displayName = accountUser.getLogin();

        binding.ipText.setText(displayName);
        // A null session counts as offline. The same condition picks the green or gray tint on the
        // next line.
        binding.ownerText.setText(userSession != null && userSession.getOnline()? "Online" : "Offline");
        binding.deviceIcon.setImageTintList(ColorStateList.valueOf(userSession != null && userSession.getOnline()? getResources().getColor(R.color.dot_green) : getResources().getColor(R.color.text_light_gray)));
        // The backup text appears only when a session exists and its state is BACKUP. Any other
        // state, or no session at all, shows the idle text.
        binding.osText.setText(userSession != null && userSession.getDeviceState() == DeviceState.BACKUP ? getResources().getString(R.string.backup_in_progress_short) : getResources().getString(R.string.state_idle));

        AdminPanelDevicesDetailsFragment fragment = this;

        binding.versionText.setOnClickListener((view) -> {
            // toLoginHistory throws IllegalArgumentException when the device's sid is null, before
            // any navigation happens.
            AdminPanelDevicesDetailsFragmentDirections.ToLoginHistoryAction action = AdminPanelDevicesDetailsFragmentDirections.toLoginHistory(fragment.device.getUserId(), device.getSid());
            Navigation.findNavController(fragment.requireActivity(), R.id.navHostFragmentApp).navigate(action);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only when the host is an AbstractMainActivity. A device without a name
        // falls back to the generic devices title.
        if(getActivity() instanceof AbstractMainActivity) {
            String title = getResources().getString(R.string.devices);
            if(device.getName() != null){
                title = device.getName();
            }
            ((AbstractMainActivity) getActivity()).showTitleToolbar(title);
        }
    }
}
