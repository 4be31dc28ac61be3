/*
 * Matches an upload entry whose file id equals the id fixed at construction, by delegating test to
 * FileListController.hasId. FileListController.isNotInList uses it to search the upload list for a
 * listed file's id.
 */
package app.filelist;

import com.talronor.v6.fragment.disc.files.model.UploadFileModel;


import java.util.function.Predicate;

public final class FileIdPredicate implements Predicate {
    public final long fileId;

    public FileIdPredicate(long fileId) {
        this.fileId = fileId;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return FileListController.hasId(this.fileId, (UploadFileModel) obj);
    }
}
