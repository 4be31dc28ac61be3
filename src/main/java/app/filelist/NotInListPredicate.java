package app.filelist;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import j$.util.function.Predicate$_CC;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stream filter used when listed items are merged with uploads. It keeps an item unless
 * isNotInList rejects it. A null list keeps everything.
 */
public final class NotInListPredicate implements Predicate {
    public final List uploads;

    public NotInListPredicate(List uploads) {
        this.uploads = uploads;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Throws ClassCastException if the stream holds anything other than FileLocalModel.
        return FileListController.isNotInList(this.uploads, (FileLocalModel) obj);
    }
}
