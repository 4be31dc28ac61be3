/*
 * Lists the login sessions for a user id and sid passed as navigation arguments. onCreate reads
 * the arguments and gets a fragment-scoped view model. onCreateView gives the view model the
 * activity's request queue, starts the load and observes the result list. onViewCreated creates
 * the adapter and attaches it to the recycler view. LiveData only delivers to observers whose
 * lifecycle is at least started, which comes after onViewCreated, so the adapter exists before the
 * first items arrive.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ProgressRecyclerBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;

import admin.devices.DeviceLoginHistoryViewModel;
import admin.devices.LoginHistoryAdapter;
import admin.devices.LoginHistoryArgs;

public class AdminPanelDevicesDetailsLoginHistoryFragment extends BaseFragment<ProgressRecyclerBinding> {
    private LoginHistoryAdapter adapter;

    private DeviceLoginHistoryViewModel viewModel;

    private ProgressRecyclerBinding binding;

    private long userId;
    private String sid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_devices_login_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = LoginHistoryArgs.fromBundle(requireArguments()).getUserId();
        sid = LoginHistoryArgs.fromBundle(requireArguments()).getSid();
        // The view model is scoped to this fragment. It survives a recreated view, but
        // loadLoginHistory runs again on every onCreateView.
        viewModel = new ViewModelProvider(this).get(DeviceLoginHistoryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(getMainActivity()!=null) {
            // The request manager is set only when the main activity is available. The load is
            // still requested either way.
            viewModel.setRequestManager(getMainActivity().getMainRequestQueue());
        }

        viewModel.loadLoginHistory(userId, sid);

        viewModel.getItems().observe(getViewLifecycleOwner(), adminUserSessions -> {
            adapter.setItems(adminUserSessions);
        });
        // The local binding field is only set in onViewCreated, so the base class binding is used here
        return super.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caches the base class binding in the local field that onViewCreated uses.
        binding = getBinding();

        // The adapter is created after the observer is registered in onCreateView. Item updates
        // rely on LiveData holding them back until the view lifecycle starts.
        adapter = new LoginHistoryAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // The cast requires the host activity to be an AbstractMainActivity whenever one is
        // attached.
        if(getActivity() != null){
            ((AbstractMainActivity)getActivity()).showTitleToolbar(getResources().getString(R.string.login_history));
        }
    }
}
