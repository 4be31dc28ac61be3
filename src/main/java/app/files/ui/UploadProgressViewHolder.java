/*
 * Binds a download-style row for a FileLocalModel. An UploadFileModel gives the binding its state
 * and listener, and any other model clears both. The title and file-type icon are set from the
 * model. The three buttons each forward the model to onStatusClick with a fixed state: moreButton
 * UPLOADING, shareButton PAUSED, menuButton NONE.
 */
package app.files.ui;

import android.content.Context;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.DownloadItemBinding;
import app.files.model.UploadState;

public class UploadProgressViewHolder extends BaseFileHolder {
    private final DownloadItemBinding binding;

    public UploadProgressViewHolder(DownloadItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(FileLocalModel itemModel, boolean isSelected, FileActionListener actionListener, boolean viewMode) {
        boolean isWaitingUpload = itemModel instanceof UploadFileModel;
        if (isWaitingUpload) {
            UploadFileModel uploadFileModel = (UploadFileModel) itemModel;
            binding.setItem(uploadFileModel.getState());
            binding.setCallbacks(uploadFileModel.getListener());
        } else {
            // Cleared so a recycled holder does not show the previous upload.
            binding.setItem(null);
            binding.setCallbacks(null);
        }
        binding.titleView.setText(itemModel.getName());
        Context ctx = itemView.getContext();
        binding.iconView.setImageDrawable(FileTypeUtils.getFileIcon(ctx, itemModel.toItem()));

        binding.moreButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.UPLOADING);
            }
        });
        binding.shareButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.PAUSED);
            }
        });
        binding.menuButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.NONE);
            }
        });
    }
}
