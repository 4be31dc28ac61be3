/*
 * Shows recipient suggestions in a RecyclerView and colours the part of each name or email that
 * matches the current search text. Data only enters through updateList. It diffs the held list
 * against the new one with FileUserDiffCallback, copies the new items into the same list object,
 * then dispatches the changes, so only rows that moved or changed rebind. The query is part of the
 * diff too, which makes every row rebind and repaint its highlight when the search text changes. A
 * tap on a row is passed to the listener set with setOnItemClickListener, if there is one.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBindingBase;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of possible recipients in the Share in Service view.
 *
 * Items can be clicked to be added to the chip field.
 */
public class FileUserAdapter extends RecyclerView.Adapter<FileUserAdapter.FileUserViewHolder> {

    /**
     * Reused across updates: updateList replaces its contents, not the reference, so the diff
     * callback sees the old contents only while calculateDiff runs.
     */
    private List<FileUserModelTemp> items = new ArrayList<>();

    /**
     * Query behind the current highlights; null until the first updateList call, and compared with
     * the incoming query by the diff.
     */
    private String searchQuery;

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnItemClickListener clickListener;

    interface  OnItemClickListener {
        void onItemClick(FileUserModelTemp item);
    }

    @Override
    public void onBindViewHolder(@NonNull FileUserViewHolder holder, int position) {
        holder.bind(items.get(position), searchQuery, clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null newItems is treated as an empty result, so the list is cleared with a full refresh
     * instead of a diff. The diff must be computed before items is cleared, because the callback
     * reads from that same list object.
     */
    void updateList(List<FileUserModelTemp> newItems, String query) {
        if (newItems != null) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FileUserDiffCallback(items, newItems, searchQuery, query));
            items.clear();
            items.addAll(newItems);
            diffResult.dispatchUpdatesTo(this);
        } else {
            items.clear();
            notifyDataSetChanged();
        }
        // Stored last so the diff above can compare it with the previous query.
        searchQuery = query;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }



    @NonNull
    @Override
    public FileUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UserItemBindingBase b = UserItemBindingBase.inflate(inflater, parent, false);
        return new FileUserViewHolder(b);
    }

    // -----
    // DiffUtil
    // -----

    static class FileUserDiffCallback extends DiffUtil.Callback {
        private List<FileUserModelTemp> oldList;
        private List<FileUserModelTemp> newList;
        private String oldQuery;
        private String newQuery;

        public FileUserDiffCallback(List<FileUserModelTemp> oldList, List<FileUserModelTemp> newList, String oldQuery, String newQuery) {
            this.oldList = oldList;
            this.newList = newList;
            this.oldQuery = oldQuery;
            this.newQuery = newQuery;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as size zero.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        /**
         * Rows are matched by email, so two entries with the same email count as one item that
         * moved or changed.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String old = oldList.get(oldItemPosition).getEmail();
            String nova = newList.get(newItemPosition).getEmail();
            return old.equals(nova);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            FileUserModelTemp o = oldList.get(oldItemPosition);
            FileUserModelTemp n = newList.get(newItemPosition);
            // A changed query marks every surviving row as changed, which forces a rebind to
            // redraw its highlight even when the user data is equal.
            return o.equals(n) && TextUtils.equals(oldQuery, newQuery);
        }
    }
    // -----
    // View Holder
    // -----

    static class FileUserViewHolder extends RecyclerView.ViewHolder {
        private UserItemBindingBase binding;

        public FileUserViewHolder(UserItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Matching ignores case and only the first occurrence is coloured. For the name Anna Smith
         * and the query sm, indexOf returns 5, so characters 5 to 7 get the primary_blue colour.
         */
        public void bind(FileUserModelTemp item, String query, OnItemClickListener listener) {

            binding.setUserModel(item);
            int color = itemView.getContext().getResources().getColor(R.color.primary_blue);
            int start, end;
            if (query != null && item.getName().toLowerCase().contains(query.toLowerCase())) {
                Spannable spannable = new SpannableString(item.getName());
                start = item.getName().toLowerCase().indexOf(query.toLowerCase());
                end = start + query.length();
                // end equals start only for an empty query, which always passes contains; then no
                // span is set and the text is left as bound.
                if (end > start) {
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.detailView.setText(spannable);
                }
            }

            if (query != null && item.getEmail().toLowerCase().contains(query.toLowerCase())) {
                Spannable spannable = new SpannableString(item.getEmail());
                start = item.getEmail().toLowerCase().indexOf(query.toLowerCase());
                end = start + query.length();
                if (end > start) {
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.nameView.setText(spannable);
                }
            }

            // The listener is captured on each bind, so a row that rebinds after
            // setOnItemClickListener uses the new one.
            itemView.setOnClickListener(view -> {
                if (listener != null)
                    listener.onItemClick(item);
            });
        }
    }
}
