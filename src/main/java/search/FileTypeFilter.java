/*
 * Pairs each search file-type choice with a display string resource and the fileType parameter
 * value, where ANY has none. fromFileTypeParam maps a parameter back to its constant and falls
 * back to ANY.
 */
package search;

import androidx.annotation.StringRes;

import com.talronor.ibard.R;

public enum FileTypeFilter {

    ANY(R.string.status_any, null),
    PDF(R.string.pdf_files, "pdf"),
    DOCUMENTS(R.string.documents, "doc"),
    IMAGES(R.string.photos, "img"),
    VIDEOS(R.string.movies, "video"),
    SPREADSHEETS(R.string.spreadsheets, "spreadsheet"),
    PRESENTATIONS(R.string.presentations, "presentation"),
    FOLDERS(R.string.dictionaries, "folder");

    /**
     * String resource of the display name.
     */
    @StringRes
    private final int displayNameResId;
    /**
     * Value of the fileType parameter; null for any type.
     */
    private final String fileTypeParam;

    FileTypeFilter(@StringRes int displayNameResId, String fileTypeParam) {
        this.displayNameResId = displayNameResId;
        this.fileTypeParam = fileTypeParam;
    }

    /**
     * Null and unrecognised values both give ANY. ANY's own null parameter never equals a non-null
     * string. Matching is case-sensitive: "pdf" gives PDF, but "PDF" gives ANY.
     */
    public static FileTypeFilter fromFileTypeParam(String fileTypeParam) {
        if (fileTypeParam == null) {
            return ANY;
        }
        for (FileTypeFilter value : FileTypeFilter.values()) {
            if (fileTypeParam.equals(value.fileTypeParam)) {
                return value;
            }
        }
        return ANY;
    }

    @StringRes
    public int getDisplayNameResId() {
        return displayNameResId;
    }

    public String getFileTypeParam() {
        return fileTypeParam;
    }
}
