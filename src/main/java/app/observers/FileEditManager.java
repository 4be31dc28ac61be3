/*
 * Resolves a temp folder under the app's external files directory, creating it when it is missing.
 * Instances only hold a Context and call a step logger whose body is empty.
 */
package app.observers;

import android.content.Context;

import java.io.File;

public class FileEditManager {
    private Context context;

    public FileEditManager(Context context) {
        logStep("0. Create FileEditManager");
        this.context = context;
    }

    private void logStep(String message) {

    }

    /**
     * Returns null when getExternalFilesDir gives no directory or when mkdirs fails; an existing
     * path is returned without being created again.
     */
    public static String getTempDirectory(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            String tempDirPath = externalFilesDir.getAbsolutePath() + "/temp";
            File tempDir = new File(tempDirPath);

            if (!tempDir.exists()) {
                boolean dirCreated = tempDir.mkdirs();
                if (dirCreated) {
                    return tempDirPath;
                } else {
                    return null;
                }
            } else {
                return tempDirPath;
            }
        } else {
            return null;
        }
    }

}
