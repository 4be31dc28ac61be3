package imagefilter;

/**
 * Image conversion mode.
 *
 */
public enum ConversionMode {
    /**
     * Keep the colors.
     */
    COLOR,
    /**
     * Transform into shades of gray.
     */
    GRAY,
    /**
     * Create a threshold image.
     */
    THRESHOLD
}
