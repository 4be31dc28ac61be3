/*
 * Static file helpers: icon lookup by extension, name and extension splitting, choosing and
 * creating a free file name, opening a file in another app, and emptying a directory tree.
 * createFile takes its name from getUniqueFile, and openFile and splitNameAndExtension both build
 * on getExtension. The lookup maps are static and are filled once when the class loads.
 */
package device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.resources.DrawableIds;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class FileUtils {
    /**
     * Keys are lower-case extensions without the dot, and values are DrawableIds icon ids.
     * getFileType lower-cases its input before the lookup, so a key added here must be lower case
     * or it will never match.
     */
    static private Map extensionTypes = new HashMap() {
        {
            put("7z", DrawableIds.file_archive);
            put("aac", DrawableIds.file_audio);
            put("ai", DrawableIds.file_vector);
            put("aiff", DrawableIds.file_audio);
            put("apk", DrawableIds.file_executable);
            put("arj", DrawableIds.file_archive);
            put("avi", DrawableIds.file_video);
            put("bak", DrawableIds.file_backup);
            put("bat", DrawableIds.file_executable);
            put("bmp", DrawableIds.file_image);
            put("c", DrawableIds.file_c);
            put("cur", DrawableIds.file_image);
            put("com", DrawableIds.file_executable);
            put("cpp", DrawableIds.file_cpp);
            put("cs", DrawableIds.file_cs);
            put("css", DrawableIds.file_code);
            put("csv", DrawableIds.file_spreadsheet);
            put("db", DrawableIds.file_database);
            put("dll", DrawableIds.file_system);
            put("doc", DrawableIds.file_document);
            put("docm", DrawableIds.file_document);
            put("docx", DrawableIds.file_document);
            put("dotm", DrawableIds.file_document);
            put("dotx", DrawableIds.file_document);
            put("eps", DrawableIds.file_vector);
            put("exe", DrawableIds.file_executable);
            put("fla", DrawableIds.file_video);
            put("flac", DrawableIds.file_audio);
            put("gif", DrawableIds.file_image);
            put("gz", DrawableIds.file_archive);
            put("hlp", DrawableIds.file_help);
            put("htm", DrawableIds.file_web);
            put("html", DrawableIds.file_web);
            put("ico", DrawableIds.file_image);
            put("img", DrawableIds.file_disk_image);
            put("ini", DrawableIds.file_system);
            put("iso", DrawableIds.file_disk_image);
            put("java", DrawableIds.file_code);
            put("jpeg", DrawableIds.file_image);
            put("jpg", DrawableIds.file_image);
            put("js", DrawableIds.file_web);
            put("log", DrawableIds.file_log);
            put("m3u", DrawableIds.file_audio);
            put("m4a", DrawableIds.file_audio);
            put("mdx", DrawableIds.file_database);
            put("mid", DrawableIds.file_audio);
            put("mov", DrawableIds.file_video);
            put("mp3", DrawableIds.file_audio);
            put("mp4", DrawableIds.file_video);
            put("mpe", DrawableIds.file_video);
            put("mpeg", DrawableIds.file_video);
            put("mpg", DrawableIds.file_video);
            put("msi", DrawableIds.file_executable);
            put("odb", DrawableIds.file_database);
            put("odg", DrawableIds.file_vector);
            put("odp", DrawableIds.file_presentation);
            put("ods", DrawableIds.file_spreadsheet);
            put("odt", DrawableIds.file_document);
            put("one", DrawableIds.file_onenote);
            put("onepkg", DrawableIds.file_onenote);
            put("onetoc", DrawableIds.file_onenote);
            put("onetoc2", DrawableIds.file_onenote);
            put("pdf", DrawableIds.file_pdf);
            put("php", DrawableIds.file_php);
            put("png", DrawableIds.file_image);
            put("potm", DrawableIds.file_presentation);
            put("potx", DrawableIds.file_presentation);
            put("pps", DrawableIds.file_presentation);
            put("ppsm", DrawableIds.file_presentation);
            put("ppsx", DrawableIds.file_presentation);
            put("ppt", DrawableIds.file_presentation);
            put("pptm", DrawableIds.file_presentation);
            put("pptx", DrawableIds.file_presentation);
            put("rar", DrawableIds.file_archive);
            put("reg", DrawableIds.file_registry);
            put("rtf", DrawableIds.file_document);
            put("sql", DrawableIds.file_database);
            put("svg", DrawableIds.file_vector);
            put("swf", DrawableIds.file_video);
            put("swfl", DrawableIds.file_video);
            put("sys", DrawableIds.file_system);
            put("tar", DrawableIds.file_archive);
            put("tif", DrawableIds.file_image);
            put("tiff", DrawableIds.file_image);
            put("tmp", DrawableIds.file_temp);
            put("txt", DrawableIds.file_document);
            put("wav", DrawableIds.file_audio);
            put("wave", DrawableIds.file_audio);
            put("wma", DrawableIds.file_audio);
            put("wmv", DrawableIds.file_video);
            put("xbm", DrawableIds.file_image);
            put("xlaml", DrawableIds.file_spreadsheet);
            put("xls", DrawableIds.file_spreadsheet);
            put("xlsb", DrawableIds.file_spreadsheet);
            put("xlsm", DrawableIds.file_spreadsheet);
            put("xlsx", DrawableIds.file_spreadsheet);
            put("xltm", DrawableIds.file_spreadsheet);
            put("xltx", DrawableIds.file_spreadsheet);
            put("xml", DrawableIds.file_web);
            put("zip", DrawableIds.file_archive);
        }
    };

    static private Map mimeToPackage = new HashMap() {
        {
            put("application/vnd.ms-excel", "com.microsoft.office.excel");
            put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "com.microsoft.office.excel");
            put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", "com.microsoft.office.excel");
            put("application/vnd.ms-powerpoint", "com.microsoft.office.powerpoint");
            put("application/vnd.openxmlformats-officedocument.presentationml.template", "com.microsoft.office.powerpoint");
            put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", "com.microsoft.office.powerpoint");
            put("application/vnd.openxmlformats-officedocument.presentationml.presentation", "com.microsoft.office.powerpoint");
            put("application/msword", "com.microsoft.office.word");
            put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "com.microsoft.office.word");
            put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", "com.microsoft.office.word");
        }
    };

    static private Map packageToAppName = new HashMap() {
        {
            put("com.microsoft.office.excel", "Microsoft Excel");
            put("com.microsoft.office.powerpoint", "Microsoft PowerPoint");
            put("com.microsoft.office.word", "Microsoft Word");
        }
    };

    /**
     * Picks a free name with getUniqueFile, whose IllegalArgumentException for a bad directory or
     * a null name passes through, then creates an empty file. If createNewFile returns false, e.g.
     * because the name was taken after the check, that becomes an IOException naming the path.
     */
    public static File createFile(File outputDir, String coreFileName, String extension) throws IOException {
        File result = getUniqueFile(outputDir, coreFileName, extension);
        if (!result.createNewFile()) {
            throw new IOException("File: (" + result.getAbsolutePath() + ") can't be created.");
        }
        return result;
    }

    /**
     * Same as the File overload; the path is only wrapped in a File, so the same directory checks
     * apply.
     */
    public static File createFile(String outputDirPath, String coreFileName, String extension) throws IOException {
        return createFile(new File(outputDirPath), coreFileName, extension);
    }

    /**
     * Null or empty input gives file_generic; otherwise the lookup ignores case, e.g. "JPG"
     * becomes "jpg" and maps to file_image, while an unlisted "xyz" also falls back to
     * file_generic.
     */
    public static int getFileType(String extension) {
        if (extension != null && !extension.equals("")) {
            extension = extension.toLowerCase();
            Integer result = (Integer) extensionTypes.get(extension);
            return result != null ? result.intValue() : DrawableIds.file_generic;
        } else {
            return DrawableIds.file_generic;
        }
    }

    /**
     * Returns the text after the last dot anywhere in the string, or "" when there is none:
     * "a.tar.gz" gives "gz", "a." gives "" and "dir.v1/file" gives "v1/file". A null fileName
     * throws NullPointerException.
     */
    public static String getExtension(String fileName) {
        int pos = fileName.lastIndexOf(".");
        return pos == -1 ? "" : fileName.substring(pos + 1);
    }

    /**
     * Counterpart of getExtension: "a.tar.gz" gives "a.tar", and a string with no dot comes back
     * unchanged.
     */
    public static String getBaseName(String fileName) {
        int pos = fileName.lastIndexOf(".");
        return pos == -1 ? fileName : fileName.substring(0, pos);
    }

    /**
     * Returns a not yet existing file in outputDir, appending "(n)" to the name when needed.
     */
    public static File getUniqueFile(File outputDir, String coreFileName, String extension) {
        File result;
        // These checks run in order, and each throws IllegalArgumentException: null directory,
        // missing directory, existing non-directory, null core name. A null extension is allowed
        // and selects the branch that puts the number at the very end.
        if (outputDir == null) {
            throw new IllegalArgumentException("Output directory can't be a null.");
        } else if (!outputDir.exists()) {
            throw new IllegalArgumentException("Output directory doesn't exists.");
        } else if (!outputDir.isDirectory()) {
            throw new IllegalArgumentException("Output directory exists, but isn't valid directory.");
        } else if (coreFileName == null) {
            throw new IllegalArgumentException("coreFileName can't be a null.");
        } else {
            // The counter starts at the number of directory entries that match the core name and
            // extension, not at 1, and only rises from there. It is just a starting guess; the
            // existence loop is what makes the returned name free at the time of the check.
            int counter = 0;
            if (extension != null) {
                result = new File(outputDir.getAbsolutePath() + "/" + coreFileName + "." + extension);
                if (result.exists()) {
                    // E.g. with report.txt and report(1).txt present, two entries match, so the
                    // first candidate is report(2).txt, and it is returned if it does not exist.
                    String[] existingFileNames = outputDir.list((dir, filename) -> filename.startsWith(coreFileName) && filename.endsWith(extension));
                    if (existingFileNames != null) {
                        counter = existingFileNames.length;
                    }

                    while (result.exists()) {
                        result = new File(outputDir.getAbsolutePath() + "/" + coreFileName + "(" + counter + ")." + extension);
                        ++counter;
                    }
                }
            } else {
                // Without an extension the number goes at the very end, e.g. notes, then notes(3),
                // and the count covers every entry whose name starts with the core name.
                result = new File(outputDir.getAbsolutePath() + "/" + coreFileName);
                if (result.exists()) {
                    String[] existingFileNames = outputDir.list((dir, filename) -> filename.startsWith(coreFileName));
                    if (existingFileNames != null) {
                        counter = existingFileNames.length;
                    }

                    while (result.exists()) {
                        result = new File(outputDir.getAbsolutePath() + "/" + coreFileName + "(" + counter + ")");
                        ++counter;
                    }
                }
            }

            // The returned file is only checked, not created; createFile is the method that
            // creates it.
            return result;
        }
    }

    /**
     * Returns false when the path does not exist or no installed activity handles the VIEW intent,
     * and true once the activity start returns without that exception.
     */
    public static boolean openFile(Context context, String path) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, mime);
            } else {
                // The authority is the app's package name, so the manifest's FileProvider must be
                // declared with exactly that authority and with path rules that cover the file, or
                // getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, mime);
                // setFlags replaces every flag, which is why the launch flags below are OR-ed onto
                // getFlags instead of being set.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // An Activity context starts the viewer for a result with request code 55 and
            // CLEAR_TOP. Any other Context must add NEW_TASK, because starting an activity from
            // outside an activity's task requires it.
            if (context instanceof Activity) {
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    ((Activity) context).startActivityForResult(intent, 55);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else {
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        }
    }

    /**
     * Splits at the last dot: "dir/a.txt" gives ("dir/a", "txt"). A path whose file name has no
     * dot, or one ending in a dot, keeps the whole path as the name with a null extension.
     */
    public static NameExtension splitNameAndExtension(String path) {
        // A '/' in the extension means the last dot sits in a directory name, e.g. "dir.v1/file"
        // gives "v1/file", so the whole path becomes the name and the extension is null.
        String extension = getExtension(path);
        // The name drops the extension plus one character for the dot: "dir/a.txt" has length 9,
        // and 9 minus 3 minus 1 leaves the 5 characters "dir/a".
        return extension != null && extension.length() > 0 && extension.indexOf('/') == -1 ? new NameExtension(path.substring(0, path.length() - extension.length() - 1), extension) : new NameExtension(path, null);
    }

    /**
     * Deletes everything under root but leaves root itself. Returns false when root can't be
     * listed, since listFiles gives null for a non-directory or an I/O error, and also when any
     * entry fails to delete; it carries on past such failures.
     */
    public static boolean deleteRecursively(File root) {
        boolean result = true;
        File[] files = root.listFiles();
        if (files == null) {
            return false;
        }

        for (File f : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // after a partial failure the delete is still tried, and the failure only shows in the
            // false result.
            if (f.isDirectory() && !deleteRecursively(f)) {
                result = false;
            }

            if (!f.delete()) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Immutable pair returned by splitNameAndExtension; extension is null, never empty, when no
     * usable extension was found.
     */
    public static class NameExtension {
        private final String name;
        private final String extension;

        NameExtension(String name, String extension) {
            this.name = name;
            this.extension = extension;
        }

        public String getName() {
            return this.name;
        }

        public String getExtension() {
            return this.extension;
        }
    }

}
