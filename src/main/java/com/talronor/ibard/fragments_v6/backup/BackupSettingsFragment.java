/*
 * Shows the settings of one backup task for a device named in the navigation arguments. onCreate
 * fills a fragment-scoped BackupViewModel with the device as title and with fixed job, subtitle,
 * status and error texts. onCreateView binds that model and this fragment to the layout and, under
 * an AbstractMainActivity, installs a toolbar titled with the device. The two open methods
 * navigate the activity's nav host to a sub-screen and retitle the toolbar to match.
 */
package com.talronor.ibard.fragments_v6.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.databinding.FragmentBackupSettingsBinding;
import app.databinding.ToolbarBackupSettingsBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.ArrayList;
import java.util.List;

import backup.BackupFragmentDirections;
import backup.BackupSettingsArgs;
import backup.BackupViewModel;

public class BackupSettingsFragment extends BaseFragment<FragmentBackupSettingsBinding> {

    private BackupViewModel viewModel;
    private ToolbarBackupSettingsBinding toolbarBinding;

    /**
     * Joins with " ," between items: ["A", "B"] gives "A ,B", one item gives itself and an empty
     * list gives "".
     */
    private static String joinStrings(List<String> strings) {
        if (strings.size() > 0) {
            StringBuilder strBuilder = new StringBuilder(strings.size());
            strBuilder.append(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                strBuilder.append(" ,");
                strBuilder.append(strings.get(i));
            }
            return strBuilder.toString();
        } else {
            return "";
        }
    }

    public View createContentView() {

        // The toolbar is inflated once and reused, so later calls return the same root view;
        // setting the lifecycle owner lets its LiveData bindings update.
        if (toolbarBinding == null) {
            toolbarBinding = ToolbarBackupSettingsBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.iconView.setOnClickListener(e -> getActivity().onBackPressed());
        }
        return toolbarBinding.getRoot();
    }

    /**
     * toolbarBinding is set only by createContentView, so this and openTaskName require it to have run.
     */
    public void openBackupElements() {
        // Both open methods use the activity's navHostFragmentApp controller rather than one owned
        // by this fragment.
        NavDirections direction = BackupFragmentDirections.toSettings();
        NavController navCon = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navCon.navigate(direction);
        toolbarBinding.titleText.setText(getString(R.string.backup_elements));

    }

    public void openTaskName() {
        NavDirections direction = BackupFragmentDirections.toJobs();
        NavController navCon = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navCon.navigate(direction);
        toolbarBinding.titleText.setText(getString(R.string.task_name));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BackupViewModel.class);
        // The device argument becomes the toolbar title through getTitle.
        String device = BackupSettingsArgs.fromBundle(getArguments()).getDevice();
        viewModel.getTitle().setValue(device);
        // These values are set on every creation of the fragment, replacing whatever the view
        // model held.
        List<String> jobs = new ArrayList<>();
        jobs.add("Zdjęcia");
        viewModel.getJobs().setValue(jobs);

        viewModel.getSubtitle().setValue("co 15 min, przy uruchomieniu apli…");
        viewModel.getStatus().setValue("Przechowuj dane przez: 30 dni");
        viewModel.getError().setValue("Domyślne");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup_settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setSettings(viewModel);
        binding.setFragment(this);
        // Reads the jobs set in onCreate, so this depends on onCreate having run first.
        binding.setBackupName(joinStrings((List<String>) viewModel.getJobs().getValue()));
        if (getActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) getActivity()).setToolbarView(createContentView(), false);
        // Relies on toolbarBinding, which only exists when the host is an AbstractMainActivity.
        if (toolbarBinding != null)
            toolbarBinding.titleText.setText((CharSequence) viewModel.getTitle().getValue());
        return binding.getRoot();
    }
}
