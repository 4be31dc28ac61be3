/*
 * Shows one device's details from navigation arguments: the device, the user, and a session that
 * may be null. The last-login connect and disconnect times, the user's display name and the
 * session's online and backup state fill the bound views. Tapping the type text opens the login
 * history for the device's user, account and sid. The toolbar title is the device name, falling
 * back to the devices label.
 */
package com.talronor.ibard.fragments_v6.partner_panel.devices.details;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import app.databinding.PartnerDeviceDetailsBinding;
import app.evrelio.devices.EvreLioDevicesDetailsFragmentArgs;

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

public class EvreLioDevicesDetailsFragment extends BaseFragment<PartnerDeviceDetailsBinding> {

    private AdminDevice device = null;
    private AdminUserSession session = null;
    private AccountUser user = null;

    public EvreLioDevicesDetailsFragment() { }

    /**
     * A null date becomes "-". Otherwise the result is day.month.year hours:minutes, with
     * two-digit fields and 24-hour time, in the default locale.
     */
    private String formatDate(Date date) {
        if (date == null) {
            return "-";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        device = EvreLioDevicesDetailsFragmentArgs.fromBundle(requireArguments()).getDevice();
        session = EvreLioDevicesDetailsFragmentArgs.fromBundle(requireArguments()).getSession();
        user = EvreLioDevicesDetailsFragmentArgs.fromBundle(requireArguments()).getUser();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);

        binding.setFragment(this);
        binding.setDevice(device);

        // Without a last login, both date views keep their layout defaults.
        if (device.getLastLogin() != null) {
            binding.subtitleText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDate())));
            binding.nameText.setText(formatDate(GenericDateUtil.parseDate(device.getLastLogin().getDisconnectDate())));
        }

        String userName;

        // Prefers "name surname", then the name alone, then the login, then an empty string. For
        // example, a name "Ana" with no surname gives "Ana", and a surname with no name falls
        // through to the login.
        if (user.getSurname() != null && user.getName() != null) {
            userName = String.format("%s %s", user.getName(), user.getSurname());
        } else if (user.getName() != null) {
            userName = user.getName();
        } else if (user.getLogin() != null) {
            userName = user.getLogin();
        } else {
            userName = "";
        }

        binding.sizeText.setText(userName);
        // A null session counts as offline, so the text and the gray tint both come from the
        // offline branch.
        binding.statusText.setText(session != null && session.getOnline()? "Online": "Offline");
        binding.icon.setImageTintList(ColorStateList.valueOf(session != null && session.getOnline()? getResources().getColor(R.color.dot_green): getResources().getColor(R.color.text_light_gray)));
        // Only a session in BACKUP state shows the in-progress text; any other state, or no
        // session, shows idle.
        binding.dateText.setText(session != null && session.getDeviceState() == DeviceState.BACKUP ? getResources().getString(R.string.backup_in_progress_short) : getResources().getString(R.string.state_idle));
        binding.typeText.setOnClickListener((v) -> {
            EvreLioDevicesDetailsFragmentDirections.ActionToLoginHistoryFragment action = EvreLioDevicesDetailsFragmentDirections.actionToLoginHistory(
                    device.getUserId(),
                    device.getAccountId(),
                    device.getSid()
            );
            Navigation.findNavController(this.requireActivity(), R.id.navHostFragmentApp).navigate(action);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            String subtitle = getResources().getString(R.string.devices);

            if (device.getName() != null) {
                subtitle = device.getName();
            }

            ((AbstractMainActivity) getActivity()).showTitleToolbar(subtitle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_panel_device_details;
    }
}
