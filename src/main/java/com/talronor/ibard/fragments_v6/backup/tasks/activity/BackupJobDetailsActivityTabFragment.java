/*
 * Lists a backup task's run history in a scrolling list that fetches more entries when it reaches
 * the end. The fragment gives the task id to a view model scoped to itself and requests the first
 * page while the view is built. It observes three values: items fill the list adapter, the loading
 * flag drives the progress indicator, and the load state decides whether the empty message shows.
 * Scrolling to the bottom asks the view model for the next page.
 */
package com.talronor.ibard.fragments_v6.backup.tasks.activity;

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
import app.binding.ProgressListBinding;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;

public class BackupJobDetailsActivityTabFragment extends BaseFragment<ProgressListBinding> {

    private BackupHistoryAdapter adapter;
    private BackupJobActivityViewModel viewModel;

    private static final String ARG_TASK_ID = "task_id";

    private ProgressListBinding listBinding;
    private String taskId;

    /**
     * The id is kept both in the field and in the arguments. Only the arguments survive when the
     * system recreates the fragment, which is why onCreate reads the id back from them.
     */
    public static BackupJobDetailsActivityTabFragment newInstance(String taskId) {
        BackupJobDetailsActivityTabFragment backupJobDetailsActivityTabFragment = new BackupJobDetailsActivityTabFragment();
        backupJobDetailsActivityTabFragment.taskId = taskId;
        Bundle args = new Bundle();
        args.putString(ARG_TASK_ID, taskId);
        backupJobDetailsActivityTabFragment.setArguments(args);
        return backupJobDetailsActivityTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_TASK_ID);
        }
        // Because the view model is scoped to this fragment, it and its loaded items outlive
        // recreation of the view, such as after a rotation.
        viewModel = new ViewModelProvider(this).get(BackupJobActivityViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a main activity no request queue is set, and loadHistory and loadMore then return
        // without doing anything.
        if (getMainActivity() != null) {
            viewModel.setRequestQueue(getMainActivity().getRequestQueue());
        }


        viewModel.loadHistory(taskId);


        // These observers are registered before onViewCreated sets adapter. That works because
        // LiveData delivers values only once the view lifecycle is started, which happens after
        // onViewCreated.
        viewModel.getItems().observe(
                this.getViewLifecycleOwner(),
                items -> adapter.updateItems(getContext(), items));

        // The indicator shows while loading is false. The view model sets loading to false when a
        // request starts and to true when it ends in success, error or cancel.
        viewModel.getLoading().observe(
                this.getViewLifecycleOwner(),
                loading -> binding.progresIndicator.setVisibility(loading ? View.GONE : View.VISIBLE));

        viewModel.getLoadState().observe(
                this.getViewLifecycleOwner(),
                state -> {
                    // The empty message shows only after a successful load leaves no items;
                    // pending, error and initial states hide it.
                    if (state == BackupJobActivityViewModel.LoadState.SUCCESS && viewModel.getItems().getValue() != null && viewModel.getItems().getValue().isEmpty()) {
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
        listBinding = getBinding();
        adapter = new BackupHistoryAdapter();
        adapter.setHasStableIds(true);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.recyclerView.setAdapter(adapter);
        listBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked at each scroll state change: once the list cannot scroll further down,
                // loadMore is asked for the next page. It does nothing while no next-page key is
                // known.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_activity;
    }
}
