package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import java.util.function.Predicate;

/**
 * Keeps items whose isBackupTaskRemoved() is true; deleteItems sends their ids to DeleteFilesTask.
 */
public final class SharedByMeFileFilter implements Predicate {
    @Override
    public boolean test(Object i) {
        RenriMexFileModel item = (RenriMexFileModel) i;
        return item.isBackupTaskRemoved();
    }
}
