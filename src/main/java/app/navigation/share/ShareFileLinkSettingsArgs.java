/*
 * Holds the navigation arguments of the share-link settings screen, read once from a Bundle by
 * fromBundle and then exposed through getSelectedFile. The only argument, selectedFile, is a
 * required non-null FileLocalModel kept in a private map; equals, hashCode and toString all derive
 * from that one entry.
 */
package app.navigation.share;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class ShareFileLinkSettingsArgs implements NavArgs {
    private final HashMap values;

    private ShareFileLinkSettingsArgs() {
        this.values = new HashMap();
    }

    public static ShareFileLinkSettingsArgs fromBundle(Bundle bundle) {
        ShareFileLinkSettingsArgs shareFileLinkSettingsArgs = new ShareFileLinkSettingsArgs();
        // The class loader is set before any read so the Bundle can rebuild a FileLocalModel, a
        // class from the app, when the value is taken out below.
        bundle.setClassLoader(ShareFileLinkSettingsArgs.class.getClassLoader());
        if (!bundle.containsKey("selectedFile")) {
            throw new IllegalArgumentException("Required argument \"selectedFile\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
            FileLocalModel fileLocalModel = (FileLocalModel) bundle.get("selectedFile");
            if (fileLocalModel == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            }
            shareFileLinkSettingsArgs.values.put("selectedFile", fileLocalModel);
            return shareFileLinkSettingsArgs;
        } else {
            throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public FileLocalModel getSelectedFile() {
        return (FileLocalModel) this.values.get("selectedFile");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShareFileLinkSettingsArgs shareFileLinkSettingsArgs = (ShareFileLinkSettingsArgs) obj;
        if (this.values.containsKey("selectedFile") != shareFileLinkSettingsArgs.values.containsKey("selectedFile")) {
            return false;
        }
        // Two instances are equal when both lack the key or both hold equal files; a null file
        // equals only another null file.
        return getSelectedFile() == null ? shareFileLinkSettingsArgs.getSelectedFile() == null : getSelectedFile().equals(shareFileLinkSettingsArgs.getSelectedFile());
    }

    @Override
    public int hashCode() {
        // Example: a file whose hashCode is 5 gives 36; with no file the result is 31.
        return 31 + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShareFileLinkSettingsFragmentArgs{selectedFile=" + getSelectedFile() + "}";
    }
}
