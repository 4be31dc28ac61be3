/*
 * Shows the admin's devices in a list backed by DevicesAdapter, where each row joins a device with
 * its owning user and its session. Devices, sessions and users are loaded by three separate view
 * models scoped to the fragment. The filter view model is scoped to the activity, so the filter
 * screen and this list share one filter. onCreateView gives each view model a request queue from
 * the main activity and starts all three loads. It then observes their LiveData to refill and
 * re-sort the adapter, switch the filter badge and error container, and refresh the empty state.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.admin.filters.AdminUserSessionsViewModel;
import app.binding.ProgressBinding;
import app.databinding.AdminPanelDevicesBinding;
import app.databinding.BackupJobToolbarBinding;
import app.filters2.DeviceFilterViewModel;
import app.navigation.main.MainFragmentDirections;
import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AdminPanelDeviceActionBottomMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class AdminPanelDevicesFragment extends BaseFragment<AdminPanelDevicesBinding> {

    /**
     * Both toolbar bindings are inflated on first request and then reused for the rest of the
     * fragment's life.
     */
    private ProgressBinding toolbarBinding;
    private BackupJobToolbarBinding headerBinding;
    private DevicesAdapter devicesAdapter;
    private UsersViewModel usersViewModel;
    private AdminUserSessionsViewModel sessionsViewModel;
    private DevicesViewModel devicesViewModel;
    private DeviceFilterViewModel filterViewModel;

    /**
     * Builds the header once and caches it, with the fragment itself as lifecycle owner rather
     * than its view lifecycle.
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
     * The binding is cached, but the lifecycle owner is set again on every call, so a recreated
     * view gets its new view lifecycle. getViewLifecycleOwner throws when no view exists, so this
     * must run only after the view is created, as onViewCreated does.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_devices;
    }

    /**
     * Wired through the layout via setFragment. Flipping the order fires the sortOrder observer
     * below, which re-sorts the adapter.
     */
    public void onSortClick(View view) {
        devicesViewModel.toggleSortOrder();
    }

    /**
     * This container is shown when loading fails and hidden when it succeeds.
     */
    protected View getContainerView() {
        return binding.container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) ties these three to the fragment, so they survive configuration
        // changes but not leaving the fragment.
        devicesViewModel = new ViewModelProvider(this).get(DevicesViewModel.class);
        sessionsViewModel = new ViewModelProvider(this).get(AdminUserSessionsViewModel.class);
        usersViewModel = new ViewModelProvider(this).get(UsersViewModel.class);
        // Activity scope lets the filter screen write the filter that this list reads when the
        // user comes back.
        filterViewModel=  new ViewModelProvider(requireActivity()).get(DeviceFilterViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Bind viewModel and click listeners
        binding.setViewModel(devicesViewModel);
        binding.setFragment(this);

        // Setup list
        devicesAdapter = new DevicesAdapter(getContext(),filterViewModel);

        // Configure the main request queue and the request queue
        if (getMainActivity() != null) {
            // Without a main activity the devices view model keeps a null queue, and loadDevices
            // below then returns without making a request.
            devicesViewModel.setRequestManager(getMainActivity().getMainRequestQueue());
            sessionsViewModel.setSessionLoader(getMainActivity().getRequestQueue());
            usersViewModel.setRequestQueue(getMainActivity().getMainRequestQueue());
        }
        // Resets the order to ascending each time the view is built. postValue is applied later on
        // the main thread, so the sort observer sees NAME_ASC after this method returns.
        if(devicesViewModel.getSortOrder()!=null){
            devicesViewModel.getSortOrder().postValue(SortOrder.NAME_ASC);
        }
        // The three loads finish in any order, which is why each one has its own observer that
        // refreshes the adapter.
        devicesViewModel.loadDevices();
        sessionsViewModel.loadSessions();
        usersViewModel.loadUsers(false);

        // Setup on device click
        devicesAdapter.setActionListener((device, user, session, isNavigatePressed) -> {
            if (device != null) {
                if (isNavigatePressed) {
                    MainFragmentDirections.ToAdminDeviceDetailsFragment args = MainFragmentDirections.toAdminDeviceDetailsFragment(device, user).setSession(session);
                    Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(args);
                } else {
                    // The bottom menu reuses the same device, user and session captured for the
                    // row.
                    AdminPanelDeviceActionBottomMenu menu = new AdminPanelDeviceActionBottomMenu(device.getName());
                    menu.setOnActionListener(action -> {
                        switch (action) {
                            case DETAILS:
                                menu.dismiss();
                                MainFragmentDirections.ToAdminDeviceDetailsFragment args = MainFragmentDirections.toAdminDeviceDetailsFragment(device, user).setSession(session);
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(args);
                                break;
                            case HISTORY:
                                menu.dismiss();
                                // The history screen is keyed by owner id and session id rather
                                // than by the device object.
                                MainFragmentDirections.ToAdminDevicesDetailsLoginHistoryFragment args1 = MainFragmentDirections.toAdminDevicesDetailsLoginHistoryFragment(device.getUserId(),device.getSid());
                                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(args1);
                                break;
                            default:
                                // Any other action only shows a toast naming it.
                                Toast.makeText(getContext(), String.format("Action: %s", action), Toast.LENGTH_SHORT).show();
                        }
                    });
                    menu.showIn((AppCompatActivity) requireActivity());
                }
            }
        });
        // Setup observers
        devicesViewModel.getDevices().observe(getViewLifecycleOwner(), devices -> {
            devicesAdapter.updateDevices(devices,devicesViewModel.getSortOrder().getValue());
            binding.list.setAdapter(devicesAdapter);
            // The devices LiveData starts as an empty list, so this observer fires at once with an
            // empty list while the state is NONE or PENDING. The SUCCESS check keeps "no data"
            // from showing before the load ends.
            if (devices != null && devicesViewModel.getLoadState().getValue() == DevicesViewModel.LoadState.SUCCESS) {
                updateEmptyState();
            }
        });
        // Users and sessions only feed the adapter's per-row lookups. setUsers and setSessions
        // notify the adapter, and the list is then redrawn.
        usersViewModel.getUsers().observe(getViewLifecycleOwner(), users -> {

            devicesAdapter.setUsers(users);
            binding.list.invalidate();
        });
        sessionsViewModel.getSessions().observe(getViewLifecycleOwner(), sessions -> {
            devicesAdapter.setSessions(sessions);
            binding.list.invalidate();
        });
        // Any value other than NAME_ASC, including null, sorts descending.
        devicesViewModel.getSortOrder().observe(getViewLifecycleOwner(), sortOrder -> {
            if (sortOrder == SortOrder.NAME_ASC) {
                devicesAdapter.sortByNameAsc();
            } else {
                devicesAdapter.sortByNameDesc();
            }
        });
        // icon1 works as a badge that is visible only while at least one filter is set.
        filterViewModel.getFilter().observe(getViewLifecycleOwner(),adminDeviceFilter -> {
            if(adminDeviceFilter!=null && adminDeviceFilter.hasAnyFilter()){
                binding.icon1.setVisibility(View.VISIBLE);
            }
            else binding.icon1.setVisibility(View.GONE);
        });
        // ERROR shows the container and SUCCESS hides it. NONE and PENDING leave the container as
        // it is.
        devicesViewModel.getLoadState().observe(getViewLifecycleOwner(), state -> {
            if (state == DevicesViewModel.LoadState.ERROR) {
                if (getContainerView() != null) {
                    getContainerView().setVisibility(View.VISIBLE);
                }
            } else if (state == DevicesViewModel.LoadState.SUCCESS) {
                getContainerView().setVisibility(View.GONE);
                updateEmptyState();
            }
        });
        binding.icon2.setOnClickListener(__ -> navigateToFilter());
        // setToolbarView runs twice each time the view is built: here with the header and true,
        // then in onViewCreated with the toolbar and false.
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

    /**
     * Copies the current users, sessions and devices into new lists. A list that has not loaded
     * yet is passed as empty. Users are then narrowed to owners of the listed devices, and all
     * three go to the filter screen as navigation arguments.
     */
    private void navigateToFilter() {
        ArrayList<AdminDevice> devices = new ArrayList<>();
        ArrayList<AccountUser> users = new ArrayList<>();
        ArrayList<AdminUserSession> sessions = new ArrayList<>();

        if (usersViewModel.getUsers().getValue()!=null) {
            users.addAll(usersViewModel.getUsers().getValue());
        }
        if(sessionsViewModel.getSessions().getValue()!=null){
            sessions.addAll(sessionsViewModel.getSessions().getValue());
        }
        if (devicesViewModel.getDevices().getValue()!=null) {
            devices.addAll(devicesViewModel.getDevices().getValue());
            // The device list here is the full list from the view model, not the adapter's
            // filtered rows. For example, devices owned by users 3 and 7 with users 3, 5 and 7
            // loaded send only users 3 and 7.
            Set<Long> usedUserIds = devices.stream()
                    .map(AdminDevice::getUserId)
                    .collect(Collectors.toSet());

            // Only keep users that own at least one of the listed devices
            users = new ArrayList<>(users
                    .stream()
                    .filter(user -> containsUser(usedUserIds, user))
                    .collect(Collectors.toList()));

        }

       MainFragmentDirections.ToAdminPanelDevicesFiltersFragment action = MainFragmentDirections.toAdminPanelDevicesFiltersFragment(devices,users,sessions);

        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
    }


    private static boolean containsUser(Set<Long> usersId, AccountUser user) {
        return usersId.contains(user.getId());
    }

    /**
     * Chooses the empty-state title. For example, with no rows and a filter that has a condition
     * set, it shows no_data_for_set_filters. With no filter object, or a filter with nothing set,
     * it shows no_data. When rows exist, the empty view is hidden.
     */
    private void updateEmptyState() {
            if (devicesAdapter != null) {
                if (devicesAdapter.getCount() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    if(filterViewModel == null || filterViewModel.getFilter().getValue()==null) {
                        binding.title.setText(getResources().getString(R.string.no_data));
                    } else if (filterViewModel.getFilter().getValue().hasAnyFilter()) {
                        binding.title.setText(getResources().getString(R.string.no_data_for_set_filters));
                    }else{
                        binding.title.setText(getResources().getString(R.string.no_data));
                    }
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
    }

}
