package access;

/**
 * What a user may do with a file shared with them: view it, or also change it.
 */
public enum AccessLevel {
    VIEW, EDIT
}
