/*
 * Feeds a RecyclerView with PartnerService rows held in the adapter's own list, which setItems
 * replaces wholesale and the two sort methods reorder in place. Each row is bound by
 * StorageUsageViewHolder, and taps on the row or on its right icon go to one listener, with a flag
 * telling them apart.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.clients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import clients.NameComparator;
import app.clients.StorageUsageViewHolder;

import com.talronor.apiclient2.models.model.partner.PartnerService;

import app.binding.CardItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.Logger;

/**
 * Adapter for partner's clients list.
 * Displays PartnerService items.
 */
public class PartnerClientsAdapter extends RecyclerView.Adapter {

    /**
     * isDetail is true for a tap on the whole row and false for a tap on the right-hand icon.
     */
    public interface OnItemClickListener {
        void onItemClick(PartnerService result, boolean isDetail);
    }

    private final Context context;
    private final List<PartnerService> items = new ArrayList<>();
    private OnItemClickListener listener;

    public PartnerClientsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reorders the held list and redraws it; any exception thrown while sorting is logged and
     * notifyDataSetChanged is skipped.
     */
    public void sortByName() {
        try {
            Collections.sort(items, Comparator.comparing(new NameComparator()));
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void sortByNameDescending() {
        try {
            // Comparing o2 to o1 gives descending order by admin company name, e.g. "B" before
            // "A".
            Collections.sort(items, (o1, o2) -> o2.getAdminCompanyName().compareTo(o1.getAdminCompanyName()));
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(StorageUsageViewHolder holder, int position) {
        PartnerService item = items.get(position);
        holder.bind(item);

        // Click listeners
        holder.getBinding().iconRight.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives clicks;
            // with none set the tap is ignored.
            if (listener != null) {
                listener.onItemClick(item, false);
            }
        });
        // On item click
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, true);
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StorageUsageViewHolder holder = (StorageUsageViewHolder) viewHolder;
        bindItem(holder, position);
    }

    @Override
    public StorageUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var binding = CardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new StorageUsageViewHolder(binding);
    }

    /**
     * Set the list of partner services
     */
    public void setItems(List<PartnerService> items) {
        // Copies the given elements into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
