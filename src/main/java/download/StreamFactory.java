package download;

import java.io.FileNotFoundException;

/**
 * Creates the destination stream lazily; DownloadTask casts the result to OutputStream.
 */
public interface StreamFactory {
    Object create() throws FileNotFoundException;
}
