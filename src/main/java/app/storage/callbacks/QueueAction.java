package app.storage.callbacks;

/**
 * What a queued transfer-task store operation does.
 */
public enum QueueAction {
    GET_ALL,
    ADD,
    DELETE_BY_ID,
    DELETE_BY_FILE,
    DELETE_BY_PATH
}
