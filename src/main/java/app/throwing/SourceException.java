/*
 * Checked exception with no fields or message, declared by Source.fetch.
 */
package app.throwing;

public class SourceException extends Exception {}
