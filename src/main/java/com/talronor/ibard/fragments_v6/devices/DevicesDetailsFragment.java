/*
 * Shows one device from the admin devices screens. onCreate reads the device and its user session
 * from the navigation arguments. onCreateView writes the login dates, the online state and the
 * device state into the bound layout, and onViewCreated puts the device name in the toolbar.
 * Tapping the version text opens the login history for that device's user and sid.
 */
package com.talronor.ibard.fragments_v6.devices;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import app.databinding.DevicesDetailsBinding;

import com.talronor.apiclient2.models.model.DeviceState;
import com.talronor.apiclient2.models.model.GenericDateUtil;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.devices.DevicesDetailsFragmentArgs;

public class DevicesDetailsFragment extends BaseFragment<DevicesDetailsBinding> {

    private AdminDevice device;
    private AdminUserSession userSession;

    /**
     * Null becomes "-"; otherwise the date is written as dd.MM.yyyy HH:mm in the default locale.
     */
    private String formatDate(Date date) {
        if (date == null) {
            return "-";
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_devices_device_details;
    }

    /**
     * Arguments are required, since requireArguments throws when none were set. The session may be
     * null, which the view code treats as offline and idle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = DevicesDetailsFragmentArgs.fromBundle(requireArguments()).getDevice();
        userSession = DevicesDetailsFragmentArgs.fromBundle(requireArguments()).getSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        binding.setDevice(device);
        // Both dates come from the last login; without one, the two texts keep their layout
        // values.
        if (device.getLastLogin() != null) {
            binding.deviceNameText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDate())));
            binding.lastSeenText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDisconnectDate())));
        }
        // A null session counts as offline and is shown with the gray tint instead of green.
        binding.ownerText.setText(userSession != null && userSession.getOnline().booleanValue() ? "Online" : "Offline");
        binding.deviceIcon.setImageTintList(ColorStateList.valueOf(userSession != null && userSession.getOnline().booleanValue() ? getResources().getColor(R.color.dot_green) : getResources().getColor(R.color.text_light_gray)));
        binding.osText.setText(userSession != null && userSession.getDeviceState() == DeviceState.BACKUP ? getResources().getString(R.string.backup_in_progress_short) : getResources().getString(R.string.state_idle));
        // The user id and sid are read from the device on each tap; a null sid makes
        // loginHistoryAction throw IllegalArgumentException.
        binding.versionText.setOnClickListener(view -> {
            DevicesDetailsDirections.LoginHistoryAction action = DevicesDetailsDirections.loginHistoryAction(device.getUserId(), device.getSid());
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only when the host is the main activity, using the device name, or the
        // devices string when the name is null.
        if (getActivity() instanceof AbstractMainActivity) {
            String title = getResources().getString(R.string.devices);
            if (device.getName() != null) {
                title = device.getName();
            }
            ((AbstractMainActivity) getActivity()).showTitleToolbar(title);
        }
    }
}
