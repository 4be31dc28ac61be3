/*
 * Shows the partner panel start screen. Once the view exists and the host is an
 * AbstractMainActivity, it installs a lazily built toolbar view in that activity. It then hands
 * the fragment's layout binding to two controllers: one initializes backup statuses and one
 * refreshes a disk usage chart. Nothing is loaded or installed when the host is another activity
 * type.
 */
package com.talronor.ibard.fragments_v6.partner_panel.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.databinding.PartnerStartFragmentBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;

import app.binding.ProgressBinding;

import app.evrelio.BackupStatusesController;
import app.evrelio.DiskUsageChartController;

public class EvreLioStartFragment extends BaseFragment<PartnerStartFragmentBinding> {

    /**
     * Toolbar binding built on the first call to getPartnerPanelView and reused afterwards, so
     * later calls return the same root view.
     */
    private ProgressBinding contentBinding;

    /**
     * False both when the fragment is detached (getActivity() is null) and when the host is not an
     * AbstractMainActivity; onViewCreated uses it to guard the casts that follow.
     */
    private boolean hasMainActivity() {
        FragmentActivity activity = getActivity();
        return activity != null && activity instanceof AbstractMainActivity;
    }

    private void loadPartnerData() {
        // A new controller is created on every onViewCreated and not kept, so each view creation
        // initializes backup statuses again.
        BackupStatusesController backupStatusesController = new BackupStatusesController(requireActivity(), getBinding());
        backupStatusesController.init();
    }

    private void showDiskUsageChart() {
        DiskUsageChartController diskUsageChartController = new DiskUsageChartController(requireActivity(), getBinding());
        diskUsageChartController.refresh(5);
    }

    public View getPartnerPanelView() {
        if (contentBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            contentBinding = ProgressBinding.inflate(inflater);
            contentBinding.setLifecycleOwner(getViewLifecycleOwner());
            // The user name slot and the label both get the same partner_panel string, and the
            // container child is hidden.
            contentBinding.setUserName(getResources().getString(R.string.partner_panel));
            // The cast needs an AbstractMainActivity host; onViewCreated checks this before
            // calling this method.
            contentBinding.setActivity((AbstractMainActivity) getActivity());
            contentBinding.container.setVisibility(View.GONE);
            contentBinding.label.setText(getResources().getString(R.string.partner_panel));
        }
        return contentBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding field comes from BaseFragment and is read only after super.onCreateView
        // returns.
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasMainActivity()) {
            if(getActivity() instanceof AbstractMainActivity) {
                ((AbstractMainActivity) getActivity()).setToolbarView(getPartnerPanelView(), false);
            }
            loadPartnerData();
            showDiskUsageChart();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_panel_start;
    }
}
