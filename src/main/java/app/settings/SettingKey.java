package app.settings;

/**
 * Keys of the account settings that AuthDataStore keeps; each is stored under its name.
 */
public enum SettingKey {
    USER_HASH,
    GROUP_ID,
    ADMIN_PANEL,
    PARTNER_PANEL,
    RID,
    TGT,
    AUTO_LOGIN,
    PASSWORD,
    USERNAME,
    IS_LOGGED
}
