/*
 * Shows the version list for a file. The file model comes from the navigation arguments and is
 * bound to the layout, a count line is shown, and a VersioningAdapter is filled with a fixed
 * two-entry list. Tapping a version's icon opens a FileVersionBottomMenu over the activity.
 * onViewCreated sets the toolbar title first, then the count line, then the list.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.versioning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.VersioningBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.FileVersionBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.List;

import lombok.val;

import navigation.args.FileItemInfo;
import navigation.args.FileModelArgs;

public class VersioningFragment extends BaseFragment<VersioningBinding> {

    private VersioningAdapter adapter;
    private FileLocalModel fileModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated here and replaces whatever the super call left in the field, so
        // the returned root is this new view.
        binding = VersioningBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            fileModel = FileModelArgs.fromBundle(getArguments()).getFileModel();
        }
        // Without arguments fileModel stays null and the layout receives null.
        binding.setFileModel(fileModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity())
                    .showTitleToolbar(getString(R.string.manage_versions));
        }
        showVersionCount();
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_versioning;
    }

    // Fixed sample entries shown in the version list
    private List createVersionList() {
        val first = new FileItemInfo(2, true, "tester@mail.example", "156kB", "18.11.2020");
        val second = new FileItemInfo(1, false, "tester@mail.example", "152kB", "17.11.2020");
        val list = new ArrayList<FileItemInfo>();
        list.add(first);
        list.add(second);
        return list;
    }

    private void onVersionClick(FileItemInfo item) {
        val bottomSheet = new FileVersionBottomMenu();
        // Each tap creates a new menu and shows it in the host, which must be an AppCompatActivity
        // for this cast.
        bottomSheet.showIn((AppCompatActivity) requireActivity());
    }

    private void showVersionCount() {
        // The versioning_info format receives the number 5 as its argument, and the result goes
        // into the empty-view text.
        final String entryCount = String.format(getString(R.string.versioning_info), 5);
        binding.emptyView.setText(entryCount);
    }

    private void setupRecyclerView() {
        adapter = new VersioningAdapter();
        // Items and listener are set before setAdapter, so every row is bound with the listener
        // already in place.
        adapter.setItems(createVersionList());
        adapter.setOnVersionClickListener(this::onVersionClick);
        // A LinearLayoutManager with its default vertical orientation places one version per row.
        binding.versionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.versionList.setAdapter(adapter);
    }
}
