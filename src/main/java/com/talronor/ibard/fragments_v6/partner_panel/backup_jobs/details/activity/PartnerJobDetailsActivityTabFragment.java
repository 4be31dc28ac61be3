/*
 * Shows the activity history for one backup job in a list that loads further pages when scrolled
 * to its end. The job id arrives through the arguments bundle. The fragment-scoped
 * PartnerJobActivityViewModel receives the main activity's request queue before the first load.
 * Three observers map the ViewModel's list, finished flag and load state onto the adapter items,
 * the progress indicator and the empty message.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ui.BackupHistoryAdapter;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;

import app.binding.ProgressListBinding;

public class PartnerJobDetailsActivityTabFragment extends BaseFragment<ProgressListBinding> {

    private PartnerJobActivityViewModel viewModel;
    private BackupHistoryAdapter adapter;
    private String jobId;

    private static final String ARG_JOB_ID = "job_id";

    /**
     * Stores the id in the arguments bundle as well as the field, so onCreate can restore it when
     * the system recreates the fragment through its default constructor.
     */
    public static PartnerJobDetailsActivityTabFragment newInstance(String jobId) {

        PartnerJobDetailsActivityTabFragment fragment = new PartnerJobDetailsActivityTabFragment();
        fragment.jobId = jobId;
        Bundle args = new Bundle();
        args.putString(ARG_JOB_ID, jobId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jobId = getArguments().getString(ARG_JOB_ID);
        }
        // Scoped to this fragment, so the list and paging token outlive a view recreation and are
        // not shared with other instances.
        viewModel = new ViewModelProvider(this).get(PartnerJobActivityViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The queue must be set before loadActivities; without a main activity the load returns at
        // once and the list stays empty.
        if (getMainActivity() != null) {
            viewModel.setExecutor(getMainActivity().getRequestQueue());
        }

        // Runs each time the view is created, so a recreated view fetches the first page again and
        // replaces any pages loaded earlier.
        viewModel.loadActivities(jobId);

        // adapter is created in onViewCreated, after this method, yet the observer still finds it
        // set because LiveData delivers to the view lifecycle owner only once it has started,
        // which comes after onViewCreated.
        viewModel
                .getActivities()
                .observe(
                        getViewLifecycleOwner(),
                        activities -> {
                            adapter.updateItems(getContext(), activities);
                        });

        viewModel
                .getFinished()
                .observe(getViewLifecycleOwner(), (finished) -> {
                    binding.progresIndicator.setVisibility(finished ? View.GONE : View.VISIBLE);
                });

        viewModel
                .getLoadState()
                .observe(getViewLifecycleOwner(), (loadState) -> {
                    // The empty message appears only after a successful load that produced no
                    // entries; the pending, error and cancelled states hide it.
                    if (loadState == PartnerJobActivityViewModel.LoadState.SUCCESS &&
                            viewModel.getActivities().getValue() != null &&
                            viewModel.getActivities().getValue().isEmpty()) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.emptyView.setText(getResources().getString(R.string.no_activity_for_this_task));
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();

        RecyclerView recycler = binding.recyclerView;

        adapter = new BackupHistoryAdapter();

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

        // canScrollVertically(1) is false at the bottom, so every scroll state change there asks
        // for the next page; loadNextPage ignores the call when no next URL is left.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadNextPage();
                }
            }
        });

    }

}
