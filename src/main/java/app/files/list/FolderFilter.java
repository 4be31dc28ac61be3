package app.files.list;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Predicate;

/**
 * Keeps models whose isNotBackupTaskRemoved is true; deleteItems sends these paths to
 * FolderMoveToBinTask.
 */
public final class FolderFilter implements Predicate<FileLocalModel> {

	@Override
	public final boolean test(FileLocalModel fileLocalModel) {
		return fileLocalModel.isNotBackupTaskRemoved();
	}
}
