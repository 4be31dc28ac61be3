/*
 * Shows a file's comments in a RecyclerView. setComments wraps each FileComment in an AdapterItem
 * of view type 2, and onCreateViewHolder turns type 1 into a header row and any other type into a
 * comment row. Each comment row shows the comment, its creation date relative to today and the
 * author's avatar. Its two action views appear only for the user's own comments when writing is
 * allowed, and taps on them go to the CommentListener set by the host.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarDisplayer;
import app.binding.CommentItemBinding;
import app.binding.ItemFileTimeHeaderBinding;
import app.filedetails.AdapterItem;
import app.meta.SortMode;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.ibard.R;
import com.talronor.v6.tools.DateChecks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The RecyclerView adapter for the file comments list.
 */
public class CommentAdapter extends RecyclerView.Adapter {
    private final SortMode sortOrder;
    private List<FileComment> comments;
    private final AvatarDisplayer avatarLoader;
    private CommentListener listener;
    /**
     * Fixed at construction and copied into each comment view holder.
     */
    private boolean writable;
    /**
     * The rows actually shown, rebuilt by setComments; null until the first non-null list, so
     * getItemCount reports 0 until then.
     */
    private List<AdapterItem> items;

    /**
     * Constructor
     *
     * @param sortOrder    the sort order
     * @param avatarLoader the avatar loader
     */
    public CommentAdapter(SortMode sortOrder, AvatarDisplayer avatarLoader, boolean writable) {
        this.sortOrder = sortOrder;
        this.avatarLoader = avatarLoader;
        this.writable = writable;
    }

    public void setComments(Context context, List<FileComment> comments) {
        this.comments = comments;

        // A null list keeps the previous rows on screen and skips the change notification.
        if (comments == null) {
            return;
        }

        items = new ArrayList<>();
        for (FileComment comment : comments) {
            // view type 2: comment item
            items.add(new AdapterItem(2, comment));
        }
        // A full refresh: every row is rebound, since no per-item diff is computed.
        notifyDataSetChanged();
    }

    /**
     * Set the listener
     *
     * @param listener the listener
     */
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not by view type, so it matches whatever
        // onCreateViewHolder built for that position.
        if (holder instanceof CommentViewHolder) {
            FileComment item = (FileComment) items.get(position).getData();
            // A row with null data or a null label keeps whatever it was last bound to, because a
            // recycled holder is not cleared.
            if (item != null) {
                ((CommentViewHolder) holder).bind(item, listener, avatarLoader);
            }
        } else if (holder instanceof HeaderViewHolder) {
            String label = items.get(position).getLabel();
            if (label != null) {
                ((HeaderViewHolder) holder).bindText(label);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // header
        if (viewType == 1) {
            ItemFileTimeHeaderBinding binding = ItemFileTimeHeaderBinding.inflate(
                    inflater, parent, false);
            return new HeaderViewHolder(binding);
        }
        // comment
        CommentItemBinding binding = CommentItemBinding.inflate(
                inflater, parent, false);
        return new CommentViewHolder(binding, writable);
    }

    /**
     * Interface for handling comment actions
     */
    public interface CommentListener {
        /**
         * Open the comment for editing
         *
         * @param comment the comment to open
         */
        void onOpen(@NonNull FileComment comment);

        /**
         * Delete the comment
         * @param comment the comment to delete
         */
        void onDelete(@NonNull FileComment comment);
    }

    /**
     * The view holder for a comment item
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private final CommentItemBinding binding;
        /**
         * Copied from the adapter; together with isMine it decides whether the action views are
         * shown.
         */
        private boolean writable;

        /**
         * Constructor
         * @param binding the binding
         */
        CommentViewHolder(CommentItemBinding binding,
                          boolean writable) {
            super(binding.getRoot());
            this.binding = binding;
            this.writable = writable;
        }

        /**
         * Bind a comment to the view
         *
         * @param comment the comment to show
         */
        private void bind(@NonNull FileComment comment,
                          @Nullable CommentListener listener,
                          @NonNull AvatarDisplayer avatarLoader) {
            binding.setComment(comment);
            // Passing false makes formatDate put a word before today's and yesterday's times, for
            // example the today string followed by ", 09:30".
            binding.countView.setText(formatDate(comment.getCreationDate(), false));

            avatarLoader.display(comment.getUserHash(), binding.avatarView);
            // actions are shown only for own comments when writing is allowed
            boolean normalMode = this.writable && comment.isMine();

            binding.bodyView.setVisibility(normalMode ? View.VISIBLE : View.GONE);
            binding.replyView.setVisibility(normalMode ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, so a recycled holder acts on the comment it
            // now shows. bodyView deletes the comment and replyView opens it for editing.
            binding.bodyView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelete(comment);
                }
            });
            binding.replyView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOpen(comment);
                }
            });
        }

        /**
         * Format a date
         *
         * @param date the date to format
         * @return the formatted date
         */
        private String formatDate(final Date date, boolean isTime) {
            // A missing date yields an empty string instead of a crash.
            if (date == null) {
                return "";
            }
            // Today is checked before yesterday. A date that is neither falls through to the
            // day.month.four-digit-year form, which leaves out the time.
            DateChecks checks = new DateChecks();
            // today?
            if (checks.isToday(date)) {
                if (isTime) {
                    // HH is the 24-hour clock, so 3:05 pm shows as 15:05.
                    return DateFormat.format("HH:mm", date).toString();
                } else {
                    String dateString = DateFormat.format("HH:mm", date).toString();
                    return binding.getRoot().getContext().getString(R.string.today) + ", "
                            + dateString;
                }
            }
            // yesterday?
            if (checks.isYesterday(date)) {
                if (isTime) {
                    return DateFormat.format("HH:mm", date).toString();
                } else {
                    String dateString = DateFormat.format("HH:mm", date).toString();
                    return binding.getRoot().getContext().getString(R.string.yesterday) + ", "
                            + dateString;
                }
            }
            // otherwise
            return DateFormat.format("dd.MM.yyyy", date).toString();
        }
    }

    /**
     * Holds a single text label for rows of view type 1.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemFileTimeHeaderBinding binding;
        HeaderViewHolder(ItemFileTimeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindText(String label) {
            binding.label.setText(label);
        }
    }
}
