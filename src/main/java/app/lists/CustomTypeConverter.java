package app.lists;

/**
 * Marker type under which the main database registers its list of required type converters.
 */
public interface CustomTypeConverter {
}
