/*
 * Binds one offline file into a list row. Pending files get a sync status line. Every row gets a
 * type icon and a preview, which is a rounded 64x64 thumbnail for images, the archive's own icon
 * for APK files, or a plain background otherwise. Any exception while building the preview falls
 * back to the plain background with the type icon shown. Row and more-button clicks are forwarded
 * to the listener given at bind time.
 */
package app.files2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.talronor.ibard.R;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.FileListItemBinding;

import java.io.File;

import app.files.ui.BaseFileViewHolder;
import app.files.ui.OfflineFileListener;

public class ListFileViewHolder extends BaseFileViewHolder {

    private FileListItemBinding binding;

    public ListFileViewHolder(FileListItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(OfflineFile file, Context context, OfflineFileListener listener) {

        binding.setFile(file);

        // The status line exists only for pending files, and synced files hide it.
        if (file.getPending()) {
            binding.name.setVisibility(View.VISIBLE);
            // Progress below 1 reads as waiting. For example, 0 shows the waiting text and 42
            // passes 42 into the synchronizing format string.
            if (file.getProgress() < 1)
                binding.name.setText(context.getText(R.string.waiting_for_synchronization));
            else
                binding.name.setText(String.format(context.getString(R.string.synchronizing), file.getProgress()));
        } else
            binding.name.setVisibility(View.GONE);

        // The type icon is set for every file, and the branches below decide whether it stays
        // visible.
        binding.lockIcon.setImageDrawable(FileTypeUtils.getFileIcon(itemView.getContext(), FileTypeUtils.getFileTypeByExtension(file.getFileName())));

        try {

            // Image previews are decoded from the local file on each bind and center-cropped to a
            // 64x64 bitmap.
            if (FileTypeUtils.getFileTypeByExtension(file.getFileName()) == FileType2.IMAGE) {
                File file1 = new File(file.getLocalPath());
                Bitmap original = BitmapFactory.decodeFile(file1
                        .getAbsolutePath());
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(original, 64, 64);

                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), thumbnail);
                // The corner radius scales with the width, so a 64-pixel thumbnail gets 64 × 0.06
                // = 3.84 px.
                roundedBitmapDrawable.setCornerRadius(thumbnail.getWidth() * 0.06f);
                binding.shareIcon.setImageDrawable(roundedBitmapDrawable);
                // The thumbnail takes the place of the type icon, so the icon is hidden.
                binding.lockIcon.setVisibility(View.GONE);

            } else if (file.getFileName().endsWith(".apk")) {
                PackageManager pm = binding.getRoot().getContext().getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(new File(file.getLocalPath()).getAbsolutePath(), 0);
                // Both source paths are pointed at the archive, so loadIcon can read the icon from
                // it.
                packageInfo.applicationInfo.sourceDir = new File(file.getLocalPath()).getAbsolutePath();
                packageInfo.applicationInfo.publicSourceDir = new File(file.getLocalPath()).getAbsolutePath();
                Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
                binding.shareIcon.setImageDrawable(icon);
                binding.lockIcon.setVisibility(View.GONE);
            } else {
                // Other types show the plain thumbnail background with the type icon visible on
                // top.
                binding.shareIcon.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources
                        (), R.drawable.file_thumbnail_background, null));
                binding.lockIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Fall back to the plain background with the type icon visible.
            binding.shareIcon.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources
                    (), R.drawable.file_thumbnail_background, null));
            binding.lockIcon.setVisibility(View.VISIBLE);
        }

        // The checkbox is always hidden in this row.
        binding.checkBox.setVisibility(View.GONE);
        // Click handlers are set again on each bind, so a recycled row forwards the file it
        // currently shows. A null listener turns clicks into no-ops.
        binding.getRoot().setOnClickListener(l -> {
            if (listener != null)
                listener.onFileClick(file);
        });

        binding.moreButton.setOnClickListener(l -> {
            if (listener != null)
                listener.onMoreClick(file);
        });
    }

}
