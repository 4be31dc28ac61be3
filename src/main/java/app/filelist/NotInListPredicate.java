/*
 * Stream filter that wraps FileListController.isNotInList with a fixed upload list.
 * FileListController uses it to drop listed items that already appear as an upload; a null list
 * keeps every item.
 */
package app.filelist;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;


import java.util.List;
import java.util.function.Predicate;

public final class NotInListPredicate implements Predicate {
    public final List uploads;

    public NotInListPredicate(List uploads) {
        this.uploads = uploads;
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
        return FileListController.isNotInList(this.uploads, (FileLocalModel) obj);
    }
}
