package app.model4;

/**
 * Actions that can be chosen for a user account.
 */
public enum AccountAction {
    DETAILS,
    EDIT_ACCOUNT,
    ADD_TO_GROUP,
    SUSPEND_ACCOUNT,
    DELETE_ACCOUNT,
    LOOKUP_DEVICES,
    LOOKUP_BACKUP_TASKS
}
