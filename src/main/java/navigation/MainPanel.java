package navigation;

/**
 * The panel the main screen's bottom navigation shows.
 */
public enum MainPanel {
    DEFAULT_PANEL,
    ADMIN_PANEL,
    PARTNER_PANEL
}
