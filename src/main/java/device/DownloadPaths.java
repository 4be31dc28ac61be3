/*
 * Builds the external-storage Downloads folder path once, at class load, and hands out that same
 * string.
 */
package device;

import android.os.Environment;

public abstract class DownloadPaths{

    private static final String downloadPath = Environment.getExternalStorageDirectory().toString()+"/"+ Environment.DIRECTORY_DOWNLOADS;
    public static String getDownloadPath(){
        return downloadPath;
    }
}
