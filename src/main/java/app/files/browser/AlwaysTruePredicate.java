package app.files.browser;

/**
 * Predicate that always returns true (for unconditional state updates).
 */
class AlwaysTruePredicate implements java.util.function.Predicate<FilesBrowserState> {
    /**
     * Lets resetTo write the WORKING state whatever the current state holds.
     */
    @Override
    public boolean test(FilesBrowserState state) {
        // Calls FilesApiBrowser.isAlwaysTrue()
        return FilesApiBrowser.isAlwaysTrue(state);
    }
}
