package app.ui2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

/**
 * The restore screen's required "file" argument: the trash entry to restore.
 */
public class TrashRestoreFragmentArgs implements NavArgs {
    private FileLocalModel file;

    private TrashRestoreFragmentArgs() {
    }

    public static TrashRestoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TrashRestoreFragmentArgs result = new TrashRestoreFragmentArgs();
        bundle.setClassLoader(TrashRestoreFragmentArgs.class.getClassLoader());
        result.file = bundle.getParcelable("file");
        if (result.file == null) {
            throw new IllegalArgumentException("Required argument \"file\" is missing");
        }
        return result;
    }

    public FileLocalModel getFile() {
        return file;
    }
}
