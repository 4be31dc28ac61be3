/*
 * Shows admin backup tasks as RecyclerView rows in the FilterFileEntryBinding layout, each with
 * the task name and an icon chosen by its type. setItems replaces the adapter's own list and
 * redraws every row. onBindViewHolder passes each item through bindItem to its holder, which wires
 * the row tap to whatever listener the adapter holds when the tap happens.
 */
package com.talronor.ibard.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterFileEntryBinding;

import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.model.backup.SpecificBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.List;

public class BackupTaskAdapter extends RecyclerView.Adapter<BackupTaskAdapter.BackupTaskViewHolder> {

    /**
     * Owned by the adapter; setItems copies the elements in, so later edits to the caller's list
     * don't change the rows.
     */
    private final List<AdminBackupTask> items = new ArrayList<>();
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnBackupTaskClickListener clickListener;

    public void bindItem(BackupTaskViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public interface OnBackupTaskClickListener {
        void onTaskClick(AdminBackupTask task);
    }

    @Override
    public BackupTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterFileEntryBinding binding = FilterFileEntryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new BackupTaskViewHolder(binding);
    }

    public void setClickListener(OnBackupTaskClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null list just empties the adapter; the full refresh redraws every row rather than
     * animating individual changes.
     */
    public void setItems(List<AdminBackupTask> newItems) {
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
    public void onBindViewHolder(BackupTaskViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    /**
     * Declared as a non-static inner class so each holder can reach the adapter's current
     * listener.
     */
    class BackupTaskViewHolder extends RecyclerView.ViewHolder {
        private final FilterFileEntryBinding binding;

        public BackupTaskViewHolder(FilterFileEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(AdminBackupTask task) {
            binding.setFileName(task.getName());

            // Set icon based on backup task type
            Drawable icon = iconFor(binding.getRoot().getContext(), task);
            binding.setIcon(icon);

            // The listener is read at tap time, so one set after binding still receives the tap.
            itemView.setOnClickListener(v -> {
                if (getAdapter().clickListener != null) {
                    getAdapter().clickListener.onTaskClick(task);
                }
            });

            // Applies the new name and icon at once so a recycled row does not briefly show the
            // previous task.
            binding.executePendingBindings();
        }

        private BackupTaskAdapter getAdapter() {
            return BackupTaskAdapter.this;
        }
    }

    /**
     * Database tasks get the data_base icon. File tasks get network_localization when their
     * specific type is networkLocation, and file_and_folders otherwise. Every other type,
     * including a null type, falls through to mobile. For example, a file task of specific type
     * networkLocation ends in the second branch.
     */
    private static Drawable iconFor(Context context, AdminBackupTask task) {
        if (task.getType() == GeneralBackupType.database) {
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.data_base,
                    context.getTheme());
        } else if (task.getType() == GeneralBackupType.file) {
            // Network locations get their own icon among file backups
            if (task.getSpecificType() == SpecificBackupType.networkLocation) {
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.network_localization,
                        context.getTheme());
            } else {
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.file_and_folders,
                        context.getTheme());
            }
        } else { // Any other backup type
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.mobile,
                    context.getTheme());
        }
    }
}
