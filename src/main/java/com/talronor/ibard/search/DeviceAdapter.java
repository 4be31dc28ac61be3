/*
 * Shows admin devices as RecyclerView rows in the FilterFileEntryBinding layout, each with the
 * device name and the same workstation icon. setItems replaces the adapter's own list and redraws
 * every row. Each bound row forwards taps to the listener the adapter holds at tap time.
 */
package com.talronor.ibard.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterFileEntryBinding;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    /**
     * Owned by the adapter; setItems copies the elements in, so the caller's list can change
     * afterwards without affecting the rows.
     */
    private final List<AdminDevice> items = new ArrayList<>();
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnDeviceClickListener clickListener;

    public void bindItem(DeviceViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(AdminDevice device);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterFileEntryBinding binding = FilterFileEntryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceViewHolder(binding);
    }

    public void setClickListener(OnDeviceClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Null input leaves the list empty, and every row is redrawn.
     */
    public void setItems(List<AdminDevice> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    /**
     * Declared as an inner class, not a static one, so holders read the adapter's listener through
     * DeviceAdapter.this.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final FilterFileEntryBinding binding;

        public DeviceViewHolder(FilterFileEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(AdminDevice device) {
            binding.setFileName(device.getName());

            Drawable icon = iconFor(binding.getRoot().getContext(), device);
            binding.setIcon(icon);

            // The listener is looked up when the row is tapped, so one set after binding still
            // receives the device.
            itemView.setOnClickListener(v -> {
                if (getAdapter().clickListener != null) {
                    getAdapter().clickListener.onDeviceClick(device);
                }
            });

            // Applies the bindings immediately so a recycled row never shows the previous device's
            // name for a frame.
            binding.executePendingBindings();
        }

        private DeviceAdapter getAdapter() {
            return DeviceAdapter.this;
        }
    }

    private static Drawable iconFor(Context context, AdminDevice device) {
        // Every device uses the working station icon
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.working_station,
                context.getTheme());
    }
}
