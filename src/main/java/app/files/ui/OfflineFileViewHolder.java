/*
 * Binds one offline file row: a status line, then an icon that starts from the file extension and
 * may be replaced by a preview. Pending files show a queued or progress text, finished ones their
 * creation date. Image files get a decoded, rounded 64 by 64 thumbnail, and .apk files get the
 * application icon read from the archive. Any failure while making a preview leaves the extension
 * icon. Click listeners are set again on each bind.
 */
package app.files.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import device.FileUtils;

import app.resources.StringRes2;
import app.binding.ItemOfflineFileGridBinding;

import java.io.File;

public class OfflineFileViewHolder extends BaseFileViewHolder {
    private final ItemOfflineFileGridBinding binding;

    public OfflineFileViewHolder(ItemOfflineFileGridBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(OfflineFile offlineFile, Context context, OfflineFileListener listener) {
        binding.setOfflineFile(offlineFile);

        if (offlineFile.getPending()) {
            // A progress below 1 shows the queued text; a progress of 42, for example, is passed
            // as the argument of the offlineProgress format string.
            if (offlineFile.getProgress()<1) {
                binding.nameText.setText(context.getText(StringRes2.offlineQueued));
            } else {
                binding.nameText.setText(String.format(context.getString(StringRes2.offlineProgress), offlineFile.getProgress()));
            }
        } else {
            // Finished files show their creation date, or an empty line when it is null.
            binding.nameText.setText(formatDate(offlineFile.getCreatedDate(), ""));
        }

        binding.icon.setImageResource(FileUtils.getFileType(FileUtils.getExtension(offlineFile.getFileName())));

        try {
            FileType2 ft = FileTypeUtils.getFileTypeByExtension(offlineFile.getFileName());
            if (ft == FileType2.IMAGE) {
                // If decoding fails the bitmap is null, so extractThumbnail returns null and the
                // getWidth call below throws, which the catch turns into keeping the extension
                // icon.
                Bitmap myBitmap = BitmapFactory.decodeFile(new File(offlineFile.getLocalPath()).getAbsolutePath());

                // Scales and centre-crops to 64 by 64 pixels.
                Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(myBitmap, 64, 64);
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), scaledBitmap);

                // Radius is 6 percent of the width: 64 times 0.06 gives 3.84 pixels.
                roundedDrawable.setCornerRadius(scaledBitmap.getWidth() * 0.06f);

                binding.icon.setImageDrawable(roundedDrawable);
            } else if (offlineFile.getFileName().endsWith(".apk")) {
                PackageManager pm = binding.getRoot().getContext().getPackageManager();
                // getPackageArchiveInfo returns null for an unreadable archive; the next line then
                // throws and the catch keeps the extension icon.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(new File(offlineFile.getLocalPath()).getAbsolutePath(), 0);
                // loadIcon reads resources from these paths, so both must point at the archive for
                // its own icon to load.
                packageInfo.applicationInfo.sourceDir = new File(offlineFile.getLocalPath()).getAbsolutePath();
                packageInfo.applicationInfo.publicSourceDir = new File(offlineFile.getLocalPath()).getAbsolutePath();

                Drawable appIcon = packageInfo.applicationInfo.loadIcon(pm);

                binding.icon.setImageDrawable(appIcon);
            }
        } catch (Exception e) {
            // no preview available, the file type icon stays
        }
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null) listener.onFileClick(offlineFile);
        });
        // The delete button reports through onMoreClick.
        binding.deleteButton.setOnClickListener(view -> {
            if (listener != null) listener.onMoreClick(offlineFile);
        });
    }
}
