package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me;

import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;

import java.util.function.Predicate;

/**
 * Keeps items whose isBackupTaskNotRemoved() is true; deleteItems sends their ids to
 * FolderMoveToBinTask.
 */
public final class SharedForMeFileFilter implements Predicate {
    @Override
    public boolean test(Object i) {
        SharedForMeFileModel sharedForMeFileModel = (SharedForMeFileModel) i;
        return sharedForMeFileModel.isBackupTaskNotRemoved();
    }
}
