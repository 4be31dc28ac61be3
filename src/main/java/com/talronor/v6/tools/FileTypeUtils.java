/*
 * Classifies files into FileType2 from the last extension of a path and maps each category to an
 * icon drawable and a localized label. It also looks up a MIME type through Android's MimeTypeMap.
 * getFileType and getFileTypeByExtension both rely on getFileExtension, and its result is
 * lowercased before matching. The icon and label switches must stay in step with FileType2 so that
 * each category gets its own resource rather than the unknown fallback.
 */
package com.talronor.v6.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.DrawableIds;
import app.resources.StringRes2;

import java.util.Optional;

import java.io.File;

public abstract class FileTypeUtils {

    /**
     * Resolves the resource through ResourcesCompat with the context's theme, so themed attributes
     * in the drawable are applied.
     */
    public static Drawable getFileIcon(Context context, FileType2 fileType) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return ResourcesCompat.getDrawable(res, getFileIconResId(fileType), theme);
    }

    /**
     * Maps each category to its drawable resource id; getFileIcon turns the id into a Drawable.
     */
    public static int getFileIconResId(final FileType2 fileType) {
        switch (fileType) {
            case FOLDER:
                return DrawableIds.ic_file_folder;
            case ARCHIVE:
                return DrawableIds.ic_file_archive;
            case AUDIO:
                return DrawableIds.ic_file_audio;
            case MARKUP:
                return DrawableIds.ic_file_markup;
            case CODE:
                return DrawableIds.ic_file_code;
            case EXE:
                return DrawableIds.ic_file_exe;
            case BAK:
                return DrawableIds.ic_file_bak;
            case FILE_DEFAULT:
                return DrawableIds.ic_file_default;
            case PPT:
                return DrawableIds.ic_file_ppt;
            case IMAGE:
                return DrawableIds.ic_file_image;
            case PDF:
                return DrawableIds.ic_file_pdf;
            case DOC:
                return DrawableIds.ic_file_doc;
            case VIDEO:
                return DrawableIds.ic_file_video;
            case XLS:
                return DrawableIds.ic_file_xls;
            case SYSTEM_FILE:
                return DrawableIds.ic_file_system;
            case ONE:
                return DrawableIds.ic_file_one;
            case SVG:
                return DrawableIds.ic_file_svg;

            // UNKNOWN and any value without its own case share the unknown icon, so a new enum
            // constant gets that icon until a case is added.
            case UNKNOWN:
            default:
                return DrawableIds.ic_file_unknown;
        }
    }


    /** returns File extension or `null` for null path strings */
    public static String getFileExtension(String path) {
        // A null path returns null here, and getFileTypeByExtension then treats that as an empty
        // extension.
        if (path == null) {
            return null;
        }

        /* Get the last '/' or backslash in the given path */
        int lastSep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));

        // Examples: "a.b/readme" gives lastSep 3 and period 1, so null; "docs/x.TXT" gives "TXT"
        // with its case unchanged; "file." gives an empty string; ".hidden" gives "hidden" because
        // period 0 exceeds lastSep -1.
        int period = path.lastIndexOf('.');
        if (period > lastSep) {
            return path.substring(period + 1);
        } else {
            /* No extension found. */
            return null;
        }
    }

    /**
     * Folders are decided before any extension check; a non-null model extension then leads to
     * classifying the file name, not that extension, through getFileTypeByExtension.
     */
    public static FileType2 getFileType(FileLocalModel file) {
        if (file.isFolder()) {
            return FileType2.FOLDER;
        } else if (file.getExtension() == null) {
            return FileType2.UNKNOWN;
        } else {
            return getFileTypeByExtension(file.getFileName());
        }
    }

    /**
     * The argument is a full path or file name, and the extension is extracted here.
     */
    public static FileType2 getFileTypeByExtension(String path) {
        // A null extension becomes an empty string so the string switch never receives null, and
        // lowercasing makes "Photo.JPG" match "jpg"; the empty string falls through to UNKNOWN.
        String ext = Optional.ofNullable(getFileExtension(path)).orElse("").toLowerCase();

        switch (ext) {
            case "jpeg":
            case "png":
            case "jpg":
            case "gif":
            case "bmp":
            case "tiff":
                return FileType2.IMAGE;
            case "doc":
            case "docx":
            case "docm":
            case "dotm":
            case "dotx":
            case "txt":
            case "rtf":
                return FileType2.DOC;
            case "xls":
            case "xlsb":
            case "xlsm":
            case "xlsx":
            case "xltx":
            case "xltm":
            case "csv":
                return FileType2.XLS;
            case "xlaml":
                return FileType2.XLS;
            case "ppt":
            case "pps":
            case "potx":
            case "potm":
            case "ppsx":
            case "ppsm":
            case "pptx":
            case "pptm":
                return FileType2.PPT;
            case "pdf":
                return FileType2.PDF;
            case "zip":
            case "7z":
            case "rar":
            case "gz":
            case "tar":
            case "arj":
                return FileType2.ARCHIVE;
            case "mp3":
            case "m4a":
            case "aac":
            case "wave":
            case "wav":
            case "aiff":
                return FileType2.AUDIO;
            case "xml":
            case "html":
            case "htm":
                return FileType2.MARKUP;
            // These extensions are grouped under the generic default-file icon and label rather
            // than UNKNOWN.
            case "tmp":
            case "bat":
            case "log":
            case "com":
            case "hlp":
            case "iso":
            case "img":
            case "mdx":

                return FileType2.FILE_DEFAULT;
            case "js":
            case "java":
            case "c":
            case "cpp":
            case "cs":
            case "css":
            case "php":
                return FileType2.CODE;
            case "bak":
                return FileType2.BAK;
            case "ini":
            case "dll":
            case "reg":
            case "sys":
                return FileType2.SYSTEM_FILE;
            case "exe":
            case "msi":
            case "apk":
                return FileType2.EXE;

            case "mp4":
            case "wmv":
            case "fla":
            case "mov":
            case "swf":
            case "avi":
            case "swfl":
            case "mpg":
            case "mpeg":
            case "mpe":
                return FileType2.VIDEO;
            case "one":
            case "onetoc":
            case "onepkg":
            case "onetoc2":
                return FileType2.ONE;
            case "ai":
            case "eps":
            case "svg":
                return FileType2.SVG;
            // Any extension not listed, including none at all, maps to UNKNOWN.
            default:
                return FileType2.UNKNOWN;
        }

    }

    /**
     * Classifies by the file's name only, so its directories play no part.
     */
    public static String getMimeTypeOfFile(File file) {
        return getMimeTypeFromName(file.getName());
    }
    public static String getMimeTypeFromName(String filename) {
        // With no dot, lastIndexOf gives -1 and the whole name becomes the suffix, e.g. "README";
        // the suffix keeps its original case.
        String  suffix = filename.substring(filename.lastIndexOf(".") + 1);
        // MimeTypeMap returns null when it knows no type for the suffix, so callers get null for
        // unmapped names.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    /**
     * Same mapping shape as getFileIconResId but returning localized strings; unlisted values fall
     * back to the unknown label.
     */
    public static String getFileTypeLabel(final Context ctx, final FileType2 fileType) {
        switch (fileType) {
            case FOLDER:
                return ctx.getString(StringRes2.file_type_folder);
            case ARCHIVE:
                return ctx.getString(StringRes2.file_type_archive);
            case AUDIO:
                return ctx.getString(StringRes2.file_type_audio);
            case MARKUP:
                return ctx.getString(StringRes2.file_type_markup);
            case CODE:
                return ctx.getString(StringRes2.file_type_code);
            case EXE:
                return ctx.getString(StringRes2.file_type_exe);
            case BAK:
                return ctx.getString(StringRes2.file_type_bak);
            case FILE_DEFAULT:
                return ctx.getString(StringRes2.file_type_default);
            case PPT:
                return ctx.getString(StringRes2.file_type_ppt);
            case IMAGE:
                return ctx.getString(StringRes2.file_type_image);
            case PDF:
                return ctx.getString(StringRes2.file_type_pdf);
            case DOC:
                return ctx.getString(StringRes2.file_type_doc);
            case VIDEO:
                return ctx.getString(StringRes2.file_type_video);
            case XLS:
                return ctx.getString(StringRes2.file_type_xls);
            case SYSTEM_FILE:
                return ctx.getString(StringRes2.file_type_system);
            case ONE:
                return ctx.getString(StringRes2.file_type_one);
            case SVG:
                return ctx.getString(StringRes2.file_type_svg);

            case UNKNOWN:
            default:
                return ctx.getString(StringRes2.file_type_unknown);
        }
    }
}
