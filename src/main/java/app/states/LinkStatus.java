package app.states;

/**
 * Where a share-link screen is: creating the link, asking for its status, or showing it.
 */
public enum LinkStatus {
    INITIAL_LINK_CREATION, INITIAL_LINK_STATUS_REQUESTED, INITIALIZED
}
