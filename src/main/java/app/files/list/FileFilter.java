package app.files.list;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Predicate;

/**
 * Keeps models whose isBackupTaskRemoved is true; deleteItems sends these paths to DeleteFilesTask.
 */
public final class FileFilter implements Predicate<FileLocalModel> {

	@Override
	public final boolean test(FileLocalModel fileLocalModel) {
		return fileLocalModel.isBackupTaskRemoved();
	}
}
