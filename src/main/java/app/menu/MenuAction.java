/*
 * Enumerates five menu actions as plain constants carrying no data.
 */
package app.menu;

public enum MenuAction {
    LOGOUT,
    ADMIN_PANEL,
    PARTNER_PANEL,
    MY_IBARD,
    SWITCH_ACCOUNT,
}
