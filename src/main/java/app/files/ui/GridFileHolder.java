/*
 * Binds a FileLocalModel into a grid card: the name, a type icon over a placeholder image, the
 * modification date and an optional action button. For images, when a request queue is present, it
 * passes the file id, both image views and the type icon to ThumbnailLoader. If that throws, the
 * type icon and placeholder are set again. Clicks on the more button go to the listener with the
 * bound item.
 */
package app.files.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.CardItemBinding3;
import app.resources.DrawableIds;
import app.resources.ResourceIdsG;
import app.utils.ThumbnailLoader;

import queue.RequestQueue;

public class GridFileHolder extends BaseFileHolder {

    private final CardItemBinding3 binding;
    private final boolean hideAction;
    private RequestQueue requestQueue;

    public GridFileHolder(CardItemBinding3 binding, RequestQueue requestQueue) {
        // The two-argument form hides the action button by default, unlike the list holder's
        // shorter constructors.
        this(binding, requestQueue, true);
    }

    public GridFileHolder(CardItemBinding3 binding, RequestQueue requestQueue, boolean hideAction) {
        super(binding);

        this.binding = binding;
        this.hideAction = hideAction;
        this.requestQueue = requestQueue;
    }

    @Override
    public void bind(FileLocalModel item, boolean multiselect, FileActionListener listener, boolean loading) {
        binding.subtitleView.setText(item.getName());

        Drawable icon = FileTypeUtils.getFileIcon(itemView.getContext(), item.toItem());
        Drawable defaulticon = ResourcesCompat.getDrawable(itemView.getContext().getResources(), DrawableIds.ic_placeholder, null);
        binding.statusIcon.setVisibility(View.VISIBLE);
        binding.iconView.setVisibility(View.VISIBLE);
        binding.statusIcon.setImageDrawable(icon);
        binding.iconView.setImageDrawable(defaulticon);


        long fileId = item.getFileId();
        // Both views store the file id under fileIdTag before the thumbnail request, which
        // receives those same views.
        binding.statusIcon.setTag(ResourceIdsG.fileIdTag, fileId);
        binding.iconView.setTag(ResourceIdsG.fileIdTag, fileId);
        try {
            // Thumbnails are loaded only for images and only when a requestQueue is given. Otherwise the
            // placeholder stays.
            if (item.toItem() == FileType2.IMAGE) {
                if (requestQueue != null)
                    ThumbnailLoader.loadThumbnailInto(fileId, binding.iconView, binding.statusIcon, icon, requestQueue, true);
            }
        } catch (Exception e) {
            // Falls back to the icons set above if checking the type or starting the thumbnail
            // load throws.
            binding.statusIcon.setImageDrawable(icon);
            binding.iconView.setImageDrawable(defaulticon);
        }
        binding.titleView.setText(formatDate(item.getModDate(), ""));

        binding.checkBox.setVisibility(View.GONE); // Grid view has no multiselect
        // hideAction takes precedence over multiselect. Otherwise the button shows only when
        // multiselect is off.
        if (hideAction) {
            binding.moreButton.setVisibility(View.GONE);
        } else {
            binding.moreButton.setVisibility(multiselect ? View.GONE : View.VISIBLE);
        }

        // Each bind replaces the previous item's click handler. A null listener turns the click
        // into a no-op.
        binding.moreButton.setOnClickListener(view -> {
            if (listener != null) listener.onActionClick(item);
        });
    }
}
