package app.files.browser;

/**
 * Predicate to check if a given parentId matches the current state's root parent ID.
 */
public class ParentIdPredicate implements java.util.function.Predicate<FilesBrowserState> {
    /**
     * Compared with the state's parent id at test time, so a reload asked for a folder that is no
     * longer shown is skipped.
     */
    private final long parentId;

    public ParentIdPredicate(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public boolean test(FilesBrowserState state) {
        return FilesApiBrowser.isCurrentParentId2(parentId, state);
    }
}
