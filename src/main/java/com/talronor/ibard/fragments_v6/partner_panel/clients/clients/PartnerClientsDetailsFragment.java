package com.talronor.ibard.fragments_v6.partner_panel.clients.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clients.PartnerClientsDetailsFragmentArgs;
import app.databinding.PartnerClientsDetailsBinding;

import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

/**
 * One client service of the partner, from the navigation arguments: its admin, package, size and
 * expiry; the company name is the screen title.
 */
public class PartnerClientsDetailsFragment extends BaseFragment<PartnerClientsDetailsBinding> {
    private PartnerService client;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = PartnerClientsDetailsFragmentArgs.fromBundle(requireArguments()).getClient();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        binding.setService(client);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(client.getAdminCompanyName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_clients_details;
    }
}
