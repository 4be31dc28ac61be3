/*
 * Static helpers that set a TextView's label or an ImageView's icon for a FileType2 through
 * FileTypeUtils, using the view's own Context for resources, or set a bitmap directly.
 */
package com.talronor.v6.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FileViewBindings {
    public static void setFileTypeLabel(TextView view, FileType2 fileType2) {
        view.setText(FileTypeUtils.getFileTypeLabel(view.getContext(), fileType2));
    }

    public static void setFileIcon(ImageView view, FileType2 fileType2) {
        view.setImageDrawable(FileTypeUtils.getFileIcon(view.getContext(), fileType2));
    }

    public static void setBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
