/*
 * Lists search scopes, each with a string value. fromValue maps a string back to its scope and
 * returns NONE for null or unknown input.
 */
package search;

public enum SearchScope {
    NONE("none"),
    FILES("files"),
    BACKUP_TASKS("backup_tasks"),
    DEVICES("devices"),
    ALL("all");

    private final String value;

    SearchScope(String value) {
        this.value = value;
    }

    public static SearchScope fromValue(String value) {
        if (value == null) {
            return NONE;
        }
        for (SearchScope scope : SearchScope.values()) {
            // Exact, case-sensitive comparison, so "Files" yields NONE while "files" yields FILES.
            if (scope.value.equals(value)) {
                return scope;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
