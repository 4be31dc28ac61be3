/*
 * Lists the backup history of one task, loaded in pages by JobActivityViewModel and shown in a
 * RecyclerView through BackupHistoryAdapter. The task ID comes from the arguments in onCreate.
 * onCreateView gives the view model its request queue, starts the first page and attaches
 * observers. onViewCreated builds the list and a scroll listener that asks for the next page at
 * the bottom. A progress indicator and an empty-state text follow the view model's loading flag
 * and load state.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ui.BackupHistoryAdapter;
import app.binding.ProgressListBinding;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;

public class AdminPanelJobDetailsActivityTabFragment extends BaseFragment<ProgressListBinding> {

    private BackupHistoryAdapter adapter;
    private JobActivityViewModel viewModel;
    private String taskId;

    /**
     * taskId is set on the instance and kept in the fragment arguments.
     */
    public static AdminPanelJobDetailsActivityTabFragment newInstance(String taskId) {
        AdminPanelJobDetailsActivityTabFragment fragment = new AdminPanelJobDetailsActivityTabFragment();
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        fragment.setArguments(args);
        fragment.taskId = taskId;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString("taskId");
        }
        // Scoped to this fragment, so the view model and its loaded items outlive view recreation
        // but not the fragment.
        viewModel = new ViewModelProvider(this).get(JobActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The queue must be set before loadFirstPage, which returns without loading when it is
        // missing.
        if (getMainActivity() != null) {
            viewModel.setRequestExecutor(getMainActivity().getRequestQueue());
        }
        // Runs on every view creation, so coming back to this tab after its view was destroyed
        // fetches the first page again and replaces the list.
        viewModel.loadFirstPage(taskId);
        // Observers tied to the view lifecycle owner only receive values once the view is started.
        // That happens after onViewCreated has created adapter.
        viewModel.getItems().observe(getViewLifecycleOwner(), items -> adapter.updateItems(getContext(), items));
        // The indicator is visible while loading is false, which the view model sets while a
        // request is outstanding.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> binding.progresIndicator.setVisibility(loading ? View.GONE : View.VISIBLE));
        // The empty text shows only after a successful load that left the list empty. The view
        // model sets items before loadState, so the value read here is already the new list.
        viewModel.getLoadState().observe(getViewLifecycleOwner(), loading -> {
            if (loading == JobActivityViewModel.ActivityLoadState.SUCCESS &&
                    viewModel.getItems().getValue() != null &&
                    viewModel.getItems().getValue().isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.emptyView.setText(getResources().getString(R.string.no_activity_for_this_task));
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BackupHistoryAdapter();
        adapter.setHasStableIds(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This can fire on several scroll state changes in a row. loadNextPage ignores the
                // calls once there is no next cursor.
                if (!recyclerView.canScrollVertically(1)) { // Check if we have scrolled to the bottom
                    viewModel.loadNextPage();
                }
            }
        });
    }

}
