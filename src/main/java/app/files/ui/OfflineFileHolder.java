/*
 * Binds an OfflineFile record into a row through a data-binding layout. It fills the size line
 * with waiting text, progress or the creation date, then picks a preview. Images get a 164 by 132
 * thumbnail decoded from the local path and hide the side icons. Other files show a default
 * document icon, and APK files use the app icon read from the archive. Row clicks and the share
 * button forward the item to the listener.
 */
package app.files.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import app.binding.OfflineFileBinding;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.StringRes2;

import device.FileUtils;

import java.io.File;

public class OfflineFileHolder extends BaseFileViewHolder {
    private OfflineFileBinding binding;

    public OfflineFileHolder(OfflineFileBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(OfflineFile item, Context context, OfflineFileListener listener) {
        binding.setOfflineFile(item);

        // While pending, a progress below 1 shows the waiting text and anything higher shows the
        // formatted progress. Finished items show the creation date, or nothing if it is missing.
        if (item.getPending()) {
            if (item.getProgress() < 1) {
                binding.size.setText(context.getText(StringRes2.waitingText));
            } else {
                binding.size.setText(String.format(context.getString(StringRes2.progressFormat), item.getProgress()));
            }
        } else {
            binding.size.setText(formatDate(item.getCreatedDate(), ""));
        }

        // Extension-based icon resource. For images it is hidden below, and for APKs it may be
        // replaced by the package icon.
        int iconRes = FileUtils.getFileType(FileUtils.getExtension(item.getFileName()));
        binding.leftIcon.setImageResource(iconRes);

        try {
            if (FileTypeUtils.getFileTypeByExtension(item.getFileName()) == FileType2.IMAGE) {
                /* Create preview */
                File imgFile = new File(item.getLocalPath());
                String imagePath = imgFile.getAbsolutePath();
                Bitmap bitmapImage = BitmapFactory.decodeFile(imagePath);
                // extractThumbnail scales and centre-crops the decoded bitmap to 164 by 132
                // pixels.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmapImage, 164, 132);
                binding.dot.setVisibility(View.GONE);
                binding.document.setImageBitmap(thumbnail);
                binding.documentLayout.setBackgroundColor(context.getResources().getColor(ColorIds.imageBackground));
                binding.syncFile.setVisibility(View.GONE);
                binding.leftIcon.setVisibility(View.GONE);
            } else {
                String filePath = item.getFileName();
                if (filePath.endsWith(".apk")) {
                    File apk = new File(item.getLocalPath());
                    PackageManager pm = binding.getRoot().getContext().getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
                    if (info != null) {
                        // Pointing both source paths at the archive lets loadIcon read the icon
                        // from the APK's resources. If the archive cannot be parsed, info is null
                        // and the extension icon stays.
                        info.applicationInfo.sourceDir = apk.getAbsolutePath();
                        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
                        Drawable icon = info.applicationInfo.loadIcon(pm);
                        binding.leftIcon.setImageDrawable(icon);
                    }
                }
                binding.document.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.defaultFileIcon, null));
                binding.dot.setVisibility(View.GONE);
                binding.leftIcon.setVisibility(View.VISIBLE);
                binding.syncFile.setVisibility(View.VISIBLE);
                binding.documentLayout.setBackgroundColor(context.getResources().getColor(ColorIds.fileBackground));
            }
        } catch (Exception e) {

        }


        // Both handlers are replaced on each bind and do nothing when no listener was given.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onFileClick(item);
            }
        });

        binding.btnShareOffline.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(item);
            }
        });
    }
}
