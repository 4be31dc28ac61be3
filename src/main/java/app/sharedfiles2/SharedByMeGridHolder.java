/*
 * Binds one shared-by-me file or folder to a grid cell. It sets the name and the selection
 * controls, passes three avatar views and a subtitle to ShareAvatarBinder, sets a type icon, and
 * requests a thumbnail for images through the request queue. Tapping the check icon passes the
 * model to the listener's long-click callback.
 */
package app.sharedfiles2;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.avatar.AvatarDisplayer;
import app.binding.UserItemBaseBinding;
import app.files.ui.SelectionListener;
import app.files.ui.ShareAvatarBinder;
import app.files.ui.SharedByMeViewHolder;
import queue.RequestQueue;
import app.utils.ThumbnailLoader;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import java.util.Arrays;

public class SharedByMeGridHolder extends SharedByMeViewHolder {
    private final UserItemBaseBinding binding;
    private final AvatarDisplayer imageLoader;
    private RequestQueue requestQueue;

    public SharedByMeGridHolder(UserItemBaseBinding itemView, AvatarDisplayer imageLoader, RequestQueue requestQueue) {
        super(itemView);
        this.binding = itemView;
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
    }

    @Override
    public void bind(RenriMexFileModel model, boolean isSelected, boolean selectMode, SelectionListener selectionListener) {
        binding.nameText.setText(model.getName());
        // In select mode the check icon is hidden and the checkbox is shown; outside select mode
        // it is the reverse.
        binding.checkIcon.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.selectedCheckBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.selectedCheckBox.setChecked(isSelected);

        ShareAvatarBinder.bindSharedByMeAvatars(imageLoader, Arrays.asList(binding.avatarFirst, binding.avatarSecond, binding.avatarThird), binding.subtitleText, model.getSharingDetails());

        FileType2 fileType;
        // Folders get the folder type whatever their name is. Other items are typed by the
        // extension of their file name.
        if (model.isFolder()) {
            fileType = FileType2.FOLDER;
        } else {
            fileType = FileTypeUtils.getFileTypeByExtension(model.getName());
        }
        Drawable fileIcon = FileTypeUtils.getFileIcon(itemView.getContext(), fileType);
        // The type icon is set before the thumbnail step, and that step receives the icon as a
        // fallback.
        binding.arrowImage.setImageDrawable(fileIcon);
        try {
            // A thumbnail is requested only for images, and only when a request queue was
            // supplied. Any exception from the loader is ignored, so the click listener below is
            // still set.
            if (fileType == FileType2.IMAGE && requestQueue != null) {
                ThumbnailLoader.loadThumbnailInto(model.getId(), binding.statusImage, binding.arrowImage, fileIcon, requestQueue, true);
            } else {
                binding.statusImage.setVisibility(View.GONE);
                binding.arrowImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        binding.selectedCheckBox.setChecked(isSelected);
        // The tap passes the model to onItemLongClick. With a null listener the tap does nothing.
        binding.checkIcon.setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onItemLongClick(model);
            }
        });
    }
}
