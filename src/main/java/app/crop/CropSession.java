package app.crop;

/**
 * The crop state of one scanning session.
 */
public interface CropSession {
}
