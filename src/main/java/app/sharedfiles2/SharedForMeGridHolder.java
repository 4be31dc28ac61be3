/*
 * Binds one shared-with-me item to a grid card. It sets the name, the selection controls, the
 * sharer's avatar, the type icon, and a thumbnail when one can be loaded. Unlike the shared-by-me
 * cells, it shows a single avatar taken from getSharedWithMe, and it requests the thumbnail by
 * getFileId.
 */
package app.sharedfiles2;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.avatar.AvatarDisplayer;
import app.binding.CircleCardBinding;
import app.files.ui.SelectionListener;
import app.files.ui.SharedForMeViewHolder;
import queue.RequestQueue;
import app.utils.ThumbnailLoader;

import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

public class SharedForMeGridHolder extends SharedForMeViewHolder {
    private final CircleCardBinding binding;
    private final AvatarDisplayer imageLoader;
    private RequestQueue requestQueue;

    public SharedForMeGridHolder(CircleCardBinding itemView, AvatarDisplayer imageLoader,
                                 RequestQueue requestQueue) {
        super(itemView);
        binding = itemView;
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
    }

    @Override
    public void bind(SharedForMeFileModel model, boolean isSelected, boolean selectMode,
                     SelectionListener selectionListener) {
        binding.title.setText(model.getName());

        // iconBottom is made visible before the thumbnail step, which receives it together with
        // the type icon.
        binding.iconBottom.setVisibility(View.VISIBLE);
        binding.iconTop.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.checkBox.setChecked(isSelected);

        // The avatar shows only when both the sharer record and its user hash exist. The hash
        // string is what gets passed to imageLoader.display.
        if (model.getSharedWithMe() != null && model.getSharedWithMe().getUserHash() != null) {
            String avatarUrl = model.getSharedWithMe().getUserHash();
            binding.avatar.setVisibility(View.VISIBLE);
            imageLoader.display(avatarUrl, binding.avatar);
        } else {
            binding.avatar.setVisibility(View.GONE);
        }

        FileType2 fileType;
        // Folders are typed as folders whatever their name is. Other items are typed by the
        // extension of their name.
        if (model.isFolder()) {
            fileType = FileType2.FOLDER;
        } else {
            fileType = FileTypeUtils.getFileTypeByExtension(model.getName());
        }
        Drawable fileIcon = FileTypeUtils.getFileIcon(itemView.getContext(), fileType);
        binding.iconBottom.setImageDrawable(fileIcon);
        try {
            // Only images get a thumbnail request, and only when a queue exists. Other types hide
            // iconEnd. A failure in the loader is ignored, so the click listener below is still
            // set.
            if (fileType == FileType2.IMAGE && requestQueue != null) {
                ThumbnailLoader.loadThumbnailInto(model.getFileId(),
                        binding.iconEnd,
                        binding.iconBottom,
                        fileIcon,
                        requestQueue, true);
            } else {
                binding.iconEnd.setVisibility(View.GONE);
                binding.iconBottom.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }

        // Tapping the top icon passes the model to onItemLongClick. A null listener makes the tap
        // do nothing.
        binding.iconTop.setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onItemLongClick(model);
            }
        });
    }
}
