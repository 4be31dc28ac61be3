/*
 * String keys for stored settings; the quoted text, not the field name, is what addresses an
 * entry. Several fields share their text with another field, through a copied reference or a
 * repeated literal, and so address the same entry.
 */
package device;

/**
 * Helper class containing string keys
 */
public abstract class PreferenceKeys {

    /**
     * The fields are static but not final, so they are not compile-time constants and are read at
     * runtime; a reassignment is seen by every later reader.
     */
    public static String CONTACTS_GCV =               "ContactsGCV";
    public static String CALENDAR_GCV =               "CalendarGCV";
    public static String GOOGLE_CLOUD_MESSAGING_ENABLED = "GoogleCloudMessagingEnabled";
    public static String ACCOUNT_MAX_FILE_SIZE =      "AccountMaxFileSize";
    public static String ACCOUNT_SHARING_OUTSIDE_PASS = "AccountSharingOutsidePass";
    public static String ACCOUNT_SHARING_OUTSIDE_EXPIRATION = "AccountSharingOutsideExpiration";
    public static String ACCOUNT_CONTACT_BACKUP =     "AccountContactBackup";
    public static String ACCOUNT_CALENDAR_BACKUP =    "AccountCalendarBackup";
    public static String ACCOUNT_MESSAGES_BACKUP =    "AccountMessagesBackup";
    public static String ACCOUNT_APN_BACKUP =         "AccountApnBackup";
    public static String ACCOUNT_MOBILE_CONF_BACKUP = "AccountMobileConfBackup";
    public static String ACCOUNT_MOBILE_FILE_BACKUP = "AccountMobileFileBackup";
    public static String MAX_MOBILE_SCHEDULE_AMOUNT = "MaxMobileScheduleAmount";
    public static String MANUAL_SYNC =                "ManualSync";
    public static String ACCOUNT_INFO_CACHE =         "AccountInfoCache";
    public static String LIST_VIEW_MODE =             "ListViewMode";
    public static String SHOULD_SHOW_TUTORIAL =       "ShouldShowTutorial";
    public static String ROOT_DIRECTORY_ID =          "RootDirectoryId";
    public static String MOBILE_ROOT_ID =             "MobileRootId";
    /**
     * Each BACKUP_* text differs from the SEND_* and ACCOUNT_*_BACKUP texts, so these address
     * separate entries even where the names look alike.
     */
    public static String AUTOMATIC_BACKUP =           "AutomaticBackup";
    public static String BACKUP_WHEN_CHARGE =         "BackupWhenCharge";
    public static String BACKUP_WHEN_WIFI =           "BackupWhenWifi";
    public static String BACKUP_ON_APP_START =        "BackupOnAppStart";
    public static String BACKUP_CALENDARS =           "BackupCalendars";
    public static String BACKUP_CONTACTS =            "BackupContacts";
    public static String BACKUP_MESSAGES =            "BackupMessages";
    public static String BACKUP_SETTINGS =            "BackupSettings";
    public static String BACKUP_APN =                 "BackupApn";
    public static String BACKUP_PHOTOS =              "BackupPhotos";
    public static String BACKUP_FILMS =               "BackupFilms";
    public static String BACKUP_MUSIC =               "BackupMusic";
    public static String SEND_APN =                   "SendApn";
    public static String SEND_SETTINGS =              "SendSettings";

