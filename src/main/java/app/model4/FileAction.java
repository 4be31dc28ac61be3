/*
 * Actions that can be applied to a file, covering editing, sharing, deletion, restoring and
 * opening.
 */
package app.model4;

public enum FileAction {
    TAGS,
    MOVE,
    COPY,
    DETAILS,
    RETENTION,
    CATEGORY,
    ADD_COMMENT,
    SHARE_LINK,
    SHARE_IN_SERVICE,
    DELETE,
    CHANGE_NAME,
    FAVORITE_ADD,
    FAVORITE_REMOVE,
    ADD_TO_OFFLINE,
    EXPORT,
    PERMANENT_DELETE,
    RESTORE,
    OPEN_WITH
}
