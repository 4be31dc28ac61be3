package app.crop;

/**
 * A new scanning session's crop state, with nothing cropped yet.
 */
public class CropSessionImpl implements CropSession {
}
