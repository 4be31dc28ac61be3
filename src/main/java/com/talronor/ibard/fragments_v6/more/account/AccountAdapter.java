/*
 * Feeds a RecyclerView with account rows: onCreateViewHolder inflates an ItemBaseBinding for each
 * row, and onBindViewHolder hands the MenuEntry at that position to the holder, which sets it as
 * the binding's item. setAccounts replaces the whole list and redraws every row.
 */
package com.talronor.ibard.fragments_v6.more.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBaseBinding;
import app.menu.MenuEntry;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Raw list, so every element must be a MenuEntry or the cast in onBindViewHolder fails.
     */
    private List accounts;

    @Override
    public AccountAdapter.AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBaseBinding binding = ItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AccountAdapter.AccountViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.bind((MenuEntry) accounts.get(position));
    }

    void setAccounts(List accounts) {
        // Copied, so later changes to the caller's list do not alter the rows the adapter already
        // reports.
        this.accounts = new ArrayList<>(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Gives zero rows until setAccounts has run at least once.
        if (accounts != null) return accounts.size();
        else return 0;
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        private ItemBaseBinding binding;

        public AccountViewHolder(@NonNull ItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MenuEntry accountEntry) {
            binding.setItem(accountEntry);
        }
    }
}
