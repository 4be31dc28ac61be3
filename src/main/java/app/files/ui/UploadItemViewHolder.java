/*
 * Binds a progress row for a FileLocalModel. For an UploadFileModel it hands the upload state and
 * listener to the data binding and shows the progress bar, error and share icons; for any other
 * model it clears both bindings and hides those views, so a recycled holder keeps no old upload
 * state. Encrypted files show syncIcon, others a file-type icon. Each icon tap forwards the model
 * to onStatusClick with a fixed state: shareIcon UPLOADING, errorIcon PAUSED, checkIcon NONE.
 */
package app.files.ui;

import android.content.Context;
import android.view.View;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.ProgressItemBinding;
import app.files.model.UploadState;

public class UploadItemViewHolder extends BaseFileHolder {
    private final ProgressItemBinding binding;

    public UploadItemViewHolder(ProgressItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(FileLocalModel itemModel, boolean isSelected, FileActionListener actionListener, boolean viewMode) {
        boolean isWaitingUpload = itemModel instanceof UploadFileModel;
        if (isWaitingUpload) {
            UploadFileModel uploadFileModel = (UploadFileModel) itemModel;
            binding.setProgressState(uploadFileModel.getState());
            binding.setItemModel(uploadFileModel.getListener());
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.VISIBLE);
            binding.shareIcon.setVisibility(View.VISIBLE);
        } else {
            // Null clears values left from an upload the holder showed before.
            binding.setProgressState(null);
            binding.setItemModel(null);
            binding.progressBar.setVisibility(View.GONE);
            binding.errorIcon.setVisibility(View.GONE);
            binding.shareIcon.setVisibility(View.GONE);
        }
        binding.titleText.setText(itemModel.getName());
        binding.syncIcon.setVisibility(itemModel.isEncrypted() ? View.VISIBLE : View.GONE);
        binding.statusIcon.setVisibility(itemModel.isEncrypted() ? View.GONE : View.VISIBLE);


        Context context = itemView.getContext();
        binding.statusIcon.setImageDrawable(FileTypeUtils.getFileIcon(context, itemModel.toItem()));
        // Listeners are replaced on each bind so they refer to the current model.
        binding.shareIcon.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.UPLOADING);
            }
        });
        binding.errorIcon.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.PAUSED);
            }
        });
        binding.checkIcon.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onStatusClick(itemModel, UploadState.NONE);
            }
        });
    }
}
