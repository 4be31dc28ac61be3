/*
 * Shows a backup job's details as a two-tab pager. onCreateView sets up the pager's inset
 * handling, and the arguments are then read in onViewCreated. The task from those arguments titles
 * the toolbar. It goes with the other four arguments to PartnerJobDetailsPagerAdapter, whose
 * getTabTitle labels each tab through TabLayoutMediator.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import adminpanel.AdminPanelJobDetailsTabsFragmentArgs;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.TabPagerBinding;

import java.util.Objects;

import app.ui.ListViewHelper;

public class EvreLioJobDetailsTabsFragment extends BaseFragment<TabPagerBinding> {

    /**
     * Required argument, because loadArguments throws if it is missing; the other four fields are
     * passed on as read, whether null or not.
     */
    private AdminBackupTask task;
    private AdminBackupTaskDetails details;
    private AccountUser accountUser;
    private BackupTaskSchedule schedule;
    private NotificationSettings notificationSettings;
    private PartnerJobDetailsPagerAdapter pagerAdapter;

    /**
     * Reads every field from the arguments bundle, parsing the bundle again for each one. With no
     * bundle, task stays null and the method throws IllegalArgumentException, which stops
     * onViewCreated before the adapter is built.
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

        // Pads the pager's bottom by the system bar inset plus 4dp; for example, a 48px bar on a
        // screen where 4dp is 8px gives 56px. It then returns CONSUMED so child views do not apply
        // the same insets again.
        binding.viewPager.setOnApplyWindowInsetsListener((v, insets) -> {

            WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
            Insets systemBarInsets = compat.getInsets(WindowInsetsCompat.Type.systemBars());

            int pxBtmDist = (int) FileSizeUtils.dpToPx(requireContext(), 4);

            ListViewHelper.setBottomPadding(v, systemBarInsets.bottom + pxBtmDist);

            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadArguments();

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(task.getName());
        }

        // The flag goes on the hosting activity's window, not on this fragment's view.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Built after loadArguments so the adapter receives the parsed task; its createFragment
        // calls task.getId() for the activity tab.
        pagerAdapter = new PartnerJobDetailsPagerAdapter(this, task, details, accountUser, schedule, notificationSettings);

        binding.viewPager.setAdapter(pagerAdapter);

        // attach() links tabs to pages, and this callback runs for each adapter position, taking
        // the label from getTabTitle.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(pagerAdapter.getTabTitle(requireContext(), position));

        }).attach();

    }
}