    public static String CONFIRMED =                  "Confirmed";
    /**
     * WIFI_ONLY through SHOW_THIRD_SECTION are copied by EXTRA_PREFERENCE_5 to 13, so they must
     * stay declared above them: naming a later static field by its simple name in an initializer
     * is an illegal forward reference.
     */
    public static String WIFI_ONLY =                  "WifiOnly";
    public static String SEND_CONTACTS =              "SendContacts";
    public static String SEND_CALENDARS =             "SendCalendars";
    public static String SEND_MESSAGES =              "SendMessages";
    public static String CONTACTS_DOWNLOAD_FIRST =    "ContactsDownloadFirst";
    public static String CALENDAR_DOWNLOAD_FIRST =    "CalendarDownloadFirst";
    public static String SHOW_FIRST_SECTION =         "ShowFirstSection";
    public static String SHOW_SECOND_SECTION =        "ShowSecondSection";
    public static String SHOW_THIRD_SECTION =         "ShowThirdSection";
    public static String SHOW_LAST_SECTIONS =         "ShowLastSections";
    /**
     * ROOT_NODE_ID, ROOT_DIRECTORY_ID and MOBILE_ROOT_ID have different texts and so are three
     * separate entries.
     */
    public static String ROOT_NODE_ID =               "RootNodeId";

    /**
     * Names that BackupDatabase registers besides its fixed list, so that values set under them
     * are stored.
     */
    public static String EXTRA_PREFERENCE_1 =         "FirstBackupAttemptMessages";
    /**
     * Same literal as FIRST_BACKUP_ATTEMPT_MESSAGES below. Numbers 2 to 4 likewise repeat the
     * photos, movies and music texts, so each pair names one entry, and editing one literal splits
     * the pair.
     */
    public static String EXTRA_PREFERENCE_2 =         "FirstBackupAttemptPhotos";
    public static String EXTRA_PREFERENCE_3 =         "FirstBackupAttemptMovies";
    public static String EXTRA_PREFERENCE_4 =         "FirstBackupAttemptMusic";
    /**
     * The copy is taken once, at class initialization; reassigning WIFI_ONLY afterwards leaves
     * EXTRA_PREFERENCE_5 holding "WifiOnly".
     */
    public static String EXTRA_PREFERENCE_5 =         WIFI_ONLY;
    public static String EXTRA_PREFERENCE_6 =         SEND_CONTACTS;
    public static String EXTRA_PREFERENCE_7 =         SEND_CALENDARS;
    public static String EXTRA_PREFERENCE_8 =         SEND_MESSAGES;
    public static String EXTRA_PREFERENCE_9 =         CONTACTS_DOWNLOAD_FIRST;
    public static String EXTRA_PREFERENCE_10 =        CALENDAR_DOWNLOAD_FIRST;
    public static String EXTRA_PREFERENCE_11 =        SHOW_FIRST_SECTION;
    public static String EXTRA_PREFERENCE_12 =        SHOW_SECOND_SECTION;
    public static String EXTRA_PREFERENCE_13 =        SHOW_THIRD_SECTION;

    public static String BUILD_CONTACTS_BASE =        "BuildContactsBase";
    public static String BUILD_CALENDARS_BASE =       "BuildCalendarsBase";

    public static String OPERATION =                  "Operation";
    public static String SELECTED_ELEMENTS =          "SelectedElements";
    public static String IS_BUSINESS_ACCOUNT =        "IsBusinessAccount";
    public static String MESSAGE_DEVICE =             "MessageDevice";
    public static String SHOW_OPTIONS =               "ShowOptions";
    /**
     * Identical string literals are interned, so this field and EXTRA_PREFERENCE_1 start as the
     * same String object; both equals and == hold until either field is reassigned.
     */
    public static String FIRST_BACKUP_ATTEMPT_MESSAGES = "FirstBackupAttemptMessages";
    public static String FIRST_BACKUP_ATTEMPT_PHOTOS = "FirstBackupAttemptPhotos";
    public static String FIRST_BACKUP_ATTEMPT_MOVIES = "FirstBackupAttemptMovies";
    public static String FIRST_BACKUP_ATTEMPT_MUSIC = "FirstBackupAttemptMusic";
    public static String DEFAULT_SMS_APP =            "DefaultSMSApp";
    public static String RESTRICTED_SYNC =            "RestrictedSync";
    public static String LAST_CHECK_TIME =            "LastCheckTime";
    public static String SHOW_GCM_MESSAGES =          "ShowGcmMessages";


}
