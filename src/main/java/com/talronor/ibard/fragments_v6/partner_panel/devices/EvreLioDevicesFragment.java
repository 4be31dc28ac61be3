/*
 * Shows the partner's list of devices by joining the devices, account users and sessions loaded by
 * three fragment-scoped view models inside one DevicesAdapter. The filter view model is scoped to
 * the activity, so its filter is kept by the activity rather than by this fragment. onCreate
 * obtains the view models. onCreateView hands them the main activity's request queue, starts all
 * three loads and observes each LiveData to refill and re-sort the adapter and to show the filter
 * marker, the error footer or the empty message. Tapping a device opens its details directly or
 * through a bottom menu, and the status icon passes snapshots of the loaded data to the filter
 * screen.
 */
package com.talronor.ibard.fragments_v6.partner_panel.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.databinding.BackupJobToolbarBinding;
import app.databinding.PartnerDevicesBinding;
import app.filters2.DeviceFilterViewModel;
import mappers.DeviceUserIdMapper;
import app.navigation.main.MainFragmentDirections;
import app.sessions.DeviceAccountFilter;
import app.sessions.SessionListViewModel;
import app.files.model.SortOrder;
import app.binding.ProgressBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesAdapter;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AdminPanelDeviceActionBottomMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class EvreLioDevicesFragment extends BaseFragment<PartnerDevicesBinding> {
    private DevicesAdapter devicesAdapter;
    private ProgressBinding toolbarBinding;
    private BackupJobToolbarBinding headerBinding;
    private PartnerDevicesViewModel devicesViewModel;
    private SessionListViewModel sessionsViewModel;
    private PartnerUsersViewModel accountUsersViewModel;
    private DeviceFilterViewModel filterViewModel;

    /**
     * Checks only whether the user's id is in the set; for example, ids {3, 7} and a user with id
     * 7 give true.
     */
    public static boolean isDeviceUser(Set<Long> deviceUserIds, AccountUser user) {
        return deviceUserIds.contains(user.getId());
    }

    /**
     * Shows the header only when the adapter holds no rows. It picks the filter-specific text when
     * the shared filter reports any active filter, and hides the header otherwise. Before
     * onCreateView has built the adapter it does nothing.
     */
    private void updateEmptyState() {
        if (devicesAdapter != null) {
            if (devicesAdapter.getCount() == 0) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                if (filterViewModel != null
                        && filterViewModel.getFilter().getValue() != null
                        && filterViewModel.getFilter().getValue().hasAnyFilter()) {
                    binding.titleText.setText(getResources().getString(R.string.no_data_for_set_filters));
                } else {
                    binding.titleText.setText(getResources().getString(R.string.no_data));
                }
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the current values of the three LiveData into fresh lists, so the filter screen gets
     * snapshots. A value that has not loaded yet is treated as an empty list.
     */
    private void navigateToFilter() {
        ArrayList<AdminDevice> devices = new ArrayList<>();
        ArrayList<AccountUser> users = new ArrayList<>();
        ArrayList<AdminUserSession> sessions = new ArrayList<>();

        if (accountUsersViewModel.getUsers().getValue() != null) {
            users.addAll(accountUsersViewModel.getUsers().getValue());
        }
        if (sessionsViewModel.getSessions().getValue() != null) {
            sessions.addAll(sessionsViewModel.getSessions().getValue());
        }
        // The users are narrowed only when a device list is present; without one, all loaded users
        // are passed on unchanged.
        if (devicesViewModel.getDevices().getValue() != null) {
            devices.addAll(devicesViewModel.getDevices().getValue());

            // Maps each device through DeviceUserIdMapper into a set, so repeated ids collapse to
            // one entry before the set is handed to DeviceAccountFilter.
            Set<Long> deviceUserIds = devicesViewModel.getDevices().getValue().stream()
                    .map(new DeviceUserIdMapper())
                    .collect(Collectors.toSet());
            /* Filter all users that have no devices assigned */
            users = new ArrayList<>(users.stream().filter(new DeviceAccountFilter(deviceUserIds))
                    .collect((Collectors.toList())));
        }

        MainFragmentDirections.ToAdminPanelDevicesFiltersFragment directions = MainFragmentDirections.toAdminPanelDevicesFiltersFragment(devices, users, sessions);
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
    }

    /**
     * Always loads the same triangle drawable, then turns it 180 degrees for NAME_ASC and leaves
     * it unrotated for NAME_DESC. Date orders keep whatever rotation the view already had.
     */
    public static void setSortIcon(ImageView imageView, SortOrder sortOrder) {
        imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.getContext().getResources(), R.drawable.ic_sort_triangles, imageView.getContext().getTheme()));
        switch (sortOrder) {
            case NAME_DESC:
                imageView.setRotation(0);
                break;
            case NAME_ASC:
                imageView.setRotation(180);
                break;
            case DATE_DESC:
            case DATE_ASC:
            default:
                break;
        }
    }

    /**
     * Both name orders map to the name label and both date orders map to the modification-date
     * label.
     */
    public static void setSortLabel(TextView textView, SortOrder sortOrder) {
        int stringId = 0;
        switch (sortOrder) {
            case NAME_DESC:
            case NAME_ASC:
                stringId = R.string.name;
                break;
            case DATE_DESC:
            case DATE_ASC:
                stringId = R.string.date_of_modification;
                break;
        }
        textView.setText(textView.getContext().getString(stringId));
    }

    /**
     * Inflated on the first call and reused afterwards. Its lifecycle owner is the fragment
     * itself, not the view, so it follows the fragment's lifecycle.
     */
    public View getHeaderView() {
        if (headerBinding == null) {
            headerBinding = BackupJobToolbarBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(this);
            headerBinding.setJobId(getContext().getString(R.string.devices));
        }
        return headerBinding.getRoot();
    }

    /**
     * Inflated once and cached. getViewLifecycleOwner throws IllegalStateException before the view
     * exists, so each call must come after onCreateView.
     */
    public View getToolbarView() {
        if (toolbarBinding == null) {
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setUserName(getResources().getString(R.string.devices));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.devices));
        }
        toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
        return toolbarBinding.getRoot();
    }

    /**
     * Only flips the order in the view model; the sort-order observer registered in onCreateView
     * then re-sorts the adapter.
     */
    public void onSortClick(View view) {
        devicesViewModel.toggleSortOrder();
    }

    /**
     * The footer is shown when loading fails and hidden after a successful load.
     */
    protected View getFooterLayout() {
        return binding.footerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three data view models use this fragment as owner, so they survive configuration
        // changes and are cleared with the fragment. The filter uses the activity as owner, so
        // every fragment of that activity that asks for it gets the same instance.
        devicesViewModel = new ViewModelProvider(this).get(PartnerDevicesViewModel.class);
        sessionsViewModel = new ViewModelProvider(this).get(SessionListViewModel.class);
        accountUsersViewModel = new ViewModelProvider(this).get(PartnerUsersViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(DeviceFilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);

        binding.setViewModel(devicesViewModel);
        binding.setFragment(this);

        devicesAdapter = new DevicesAdapter(getContext(), filterViewModel);
        // Without a main activity no queue is set. PartnerDevicesViewModel.loadDevices then
        // returns without loading anything.
        if(getMainActivity() != null) {
            devicesViewModel.setTaskRunner(getMainActivity().getRequestQueue());
            sessionsViewModel.setRepository(getMainActivity().getRequestQueue());
            accountUsersViewModel.setApiClient(getMainActivity().getRequestQueue());
        }
        // Resets the order to ascending each time the view is built. postValue delivers the value
        // later on the main thread, after this method has registered its observers.
        if(devicesViewModel.getSortOrder() != null) {
            devicesViewModel.getSortOrder().postValue(SortOrder.NAME_ASC);
        }
        // Loads start on every view creation, so returning to this screen re-requests all three
        // lists.
        devicesViewModel.loadDevices();
        sessionsViewModel.loadSessions();
        accountUsersViewModel.loadUsers();

        // Callbacks without a device are ignored. With directDetails the details screen opens at
        // once. Otherwise a bottom menu titled with the device name offers history and details,
        // and any other action only shows a toast naming it.
        devicesAdapter.setActionListener(((device, user, session, directDetails) -> {
            if(device != null) {
                if(directDetails) {
                    MainFragmentDirections.ToEvreLioDevicesDetailsFragment directions = MainFragmentDirections.toEvreLioDevicesDetailsFragment(device, user).setSession(session);
                    Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
                } else {
                    AdminPanelDeviceActionBottomMenu menu = new AdminPanelDeviceActionBottomMenu(device.getName());
                    menu.setOnActionListener((action) -> {
                        switch (action) {
                            case HISTORY:
                                menu.dismiss();
                                // Login history receives only the device's user id, account id and
                                // sid, not the device object.
                                MainFragmentDirections.ToPartnerDevicesDetailsLoginHistoryFragment historyDirections = MainFragmentDirections.toPartnerDevicesDetailsLoginHistoryFragment(device.getUserId(), device.getAccountId(),device.getSid());
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(historyDirections);
                                break;
                            case DETAILS:
                                menu.dismiss();
                                MainFragmentDirections.ToEvreLioDevicesDetailsFragment detailsDirections = MainFragmentDirections.toEvreLioDevicesDetailsFragment(device, user).setSession(session);
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(detailsDirections);
                                break;
                            default:
                                Toast.makeText(getContext(), String.format("Action: %s", action), Toast.LENGTH_SHORT).show();
                        }
                    });
                    menu.showIn((AppCompatActivity) requireActivity());
                }
            }
        }));

        // The adapter is reattached on every emission. The empty state is checked only after a
        // successful load, so the initial empty list held before any response does not show the
        // no-data message. loadDevices sets the list before switching to SUCCESS, so the first
        // loaded list arrives while the state is still PENDING, and the load-state observer below
        // does that check instead.
        devicesViewModel.getDevices().observe(getViewLifecycleOwner(), devices -> {
            devicesAdapter.updateDevices(devices, devicesViewModel.getSortOrder().getValue());
            binding.deviceListView.setAdapter(devicesAdapter);
            if (devices != null && devicesViewModel.getLoadState().getValue() == PartnerDevicesViewModel.LoadState.SUCCESS) {
                updateEmptyState();
            }
        });

        accountUsersViewModel.getUsers().observe(getViewLifecycleOwner(), (users) -> {
            devicesAdapter.setUsers(users);
            binding.deviceListView.invalidate();
        });

        sessionsViewModel.getSessions().observe(getViewLifecycleOwner(), (sessions) -> {
            devicesAdapter.setSessions(sessions);
            binding.deviceListView.invalidate();
        });

        // Any value other than NAME_ASC, including null or a date order, sorts by name descending.
        devicesViewModel.getSortOrder().observe(getViewLifecycleOwner(), (sortOrder) -> {
            if (sortOrder == SortOrder.NAME_ASC) {
                devicesAdapter.sortByNameAsc();
            } else {
                devicesAdapter.sortByNameDesc();
            }
        });

        // The marker icon is visible exactly when the shared filter reports an active filter.
        filterViewModel.getFilter().observe(getViewLifecycleOwner(), filter -> {
            if (filter != null && filter.hasAnyFilter()) {
                binding.deviceIcon.setVisibility(View.VISIBLE);
            } else {
                binding.deviceIcon.setVisibility(View.GONE);
            }
        });

        // PENDING and NONE change nothing, so a footer shown after an error stays visible until a
        // later success hides it.
        devicesViewModel.getLoadState().observe(getViewLifecycleOwner(), loadState -> {
            if (loadState == PartnerDevicesViewModel.LoadState.ERROR) {
                View footer = getFooterLayout();
                if (footer != null) {
                    footer.setVisibility(View.VISIBLE);
                }
            } else if (loadState == PartnerDevicesViewModel.LoadState.SUCCESS) {
                getFooterLayout().setVisibility(View.GONE);
                updateEmptyState();
            }
        });

        binding.statusIcon.setOnClickListener((v) -> navigateToFilter());

        // The header view goes to the activity here, and onViewCreated then passes the progress
        // toolbar view.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getHeaderView(), true);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getToolbarView(), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_panel_devices;
    }

}
