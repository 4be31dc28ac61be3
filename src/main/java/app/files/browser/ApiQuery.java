package app.files.browser;

/**
 * What a RequestExecutor turns into a request: which folder, and from where in its listing.
 */
public abstract class ApiQuery {
}
