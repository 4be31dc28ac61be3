/*
 * Edits the filter for the admin device list. The devices, account users and sessions come in as
 * navigation arguments. The filter lives in a DeviceFilterViewModel scoped to the activity, so the
 * list screen sees whatever is stored there. onCreateView takes a working copy of the stored
 * filter. The show*Dialog methods each change one field of that copy and record the chosen dialog
 * row in an index field. applyFilter writes the copy back and leaves, while the toolbar title
 * stores an empty filter and leaves. onViewCreated restores labels and indices from an existing
 * filter in a posted task, and each index is the row that its dialog preselects.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices.filters;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.DevicesFiltersBinding;
import app.databinding.ToolbarFiltersBinding;

import app.ui.ListViewHelper;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminDeviceFilter;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import app.admin.OwnerNameMapper;
import app.admin.UserNameMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import app.filters2.AccountUserChecker;
import app.filters2.AccountUserMatcher;
import app.filters2.DeviceFilterViewModel;
import app.filters2.DevicesFiltersFragmentArgs;
import filters.FavoritesViewModel;
import app.filters2.StringFilterPredicate;

import org.joda.time.DateTime;

import logging.Logger;

public class AdminPanelDevicesFiltersFragment extends BaseFragment<DevicesFiltersBinding> {

    /**
     * Scoped to the activity rather than this fragment, so the stored filter outlives this screen
     * and is shared with the screen that opened it.
     */
    private DeviceFilterViewModel viewModel;

    /**
     * The working copy. Dialog edits reach the view model only through applyFilter.
     */
    private AdminDeviceFilter filter;

    private ArrayList<AccountUser> accountUsers;

    private ArrayList<String> sessions;

    private ArrayList<String> versions;

    /**
     * In every dialog, index 0 is the "any" row. For version, owner and user, row k maps to
     * element k-1 of the backing list. For status, 1 is online and 2 is offline. For period, rows
     * 1, 2 and 3 are one, seven and thirty days.
     */
    private int statusIndex = 0;

    private int versionIndex = 0;

    private int ownerIndex = 0;

    private int userIndex = 0;

    private int periodIndex = 0;

    private ArrayList<AdminDevice> devices;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_devices_filters;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devices = DevicesFiltersFragmentArgs.fromBundle(requireArguments()).getDevices();
        accountUsers = DevicesFiltersFragmentArgs.fromBundle(requireArguments()).getUsers();
        sessions = DevicesFiltersFragmentArgs.fromBundle(requireArguments()).getSessions();

        viewModel = new ViewModelProvider(requireActivity()).get(DeviceFilterViewModel.class);

        // Distinct versions, newest first
        versions = new ArrayList<>();
        // Collecting into a set drops duplicate version strings before sorting.
        versions.addAll(devices.stream().map(new FavoritesViewModel()).collect(Collectors.toSet()));
        // Sorts ascending and then reverses. compareVersions reads only the leading digits of each
        // part, such as "1.2b".
        versions = new ArrayList<>(versions.stream().sorted((s, t1) -> compareVersions(s, t1)).collect(Collectors.toList()));
        // Reversing turns the ascending order into newest first. For example, "1.10", "1.2" and
        // "1.9" sort ascending to 1.2, 1.9, 1.10 and become 1.10, 1.9, 1.2.
        Collections.reverse(versions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setFragment(this);
        // The copy constructor keeps dialog edits out of the shared filter until they are applied.
        // With no stored filter, editing starts from an empty one.
        filter = viewModel.getFilter().getValue() != null ? new AdminDeviceFilter(viewModel.getFilter().getValue()) : new AdminDeviceFilter();

        Logger.i("FilterBox init - %s", filter);
        // Pads the bottom of the root by the system bar inset, then consumes the insets so child
        // views do not apply them again.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            ListViewHelper.setBottomPadding(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() instanceof AbstractMainActivity){
            ((AbstractMainActivity)getActivity()).setToolbarView(buildToolbar(), false);
        }

        // The default version label is the string resource with every colon removed.
        binding.firstFilter.setLabel(getResources().getString(R.string.version_number).replaceAll(":", ""));
        if (filter != null) {
            AdminPanelDevicesFiltersFragment fragment = this;
            // Restoring labels and indices is posted to the current thread's looper, so it runs
            // after onViewCreated returns.
            new Handler().post(() -> {
                if (fragment.filter.getUserSessionOnline() != null) {
                    binding.thirdFilter.setLabel(getStatusLabel(fragment.filter.getUserSessionOnline()));
                }
                if (fragment.filter.getAppVersion() != null) {
                    java.util.Optional<String> version = fragment.versions.stream()
                            .filter(new StringFilterPredicate(fragment))
                            .findAny();
                    if (version.isPresent()) {
                        // The +1 accounts for the "any" row at index 0 of the version dialog.
                        versionIndex = versions.indexOf(version.get()) + 1;
                        binding.firstFilter.setLabel(version.get());
                    }
                }
                if(filter.getUserHash() != null){
                    Optional<AccountUser> user = accountUsers.stream().filter(new AccountUserMatcher(fragment)).findAny();
                    if(user.isPresent()){
                        // The +1 accounts for the "any" row, so ownerIndex lines up with the owner
                        // dialog's rows.
                        ownerIndex = accountUsers.indexOf(user.get()) + 1;
                        binding.fourthFilter.setLabel(user.get().getDisplayName());
                    }
                }

                if(filter.getUserEmailHash() != null){
                    Optional<AccountUser> user = accountUsers.stream().filter(new AccountUserChecker(fragment)).findAny();
                    if(user.isPresent()){
                        userIndex = accountUsers.indexOf(user.get()) + 1;
                        binding.fifthFilter.setLabel(user.get().getEmail());
                    }
                }

                // Picks the period bucket from the stored date. showPeriodDialog stored "now minus
                // N days", so a later "now" puts that date just before the matching threshold. For
                // example, a date set seven days back five minutes ago is before weekAgo but not
                // before monthAgo, so periodIndex becomes 2. A date after dayAgo matches no
                // branch, and the label and index are left unchanged.
                if (fragment.filter.getLastLoginDate() != null) {
                    DateTime date = new DateTime(fragment.filter.getLastLoginDate());

                    DateTime dayAgo = new DateTime().minusDays(1);
                    DateTime weekAgo = new DateTime().minusDays(7);
                    DateTime monthAgo = new DateTime().minusDays(30);

                    if (date.isBefore(monthAgo)) {
                        binding.secondFilter.setLabel(fragment.getResources().getString(R.string.last_thirty_days));
                        periodIndex = 3;
                    } else if (date.isBefore(weekAgo)) {
                        binding.secondFilter.setLabel(fragment.getResources().getString(R.string.last_week));
                        periodIndex = 2;
                    } else if (date.isBefore(dayAgo)) {
                        binding.secondFilter.setLabel(fragment.getResources().getString(R.string.last_day));
                        periodIndex = 1;
                    }
                }
            });
        }
    }

    /**
     * As a side effect, this sets statusIndex for a non-null status. A null status returns the
     * "any" label and leaves the index alone.
     */
    private String getStatusLabel(Boolean status){
        if (status != null) {
            if(status) {
                statusIndex = 1;
                return "Online";
            } else {
                statusIndex = 2;
                return "Offline";
            }
        } else {
            return  getResources().getString(R.string.status_any);
        }
    }

    private View buildToolbar(){
        ToolbarFiltersBinding  binding = ToolbarFiltersBinding.inflate(LayoutInflater.from(getContext()));

        // The back icon leaves without storing the working copy.
        binding.iconImage.setOnClickListener((View v) -> {
           requireActivity().onBackPressed();
        });

        binding.titleText.setOnClickListener((view) -> {
            // The title stores a new empty filter in the shared view model, which clears every
            // criterion, and then leaves.
            viewModel.setFilter(new AdminDeviceFilter());
            requireActivity().onBackPressed();
        });

        return binding.getRoot();
    }

    public void applyFilter() {
        // Without a main activity, nothing is stored and the screen stays open.
        if(getMainActivity() == null){
            return;
        }
        viewModel.setFilter(filter);
        this.getMainActivity().onBackPressed();
    }

    public void showVersionDialog() {
        List<String> items =  new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        items.addAll(versions);

        String itemsA[] = items.toArray(new String[0]);
        AdminPanelDevicesFiltersFragment fragment = this;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(itemsA, versionIndex, (d, i) -> {
                    fragment.versionIndex = i;
                    binding.firstFilter.setLabel(itemsA[i]);
                    if (i == 0)
                        filter.setAppVersion(null);
                    else
                        filter.setAppVersion(versions.get(i-1));
                    d.dismiss();
                }).create();
        dialog.show();
    }

    public void showPeriodDialog() {
        List<String> items =  new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        items.add(getResources().getString(R.string.last_day));
        items.add(getResources().getString(R.string.last_week));
        items.add(getResources().getString(R.string.last_thirty_days));

        String itemsA[] = items.toArray(new String[0]);
        AdminPanelDevicesFiltersFragment fragment = this;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(itemsA, periodIndex, (d, i) -> {
                    fragment.periodIndex = i;
                    binding.secondFilter.setLabel(itemsA[i]);
                    // The period start is measured from the moment the row is clicked, not from
                    // when the filter is applied.
                    DateTime fromDate = new DateTime();
                    switch (i) {
                        case 1: {
                            DateTime from = fromDate.minusDays(1);
                            filter.setLastLoginDate(from.toDate());
                            break;
                        }
                        case 2: {
                            DateTime from = fromDate.minusDays(7);
                            filter.setLastLoginDate(from.toDate());
                            break;
                        }
                        case 3: {
                            DateTime from = fromDate.minusDays(30);
                            filter.setLastLoginDate(from.toDate());
                            break;
                        }
                        // Row 0 ("any") lands here and clears the date.
                        default: {
                            filter.setLastLoginDate(null);
                        }
                    }
                    d.dismiss();
                }).create();
        dialog.show();

    }

    public void showStatusDialog() {
        List<String> items =  new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        items.add("Online");
        items.add("Offline");

        String itemsA[] = items.toArray(new String[0]);
        AdminPanelDevicesFiltersFragment fragment = this;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(itemsA, statusIndex, (d, i) -> {
                    fragment.statusIndex = i;
                    binding.thirdFilter.setLabel(itemsA[i]);
                    // Only rows 0 to 2 exist, so no default branch is needed.
                    switch (i) {
                        case 0: {
                            filter.setUserSessionOnline(null);
                            break;
                        }
                        case 1: {
                            filter.setUserSessionOnline(true);
                            break;
                        }
                        case 2: {
                            filter.setUserSessionOnline(false);
                            break;
                        }
                    }
                    d.dismiss();
                }).create();
        dialog.show();
    }

    public void showOwnerDialog() {
        List<String> items =  new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        // The owner names are mapped from accountUsers in list order, so row i-1 indexes back into
        // the same list.
        items.addAll(accountUsers.stream().map(new OwnerNameMapper()).collect(Collectors.toList()));

        String itemsA[] = items.toArray(new String[0]);
        AdminPanelDevicesFiltersFragment fragment = this;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(itemsA, ownerIndex, (d, i) -> {
                    fragment.ownerIndex = i;
                    binding.fourthFilter.setLabel(itemsA[i]);
                    if (i == 0)
                        filter.setUserHash(null);
                    else
                        filter.setUserHash(accountUsers.get(i-1).getUserHash());
                    d.dismiss();
                }).create();
        dialog.show();
    }

    public void showUserDialog() {
        List<String> items =  new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        // Rows follow accountUsers order. The chosen user's getUserHash value goes into
        // userEmailHash, the field that matchesFilterOwnerId compares against getUserHash.
        items.addAll(accountUsers.stream().map(new UserNameMapper()).collect(Collectors.toList()));

        String itemsA[] = items.toArray(new String[0]);
        AdminPanelDevicesFiltersFragment fragment = this;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(itemsA, userIndex, (d, i) -> {
                    fragment.userIndex = i;
                    binding.fifthFilter.setLabel(itemsA[i]);
                    if (i == 0)
                        filter.setUserEmailHash(null);
                    else
                        filter.setUserEmailHash(accountUsers.get(i-1).getUserHash());
                    d.dismiss();
                }).create();
        dialog.show();
    }

    // Compares dotted version strings part by part, missing parts count as 0
    private static int compareVersions(String v1, String v2) {
        // Splits on a literal dot, since the regex escapes it. For example, "2.10.1" becomes [2,
        // 10, 1], and an empty string becomes [0].
        int[] v1Array = Arrays.stream(v1.split("\\.")).mapToInt(AdminPanelDevicesFiltersFragment::parseVersionPart).toArray();
        int[] v2Array = Arrays.stream(v2.split("\\.")).mapToInt(AdminPanelDevicesFiltersFragment::parseVersionPart).toArray();

        // Missing trailing parts count as 0, so "1.2" and "1.2.0" compare equal.
        int maxLength = Math.max(v1Array.length, v2Array.length);

        for (int i = 0; i < maxLength; i++) {
            int v1Part = i < v1Array.length ? v1Array[i] : 0;
            int v2Part = i < v2Array.length ? v2Array[i] : 0;

            if (v1Part != v2Part) {
                return Integer.compare(v1Part, v2Part);
            }
        }

        return 0;
    }

    // Leading digits of a version part; a part without them counts as 0
    private static int parseVersionPart(String part) {
        // Counts the leading digits. For example, "12rc" gives 12 and "rc1" gives 0.
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        // A digit run too large for an int, such as "99999999999", makes parseInt throw, and that
        // part counts as 0.
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean matchesFilterUserId(AdminPanelDevicesFiltersFragment fragment, AccountUser user) {
        // The comparison is null-aware, so a null hash on both sides matches. onViewCreated only
        // searches when the filter's hash is non-null.
        return Objects.equals(user.getUserHash(), fragment.filter.getUserHash());
    }

    public static boolean matchesFilterOwnerId(AdminPanelDevicesFiltersFragment fragment, AccountUser user) {
        return Objects.equals(user.getUserHash(), fragment.filter.getUserEmailHash());
    }

    public static boolean matchesFilterVersion(AdminPanelDevicesFiltersFragment fragment, String version) {
        // Null-aware comparison of a version string against the filter's app version.
        return Objects.equals(version, fragment.filter.getAppVersion());
    }

    public static String appVersion(AdminDevice device) {
        // The device's last login is read without a null check, so every device passed in must
        // have one.
        return device.getLastLogin().getVersion();
    }
}
