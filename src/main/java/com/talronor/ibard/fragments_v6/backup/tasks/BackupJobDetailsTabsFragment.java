/*
 * Shows one backup job's details as two swipeable tabs. Once the view exists, it reads the task,
 * its details, schedule and notification settings from the navigation arguments and puts the task
 * name in the main toolbar. It then builds the pager adapter from those objects, and a
 * TabLayoutMediator links the tabs to the pager. The pager also pads itself above the system bars.
 */
package com.talronor.ibard.fragments_v6.backup.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import app.args.BackupJobDetailsTabsFragmentArgs;
import app.databinding.TabPagerBinding;
import app.ui.ListViewHelper;

import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

public class BackupJobDetailsTabsFragment extends BaseFragment<TabPagerBinding> {

    private BackupJobDetailsPagerAdapter pagerAdapter;

    private AdminBackupTask task;
    private AdminBackupTaskDetails taskDetails;
    private BackupTaskSchedule schedule;
    private NotificationSettings notificationSettings;

    /**
     * Each getter rebuilds the args from the same bundle. The task is required: missing arguments
     * or a null task end in IllegalArgumentException, which the toolbar title and the activity tab
     * depend on. The other three values may stay null.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            task = BackupJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getTask();
            taskDetails = BackupJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getTaskDetails();
            schedule = BackupJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getSchedule();
            notificationSettings = BackupJobDetailsTabsFragmentArgs.fromBundle(getArguments()).getNotificationSettings();
        }
        if (task == null) {
            throw new IllegalArgumentException("task cannot be null");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.viewPager.setOnApplyWindowInsetsListener((v, insets) -> {
            // Bottom padding is the system bars' bottom inset plus 4 dp; for example, a 48 px
            // inset with 4 dp converting to 8 px gives 56 px.
            int paddingBottom = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                    (int) FileSizeUtils.dpToPx(requireContext(), 4);
            ListViewHelper.setBottomPadding(v, paddingBottom);
            // Returning consumed insets stops them from reaching the pager's child views, so the
            // bottom inset is applied only here.
            WindowInsets consumed = WindowInsetsCompat.CONSUMED.toWindowInsets();
            Objects.requireNonNull(consumed);
            return consumed;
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
        // Arguments are read here, after the view is created, so task is set before the title and
        // the adapter below use it.
        loadArguments();

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(task.getName());
        }

        pagerAdapter = new BackupJobDetailsPagerAdapter(this, task, taskDetails, schedule, notificationSettings);
        binding.viewPager.setAdapter(pagerAdapter);

        // attach() asks this lambda for each tab's text; a position without a title gets null
        // text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(pagerAdapter.getTabTitle(requireContext(), position));
        }).attach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_backup_job_details;
    }


}
