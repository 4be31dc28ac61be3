/*
 * Binds one grid cell for a FileLocalModel: name, file-type icon, encryption marker, selection
 * colours and an action button. Image files can swap the icon for a thumbnail loaded through
 * ThumbnailLoader when a RequestQueue was given. Because holders are recycled, both image views
 * are tagged with the bound file id, and the thumbnail callbacks drop results whose id no longer
 * matches, so a late load never lands on a row that now shows another file. Every view state is
 * set on each bind, so nothing from the previous file stays.
 */
package app.files.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.apiclient2.models.model.FileType;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.ItemFileGridBinding;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.utils.ThumbnailCallback;
import app.utils.ThumbnailLoader;

import queue.RequestQueue;

public class LocalFileViewHolder extends BaseFileHolder {

    private final ItemFileGridBinding binding;
    private final boolean hideActions;
    /**
     * Null disables thumbnail loading, and every file then shows its plain type icon.
     */
    private RequestQueue requestQueue;

    public LocalFileViewHolder(ItemFileGridBinding binding) {
        this(binding, null, false);
    }

    public LocalFileViewHolder(ItemFileGridBinding binding, RequestQueue requestQueue) {
        this(binding, requestQueue, false);
    }

    public LocalFileViewHolder(ItemFileGridBinding binding, boolean hideActions) {
        this(binding, null, hideActions);
    }

    /**
     * hideActions hides the toLeft action button in every state.
     */
    public LocalFileViewHolder(ItemFileGridBinding binding, RequestQueue requestQueue, boolean hideActions) {
        super(binding);
        this.binding = binding;
        this.hideActions = hideActions;
        this.requestQueue = requestQueue;
    }

    @Override
    public void bind(FileLocalModel itemModel, boolean isSelected, FileActionListener actionListener, boolean viewMode) {

        binding.mTxt.setText(itemModel.getName());
        binding.share.setVisibility(View.VISIBLE);
        // The thumbnail view stays hidden until a thumbnail actually arrives for this bind.
        binding.shareImg.setVisibility(View.GONE);

        binding.secretIcon.setVisibility(itemModel.isEncrypted() ? View.VISIBLE : View.GONE);
        // Overrides the visibility set just above: encrypted files show secretIcon instead of the
        // type icon.
        binding.share.setVisibility(itemModel.isEncrypted() ? View.GONE : View.VISIBLE);

        Context context = itemView.getContext();
        // Kept as the fallback icon for onFailed and the catch block below.
        Drawable d = FileTypeUtils.getFileIcon(context, itemModel.toItem());
        binding.share.setImageDrawable(d);

        // FileType.M and FileType.S replace the generic icon with the mountedFolder or
        // sharedFolder drawable; d still holds the generic one.
        if (itemModel.getFileType() != null) {
            if (itemModel.getFileType() == FileType.M) {
                Drawable icon = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.mountedFolder, context.getTheme());
                binding.share.setImageDrawable(icon);
            } else if (itemModel.getFileType() == FileType.S) {
                Drawable icon = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.sharedFolder, context.getTheme());
                binding.share.setImageDrawable(icon);
            }
        }

        // 👇 Taguj elementy, aby wiedzieć, dla którego pliku były ustawione
        final long fileId = itemModel.getFileId();
        binding.share.setTag(ViewIds.fileIdTag, fileId);
        binding.shareImg.setTag(ViewIds.fileIdTag, fileId);

        // secretBadge is shown only while the item is selected.
        binding.secretBadge.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        int selectedItemColor = context.getResources().getColor(ColorIds.selectedItemBackground);
        int selectedItemNameColor = context.getResources().getColor(ColorIds.selectedItemNameBackground);
        int normalNameColor = context.getResources().getColor(ColorIds.itemNameBackground);

        // Unselected cards are white with the itemNameBackground name strip; selected cards use
        // selectedItemBackground and selectedItemNameBackground.
        int cardColor = Color.WHITE;

        if (isSelected) {
            cardColor = selectedItemColor;
        }

        binding.cardView.setCardBackgroundColor(cardColor);

        int rowNameColor = normalNameColor;

        if (isSelected) {
            rowNameColor = selectedItemNameColor;
        }
        binding.mTxt.setBackgroundColor(rowNameColor);

        if (isSelected) {
            // Dims the thumbnail to a quarter of its opacity while selected.
            binding.shareImg.setAlpha(0.25f);
        } else {
            binding.shareImg.setAlpha(1f);
        }

        try {
            FileType2 ft = itemModel.toItem();
            // Only images with a requestQueue are loaded. Any other file shows the plain icon.
            if (ft == FileType2.IMAGE && requestQueue != null) {
                ThumbnailLoader.loadThumbnail(fileId, new ThumbnailCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        Object tagId = binding.shareImg.getTag(ViewIds.fileIdTag);
                        // The tag is compared as a long; if it is missing or holds another file's
                        // id, this holder was rebound and the result is dropped.
                        if (!(tagId instanceof Long) || (Long) tagId != fileId) return;

                        // 🟢 Ustaw obrazek
                        binding.share.setVisibility(View.GONE);
                        binding.shareImg.setVisibility(View.VISIBLE);
                        binding.shareImg.setImageDrawable(drawable);
                        // Stores the drawable on the model; onFailed stores null instead.
                        itemModel.setThumbnail(drawable);
                    }
                    @Override
                    public void onFailed() {
                        Object tagId = binding.shareImg.getTag(ViewIds.fileIdTag);
                        if (!(tagId instanceof Long) || (Long) tagId != fileId) return;

                        // 🔴 Fallback na ikonę
                        binding.share.setImageDrawable(d);
                        binding.share.setVisibility(View.VISIBLE);
                        binding.shareImg.setVisibility(View.GONE);
                        itemModel.setThumbnail(null);
                    }
                }, binding.getRoot().getContext(), requestQueue, true);
            } else {
                // Resets both views for non-images so a previous thumbnail does not remain on a
                // recycled holder.
                binding.shareImg.setVisibility(View.GONE);
                binding.share.setVisibility(itemModel.isEncrypted() ? View.GONE : View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any exception while starting the load leaves the plain type icon and hides the
            // thumbnail.
            binding.share.setImageDrawable(d);
            binding.shareImg.setVisibility(View.GONE);
        }

        if (hideActions) {
            binding.toLeft.setVisibility(View.GONE);
        } else {
            // The action button is hidden while the item is selected.
            binding.toLeft.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }
        // Replaced on each bind, so the click always reports the model bound last.
        binding.toLeft.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onActionClick(itemModel);
            }
        });
    }
}
