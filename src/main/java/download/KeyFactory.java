package download;

/**
 * Produces the URL string that FileDownloader hands to DownloadQueue.
 */
public interface KeyFactory {
    String createKey(final Object model);
}
