/*
 * A list adapter over admin devices that looks up each row's owner by user id and its session by
 * session id in separately supplied lists. updateDevices is the only method that replaces the
 * rows. When the shared filter holds a value, the incoming list is narrowed by online state, app
 * version, owner hash, email hash and last login date, and then the given sort order is applied.
 * Filters that need users or sessions use the lists present when updateDevices runs. A later
 * setUsers or setSessions changes only the lookups and the displayed text, not which rows are
 * kept.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.ItemAdminDeviceBinding;
import app.filters2.DeviceFilterViewModel;
import logging.Logger;
import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.DeviceState;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminDeviceFilter;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class DevicesAdapter extends BaseAdapter {

    /**
     * Rows in display order. The sort methods reorder this list in place.
     */
    private final List<AdminDevice> devices = new ArrayList<>();
    private final List<AccountUser> users = new ArrayList<>();
    private final List<AdminUserSession> sessions = new ArrayList<>();
    private final DeviceFilterViewModel filterViewModel;
    private final Context context;

    /**
     * Stays null until set. Clicks are ignored while it is null.
     */
    private OnDeviceActionListener actionListener;

    public DevicesAdapter(Context context, DeviceFilterViewModel filterViewModel) {
        this.context = context;
        this.filterViewModel = filterViewModel;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row and attaches new click
        // listeners.
        ItemAdminDeviceBinding itemBinding = ItemAdminDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Get admin device, related user and session based on position
        AdminDevice device = devices.get(position);
        // Both lookups return null when nothing matches, and the row then shows Offline, idle and
        // no owner line.
        AccountUser user = findUser(device.getUserId());
        AdminUserSession session = findSession(device.getSid());


        // Bind device icon, label and online/offline status
        itemBinding.icon.setImageDrawable(getDeviceIcon(context, device));
        itemBinding.title.setText(device.getName());
        // Green only when a matched session reports online. A missing session shows gray.
        itemBinding.lastStatusIndicator.setImageTintList(ColorStateList.valueOf(session != null && session.getOnline() ?
                itemBinding.getRoot().getResources().getColor(R.color.dot_green) : itemBinding.getRoot().getResources().getColor(R.color.text_light_gray)));
        itemBinding.lastStatusDescription.setText(session != null && session.getOnline() ? "Online" : "Offline");
        // "Backup in progress" only when the session's state is BACKUP. Any other state, or no
        // session, shows idle.
        itemBinding.bottomText.setText(session != null && session.getDeviceState() == DeviceState.BACKUP ? itemBinding.getRoot().getResources().getString(R.string.backup_in_progress_short) : itemBinding.getRoot().getResources().getString(R.string.state_idle));

        // Bind top text or hide if user is null
        if (user != null) {
            itemBinding.topText.setVisibility(View.VISIBLE);
            // Prefers "name surname", then name, then login, then an empty string. For example,
            // name "Ann" with a null surname gives "Ann".
            String userName = (user.getSurname() != null && user.getName() != null) ? String.format("%s %s",user.getName(),user.getSurname()) : (user.getName() != null) ? user.getName() : (user.getLogin() != null) ? user.getLogin() : "";
            itemBinding.topText.setText(String.format("%s: %s", context.getResources().getString(R.string.user),userName));
        } else {
            itemBinding.topText.setVisibility(View.GONE);
        }

        itemBinding.rootCard.setOnClickListener(__ -> {
            if (actionListener != null) {
                actionListener.onDeviceAction(device, user, session, true);
            }
        });

        itemBinding.moreButton.setOnClickListener(__ -> {
            if (actionListener != null) {
                actionListener.onDeviceAction(device, user, session, false);
            }
        });

        return itemBinding.getRoot();
    }

    /**
     * The filter branch ends in applySortOrder. The branch without a filter keeps the incoming
     * order and ignores sortOrder.
     */
    public void updateDevices(List<AdminDevice> devices, SortOrder sortOrder) {
        if(filterViewModel.getFilter()!=null && filterViewModel.getFilter().getValue()!=null){
            this.devices.clear();
            AdminDeviceFilter filter = filterViewModel.getFilter().getValue();
            Logger.i("Setting items according to filterBox - %s", filter);

            // Each step filters the result of the previous one, so the conditions combine as AND.
            // For example, online plus a version keeps only online devices whose last login has
            // that version.
            List<AdminDevice> filteredDevices = devices;
            // A null value means no online condition. true keeps devices passing isOnline, and
            // false keeps those passing isOffline.
            if(filter.getUserSessionOnline()!=null){
                if(filter.getUserSessionOnline()){
                    filteredDevices = devices.stream()
                            .filter(this::isOnline)
                            .collect(Collectors.toList());

                }else{
                    filteredDevices = devices.stream()
                            .filter(this::isOffline)
                            .collect(Collectors.toList());
                }
            }
            if(filter.getAppVersion()!=null){
                filteredDevices = filteredDevices.stream()
                        .filter(device -> matchesVersionFilter(filter, device))
                        .collect(Collectors.toList());
            }

            if(filter.getUserHash()!=null){

                filteredDevices = filteredDevices.stream()
                        .filter(device -> matchesOwnerDialogChoice(filter, device))
                        .collect(Collectors.toList());
            }

            if(filter.getUserEmailHash()!=null){

                filteredDevices = filteredDevices.stream()
                        .filter(device -> matchesUserDialogChoice(filter, device))
                        .collect(Collectors.toList());
            }

            if(filter.getLastLoginDate() != null){
                filteredDevices = filteredDevices.stream()
                        .filter(device -> matchesLastSeenFilter(filter, device))
                        .collect(Collectors.toList());
            }


            this.devices.addAll(filteredDevices);
            applySortOrder(sortOrder);

        }else {
            this.devices.clear();
            this.devices.addAll(devices);
            notifyDataSetChanged();
        }
    }

    public void setActionListener(OnDeviceActionListener listener) {
        this.actionListener = listener;
    }

    public void setSessions(List<AdminUserSession> sessions) {
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }

    public void setUsers(List<AccountUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void sortByNameAsc() {
        Collections.sort(devices, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        notifyDataSetChanged();
    }

    /**
     * Any value other than NAME_ASC or NAME_DESC, including null, leaves the order unchanged and
     * only notifies.
     */
    public void applySortOrder(SortOrder sortOrder) {
        if (sortOrder == SortOrder.NAME_ASC) {
            sortByNameAsc();
        } else if (sortOrder == SortOrder.NAME_DESC) {
            sortByNameDesc();
        } else {
            notifyDataSetChanged();
        }
    }

    public void sortByNameDesc() {
        Collections.sort(devices, (o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName()));
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first user with a matching id, or null.
     */
    private AccountUser findUser(long id) {
        for (AccountUser user : users) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * Matches session ids ignoring case. Sessions with a null sid are skipped, and
     * equalsIgnoreCase(null) is false, so a device with a null sid never matches.
     */
    private AdminUserSession findSession(String sid) {
        for (AdminUserSession session: sessions) {
            if (session.getSid() != null && session.getSid().equalsIgnoreCase(sid)) {
                return session;
            }
        }
        return null;
    }

    private boolean isOnline(AdminDevice device) {
        if (findSession(device.getSid()) != null && findSession(device.getSid()).getOnline()) {
            return true;
        } else return false;
    }

    /**
     * The exact complement of isOnline, so each device lands in exactly one of the two online
     * filters.
     */
    private boolean isOffline(AdminDevice device) {
        if (device.getSid() == null || findSession(device.getSid()) == null || !findSession(device.getSid()).getOnline()) {
            return true;
        } else return false;
    }
    /**
     * Devices without a last login never match. The version must equal the filter's version
     * exactly.
     */
    private boolean matchesVersionFilter(AdminDeviceFilter filter, AdminDevice device) {
        if(device.getLastLogin()!=null){
            return device.getLastLogin().getVersion().equals(filter.getAppVersion());
        }
        return false;
    }


    /**
     * Devices whose owner is missing from the users list are excluded.
     */
    private boolean matchesOwnerDialogChoice(AdminDeviceFilter filter, AdminDevice device) {
        if(findUser(device.getUserId())!=null && findUser(device.getUserId()).getUserHash().equals(filter.getUserHash())) return true;
        return false;
    }


    /**
     * Compares the owner's user hash against the filter's email hash value.
     */
    private boolean matchesUserDialogChoice(AdminDeviceFilter filter, AdminDevice device) {
        if(findUser(device.getUserId())!=null && findUser(device.getUserId()).getUserHash().equals(filter.getUserEmailHash())) return true;
        return false;
    }

    /**
     * Treats the device's last login as epoch milliseconds. A device whose last login is exactly
     * at the filter date is kept, because it is not before that date.
     */
    private boolean matchesLastSeenFilter(AdminDeviceFilter filter, AdminDevice device) {
        if(device.getLastLoginDate()!=null ){
            Date lastLoginDate = new Date(device.getLastLoginDate());
            if(!lastLoginDate.before(filter.getLastLoginDate())) return true;
        }
        return false;
    }

    /**
     * Every device gets the same drawable. The device argument does not affect the result.
     */
    private static Drawable getDeviceIcon(Context context, AdminDevice device) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.working_station, context.getTheme());
    }

    public interface OnDeviceActionListener {
        void onDeviceAction(AdminDevice device, AccountUser user, AdminUserSession session, boolean isNavigatePressed);
    }
}
