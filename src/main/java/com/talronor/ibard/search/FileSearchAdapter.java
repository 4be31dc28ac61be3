/*
 * Displays file search results as RecyclerView rows inflated from FilterFileEntryBinding. setItems
 * replaces the backing list and redraws every row; onBindViewHolder passes the model at a position
 * to FileViewHolder.bind, which fills the name, type icon, status text, category marker, marker
 * icons and tag chips. Taps go to the listener given to setOnFileClickListener, which is read when
 * the tap happens, so a listener set after rows are bound still receives clicks.
 */
package com.talronor.ibard.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterFileEntryBinding;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class FileSearchAdapter extends RecyclerView.Adapter {
    /**
     * May stay null; the click handler in bind checks it first, so taps with no listener do
     * nothing.
     */
    private OnFileClickListener listener;

    public interface OnFileClickListener {
        void onFileClick(FileLocalModel file);
    }

    /**
     * Raw list holding FileLocalModel elements; bindItem casts each one, so any other element type
     * fails with ClassCastException at bind time.
     */
    private final List items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(FileViewHolder holder, int position) {
        FileLocalModel item = (FileLocalModel) items.get(position);
        holder.bind(item);
    }

    public FileSearchAdapter() {
        this.items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a FileViewHolder for every view type.
        bindItem((FileViewHolder) holder, position);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        FilterFileEntryBinding binding = FilterFileEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new FileViewHolder(binding);
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final FilterFileEntryBinding binding;

        public FileViewHolder(FilterFileEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Labels longer than 15 characters are cut to their first 12 plus "...", so a 20-character
         * label becomes 12 characters and the ellipsis, while one of exactly 15 stays whole.
         */
        private Chip createChip(Context context, String tag) {
            Chip chip = new Chip(context, null, R.attr.FileTagChipStyle);
            final int maxLength = 15;
            chip.setText(tag.length() > maxLength ? tag.substring(0, maxLength - 3) + "..." : tag);
            chip.setClickable(false);
            chip.setCloseIcon(null);

            return chip;
        }

        /**
         * Shows catRectangle only when the category id is positive and matches an entry in the
         * application-wide list, stopping at the first match; a match with a null or empty color
         * stays visible with its tint unchanged.
         */
        private void bindCategory(FileLocalModel file) {
            if (file.getCategoryId() > 0) {
                List categories = IBCApplication.getInstance().getCategories();

                if (categories != null) {
                    for (Category category : (List<Category>) categories) {
                        if (category.getId() == file.getCategoryId()) {
                            binding.catRectangle.setVisibility(View.VISIBLE);

                            if (category.getColor() != null && !category.getColor().isEmpty()) {
                                try {
                                    binding.catRectangle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(category.getColor())));
                                } catch (Exception ignore) {
                                    // An unparsable color hides the category marker
                                    binding.catRectangle.setVisibility(View.GONE);
                                }
                            }

                            return;
                        }
                    }
                }
            }

            // Reached when the id is not positive, the list is null or nothing matches; hiding
            // explicitly matters because a recycled row may have shown the marker for an earlier
            // file.
            binding.catRectangle.setVisibility(View.GONE);
        }

        /**
         * Empties the container first because recycled rows still hold the icons of their previous
         * file, then adds a star for favorites and a users icon when any of internal, FTP or link
         * sharing is active.
         */
        private void bindIcons(FileLocalModel file) {
            Context context = itemView.getContext();
            var iconsLayout = binding.fileMarkersContainer;
            iconsLayout.removeAllViews();

            if (file.isFavorite()) {
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_star_outline, context.getTheme()));

                iconsLayout.addView(imageView);
            }

            if (file.getActiveSharings() != null && (file.getActiveSharings().getInternalSharing() || file.getActiveSharings().getFtpSharing() || file.getActiveSharings().getLinkSharing())) {
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_users, context.getTheme()));
                // The 0.7 scale shrinks only the drawing, not the measured size; the 8 passed to
                // setMargins is a top margin in pixels.
                imageView.setScaleX(0.7f);
                imageView.setScaleY(0.7f);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                lp.setMargins(0, 8, 0, 0);
                imageView.setLayoutParams(lp);

                iconsLayout.addView(imageView);
            }
        }

        public void bind(FileLocalModel file) {
            // bindIcons must run before the separator check below, because that check counts the
            // icons it adds.
            binding.setFileName(file.getName());
            Drawable fileIcon = FileTypeUtils.getFileIcon(itemView.getContext(), file.toItem());
            binding.setIcon(fileIcon);

            String tag = "";

            // A damaged file shows the incomplete status in a colored span and takes precedence
            // over the backup tag; a file that is neither leaves the text empty, which hides the
            // view.
            if (file.isDamaged()) {
                tag = String.format("<span style=color:#DA2442>%s</span>", itemView.getContext().getResources().getString(R.string.incomplete_file_status));
            } else if (file.isBelongsToBackup()) {
                tag = itemView.getContext().getResources().getString(R.string.backed_up_file_tag);
            }
            bindCategory(file);
            bindIcons(file);

            // The separator is added only with both status text and at least one marker icon: a
            // damaged favorite shows the status followed by " | ", while a favorite with no status
            // shows no text.
            if (binding.fileMarkersContainer.getChildCount() > 0 && !tag.isEmpty()) {
                tag += " | ";
            }

            binding.fileDateText.setText(Html.fromHtml(tag));

            if (tag.isEmpty()) binding.fileDateText.setVisibility(View.GONE);
            else binding.fileDateText.setVisibility(View.VISIBLE);

            // With no tags only the group is hidden; chips from an earlier binding remain inside
            // it until a file with tags clears them.
            if (file.getTags() == null || file.getTags().isEmpty()) {
                binding.tagGroup.setVisibility(View.GONE);
            } else {
                binding.tagGroup.removeAllViews();
                binding.tagGroup.setVisibility(View.VISIBLE);
                if (file.getTags() != null && !file.getTags().isEmpty()) {
                    for (FileTag fileTag : (List<FileTag>) file.getTags()) {
                        final int maxChips = 2;
                        // The first two tags get "# " chips; on the third, one overflow chip
                        // counts the rest and the loop ends. Five tags give "# a", "# b" and "+3"
                        // (5 minus the 2 chips present); exactly two tags add no overflow chip.
                        if (binding.tagGroup.getChildCount() < maxChips) {
                            Chip chip = createChip(itemView.getContext(), "# " + fileTag.getName());
                            binding.tagGroup.addView(chip);
                        } else {
                            // Remaining tags are summarized in a single "+N" chip
                            String moreTagsLabel = "+" + (file.getTags().size() - binding.tagGroup.getChildCount());
                            Chip moreChip = createChip(itemView.getContext(), moreTagsLabel);
                            moreChip.setChipBackgroundColor(ColorStateList.valueOf(itemView.getContext().getResources().getColor(R.color.transparent)));
                            binding.tagGroup.addView(moreChip);
                            break;
                        }
                    }
                }
            }

            // Replaced on every bind so a recycled row reports the file it now shows.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onFileClick(file);
            });

            // Applies the name and icon set on the binding immediately rather than on the next
            // frame, so a recycled row never draws the previous file's values.
            binding.executePendingBindings();
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to newItems do not reach
     * it; null leaves the list empty, and every row is then rebound.
     */
    public void setItems(List newItems) {
        this.items.clear();

        if (newItems != null) {
            this.items.addAll(newItems);
        }

        notifyDataSetChanged();
    }
}
