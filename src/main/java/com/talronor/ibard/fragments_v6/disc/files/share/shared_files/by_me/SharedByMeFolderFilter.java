package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import java.util.function.Predicate;

/**
 * Keeps items whose isNotBackupTaskRemoved() is true; deleteItems sends their ids to
 * FolderMoveToBinTask.
 */
public final class SharedByMeFolderFilter implements Predicate {
    @Override
    public boolean test(Object i) {
        // An element of another type throws ClassCastException, and a null element throws
        // NullPointerException.
        RenriMexFileModel item = (RenriMexFileModel) i;
        return item.isNotBackupTaskRemoved();
    }
}
