/*
 * Lists file versions in a RecyclerView, one row per FileItemInfo. setItems copies the given
 * collection and redraws the whole list. Each row is filled by VersionViewHolder.bind, which also
 * wires a tap on the row's icon to the click listener held by the adapter. That listener is read
 * when a row is bound, so it must be set before rows bind to reach them.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.versioning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FileVersionItemBinding;

import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import navigation.args.FileItemInfo;

public class VersioningAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is first called; getItemCount treats that as an empty list.
     */
    private List items;
    private OnVersionClickListener listener;

    interface OnVersionClickListener {
        void onVersionClicked(FileItemInfo item);
    }

    @NonNull
    @Override
    public VersionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FileVersionItemBinding itemBinding = FileVersionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VersionViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast relies on every holder coming from onCreateViewHolder above.
        bindItem(((VersionViewHolder) holder), position);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public void bindItem(VersionViewHolder holder, int position) {
        holder.bind(((FileItemInfo) items.get(position)), listener);
    }

    public void setOnVersionClickListener(OnVersionClickListener listener) {
        this.listener = listener;
    }

    void setItems(Collection<FileItemInfo> items) {
        // Copying into a new list means later changes to the caller's collection do not reach the
        // adapter.
        this.items = new ArrayList<>(items);
        // Every visible row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    static class VersionViewHolder extends RecyclerView.ViewHolder {
        private FileVersionItemBinding binding;

        public VersionViewHolder(final FileVersionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(FileItemInfo item, OnVersionClickListener listener) {
            final Context context = binding.getRoot().getContext();
            final StringBuilder builder = new StringBuilder();
            // An item with id 2 gives the version string followed by " 2 "; the trailing space
            // separates the current label that may be appended below.
            builder.append(String.format(Locale.getDefault(),
                    "%s %d ", context.getString(R.string.version), item.getId()));
            // isFolder decides whether the current label is appended to the version text.
            if (item.isFolder()) {
                builder.append(context.getString(R.string.current));
            }
            binding.versionText.setText(builder.toString());
            binding.dateText.setText(item.getName());
            binding.ownerText.setText(item.getPath());
            binding.nameText.setText(item.getExtension());
            // The listener is captured at bind time: one set later applies only to rows bound
            // after that, and a null one makes the tap do nothing.
            binding.icon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVersionClicked(item);
                }
            });
        }
    }
}
