/*
 * Shows one backup task's details as a two-tab pager with a title toolbar. All data arrives
 * through navigation arguments: the required task, plus details, user, schedule and notification
 * settings, which go to JobDetailsPagerAdapter unchanged. onCreateView sets up bottom insets on
 * the pager. onViewCreated reads the arguments, titles the toolbar with the task name, builds the
 * adapter and links it to the tabs, whose labels come from the adapter's getTabTitle.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.TabPagerBinding;
import app.ui.ListViewHelper;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import adminpanel.AdminPanelJobDetailsTabsFragmentArgs;

import java.util.Objects;

public class AdminPanelJobDetailsTabsFragment extends BaseFragment<TabPagerBinding> {

    private AdminBackupTask task;
    private AdminBackupTaskDetails details;
    private AccountUser accountUser;
    private BackupTaskSchedule schedule;
    private NotificationSettings notificationSettings;
    private JobDetailsPagerAdapter pagerAdapter;

    /**
     * Parses the bundle once per field. Missing arguments leave task null, which throws, so the
     * fragment cannot be shown without a task.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            task = AdminPanelJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getTask();
            details = AdminPanelJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getTaskDetails();
            accountUser = AdminPanelJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getUser();
            schedule = AdminPanelJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getSchedule();
            notificationSettings = AdminPanelJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getNotificationSettings();
        }
        if (task == null) {
            throw new IllegalArgumentException("task cannot be null");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_backup_job_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pads the pager's bottom by the system bar inset plus 4dp; for example, a 48px bar at
        // density 2.0 gives 48 + 8 = 56px. Returning CONSUMED stops the insets from being
        // dispatched on to the pager's children.
        binding.viewPager.setOnApplyWindowInsetsListener((v, insets) -> {
            ListViewHelper.setBottomPadding(v,
                    WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                            (int) FileSizeUtils.dpToPx(requireContext(), 4));
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
        return binding.getRoot();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before showTitleToolbar and the adapter, because both dereference task.
        loadArguments();
        // Only an AbstractMainActivity host gets a title, and any other host skips it.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(task.getName());
        }
        pagerAdapter = new JobDetailsPagerAdapter(this, task, details, accountUser, schedule, notificationSettings);
        binding.viewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        // attach() creates one tab per adapter item, two here, each labelled by getTabTitle for
        // its position.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    tab.setText(pagerAdapter.getTabTitle(requireContext(), position));
                }
        ).attach();
    }

}
