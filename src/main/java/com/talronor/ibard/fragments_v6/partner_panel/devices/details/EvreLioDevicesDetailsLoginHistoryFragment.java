/*
 * Lists the login history of one device. onCreate reads the user id, account id and sid from the
 * navigation arguments and gets a fragment-scoped LoginHistoryViewModel. onCreateView gives the
 * view model the main activity's request queue, starts the load and observes the result.
 * onViewCreated creates the adapter that this result feeds and attaches it to the recycler view.
 */
package com.talronor.ibard.fragments_v6.partner_panel.devices.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ProgressRecyclerBinding;
import app.evrelio.devices.LoginHistoryViewModel;
import app.evrelio.devices.EvreLioDevicesDetailsLoginHistoryFragmentArgs;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;

import admin.devices.LoginHistoryAdapter;

public class EvreLioDevicesDetailsLoginHistoryFragment extends BaseFragment<ProgressRecyclerBinding> {
    /**
     * Set from getBinding in onViewCreated, while onCreateView uses the base class's binding.
     */
    private ProgressRecyclerBinding binding;

    private LoginHistoryAdapter historyAdapter;
    private LoginHistoryViewModel loginHistoryViewModel;

    private long userId;
    private long accountId;
    private String sid;

    public EvreLioDevicesDetailsLoginHistoryFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userId = EvreLioDevicesDetailsLoginHistoryFragmentArgs.fromBundle(requireArguments()).getUserId();
        this.accountId = EvreLioDevicesDetailsLoginHistoryFragmentArgs.fromBundle(requireArguments()).getAccountId();
        this.sid = EvreLioDevicesDetailsLoginHistoryFragmentArgs.fromBundle(requireArguments()).getSid();
        loginHistoryViewModel = new ViewModelProvider(this).get(LoginHistoryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        if (getMainActivity() != null) {
            loginHistoryViewModel.setRequestManager(getMainActivity().getRequestQueue());
        }
        // Runs on every view creation, so coming back to this screen reloads the history.
        loginHistoryViewModel.loadLoginHistory(userId, accountId, sid);
        // The adapter is created only in onViewCreated, after this registration. LiveData delivers
        // only once the view lifecycle is started, which comes after onViewCreated, so
        // historyAdapter is set when the lambda runs.
        loginHistoryViewModel.getLoginHistory().observe(getViewLifecycleOwner(), (loginHistory) -> historyAdapter.setItems(loginHistory));
        return super.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();

        historyAdapter = new LoginHistoryAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(historyAdapter);

        // The title is set only when a host activity is attached, and that activity is cast to
        // AbstractMainActivity.
        if (getActivity() != null) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getResources().getString(R.string.login_history));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_devices_login_history;
    }
}
