/*
 * Shows the accounts the user can switch to. The adapter is made once in onCreate, so it outlives
 * view recreation. Each onViewCreated puts a custom title view with a back icon into the activity
 * toolbar, attaches the adapter and enqueues an AccountsTask on the activity's main request queue.
 * The task's result is passed to setAccounts.
 */
package com.talronor.ibard.fragments_v6.more.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.tasks.AccountsTask;
import app.databinding.ToolbarSimpleWhiteBinding;
import app.databinding.ProfileListBinding;
import app.menu.MenuEntry;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Arrays;
import java.util.List;

import retry2.ResultCallback;

public class SwitchAccountFragment extends BaseFragment<ProfileListBinding> {

    private AccountAdapter accountAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountAdapter = new AccountAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) ((AbstractMainActivity) getActivity()).setToolbarView(buildTitleView(), false);
        binding.listView.setAdapter(accountAdapter);
        AccountsTask accounts = new AccountsTask();
        // The task's result arrives as rows, is cast to a raw List and is copied into the adapter;
        // each element must be a MenuEntry for binding to work.
        accounts.setCallback(ResultCallback.of(rows -> accountAdapter.setAccounts((List) rows)));
        ((AbstractMainActivity) requireActivity()).getMainRequestQueue().enqueue(accounts);
    }

    /**
     * Inflates the toolbar title without a parent. The icon acts like the system back button by
     * calling the activity's onBackPressed().
     */
    private View buildTitleView() {
        ToolbarSimpleWhiteBinding titleBinding = ToolbarSimpleWhiteBinding.inflate(LayoutInflater.from(getContext()));
        titleBinding.icon.setOnClickListener(v -> requireActivity().onBackPressed());
        titleBinding.titleText.setText(R.string.switch_account);
        return titleBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_account;
    }


    /**
     * Returns three MenuEntry values built from fixed strings, in the fixed-size list that
     * Arrays.asList gives.
     */
    private List sampleAccounts() {
        return Arrays.asList(
                new MenuEntry("Administrator - pakiet biznes (300 GB)", "Firma CA   ewa.zielinska@mail.example "),
                new MenuEntry("Przydzielony dostęp od Jan Kowalski", "+48 555 010 010"),
                new MenuEntry("Przydzielony dostęp od Piotr Nowak ", "Ewa Zielińska   ewa.zielinska@mail.example")
        );
    }
}
