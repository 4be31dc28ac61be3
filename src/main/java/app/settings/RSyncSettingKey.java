package app.settings;

/**
 * Keys of the upload-channel settings that RSyncStore keeps; each is stored under its name and
 * overrides the endpoint map's rsc entry.
 */
public enum RSyncSettingKey {
    HOST,
    PORT
}
