package app.ui2;

import java.io.File;
import java.util.function.Function;

/**
 * Turns a scan's path into its file.
 */
public class PathToNameMapper implements Function<String, File> {

    @Override
    public File apply(String path) {
        return new File(path);
    }
}
