/*
 * Lists backup jobs from a fixed set of JobItems and lets the user reverse their name order. A
 * fragment-scoped BackupSortViewModel holds the sort order; onRefreshClicked toggles it and the
 * observer in onCreateView re-sorts the adapter. Tapping the status icon opens a bottom menu
 * titled with a device name, records that name in selectedDevice and builds the menu rows through
 * JobListViewFactory. Rows made by createMenuItem navigate to the backup settings screen for
 * selectedDevice.
 */
package com.talronor.ibard.fragments_v6.backup;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.JobListBinding;
import app.databinding.BackupJobToolbarBinding;
import app.databinding.BottomMenuSearchFilterItemBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.ListBottomMenu;

import device.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

import app.files.model.SortOrder;
import app.navigation.main.MainFragmentDirections;

import backup.BackupDeviceType;
import backup.BackupJobAdapter;
import backup.BackupSortViewModel;
import backup.JobItem;
import backup.JobListViewFactory;

public class JobListFragment extends BaseFragment<JobListBinding> {

    private BackupJobAdapter adapter;
    private BackupSortViewModel viewModel;
    private BackupJobToolbarBinding header;
    /**
     * Written by showBackupMenu before the menu appears and read when a menu row is clicked; it
     * stays empty until the first menu opens.
     */
    private String selectedDevice = "";

    /**
     * Pair.first is a drawable resource id and Pair.second is the label; every row made here,
     * whatever its label, opens the same settings screen.
     */
    public static View createMenuItem(JobListFragment fragment, LayoutInflater layoutInflater, Pair<Integer, String> model, ViewGroup parent) {
        BottomMenuSearchFilterItemBinding binding = BottomMenuSearchFilterItemBinding.inflate(layoutInflater, parent, false);
        binding.labelText.setText(model.second);
        binding.iconView.setImageResource(model.first);
        binding.getRoot().setOnClickListener(v -> {
            // selectedDevice is read at click time, so the row uses the device of the menu
            // currently shown.
            MainFragmentDirections.ToBackupSettingsFragment direction =MainFragmentDirections.toBackupSettingsFragment(fragment.selectedDevice);
            NavController navCon = Navigation.findNavController(fragment.requireActivity(), R.id.navHostFragmentApp);
            navCon.navigate(direction);
        });
        return binding.getRoot();
    }

    /**
     * Five entries in display order; a click on the menu's root view dismisses it.
     */
    private void showBackupMenu(String title, LayoutInflater layoutInflater) {
        selectedDevice = title;
        List<Pair<Integer, String>> items = new ArrayList<>();
        items.add(new Pair<>(R.drawable.circle_play_gray, getString(R.string.backup_now)));
        items.add(new Pair<>(R.drawable.history_gray, getString(R.string.show_restore_points)));
        items.add(new Pair<>(R.drawable.settings_gray, getString(R.string.backup_task_settings)));
        items.add(new Pair<>(R.drawable.stop_gray, getString(R.string.deactivate_backup_task)));
        items.add(new Pair<>(R.drawable.delete_gray, getString(R.string.remove_backup_task)));

        ListBottomMenu menu = new ListBottomMenu();
        menu.addViews(new JobListViewFactory(this, layoutInflater), items);
        menu.setRootClickListener(v -> menu.dismiss());
        menu.setTitle(title);
        menu.showIn((AppCompatActivity) requireActivity());
    }

    public View createHeaderView() {
        // Inflated once and reused across calls, with this fragment as lifecycle owner for its
        // bindings.
        if (header == null) {
            header = BackupJobToolbarBinding.inflate(LayoutInflater.from(getContext()));
            header.setLifecycleOwner(this);
            header.setJobId(getContext().getString(R.string.back_up_tasks));

        }
        return header.getRoot();
    }

    /**
     * Only flips the order; the sorting happens in the sort order observer.
     */
    public void onRefreshClicked(View view) {
        viewModel.toggleSortOrder();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BackupSortViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        // A new adapter with the fixed items is built on every onCreateView, so a recreated view
        // starts unsorted until the observer delivers the current order.
        adapter = new BackupJobAdapter(getContext());
        List<JobItem> items = new ArrayList<>();
        items.add(JobItem.createIdle(BackupDeviceType.MOBILE, "LM-G710", "dziś, 20:20", "za 1 dni"));
        items.add(JobItem.createActive(BackupDeviceType.NETWORK, "Lokalizacja_sieciowa", null, "za 12 dni", 35));
        items.add(JobItem.createIdle(BackupDeviceType.DB, "MySql_2029_8472_20", "dziś, 20:20", "za 12 dni"));
        items.add(JobItem.createIdle(BackupDeviceType.VIRTUAL_MACHINE, "Maszyna Hyper_V", "12.01.2020", "za 12 dni"));
        items.add(JobItem.createFailed(BackupDeviceType.WORKING_STATION, "PC_User1", "02.01.2020", "za 12 dni"));
        items.add(JobItem.createIdle(BackupDeviceType.WORKING_STATION, "PC_User2", "02.01.2020", "za 12 dni"));
        items.add(JobItem.createActive(BackupDeviceType.FILE_AND_FOLDERS, "Zdjęcia 2019", null, null, 23));


        adapter.setItems(items);
        binding.jobListView.setAdapter(adapter);

        // Runs after the adapter and its items are set, so it measures the full job list.
        ListViewUtil.setListViewHeightBasedOnChildren(binding.jobListView);

        // LiveData delivers the stored value, if any, once the view lifecycle starts, so the list
        // is sorted on creation; any value other than NAME_ASC, null included, sorts descending.
        viewModel.getSortOrder().observe(getViewLifecycleOwner(), sortOrder -> {
            if (sortOrder == SortOrder.NAME_ASC) {
                adapter.sortAscending();
            } else {
                adapter.sortDescending();
            }
        });

        if (getActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), true);

        binding.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu title is a fixed device name, and the inflater is the one passed to
                // onCreateView.
                JobListFragment.this.showBackupMenu("Huawei P10 Lite", inflater);
            }
        });

        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_list;
    }
}
