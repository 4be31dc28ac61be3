/*
 * Creates the export target file in the download directory, keeping the source file's name and
 * extension, or using a zip extension when the model is a folder.
 */
package app.utils;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import device.DownloadPaths;
import device.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class FileExporter {

    public static File createExportFile(FileLocalModel file) throws IOException {
        FileUtils.NameExtension nameExtension = FileUtils.splitNameAndExtension(file.getFileName());
        String name = nameExtension.getName();
        String extension = file.isFolder() ? "zip" : nameExtension.getExtension();
        // File creation is left to FileUtils.createFile, and its IOException propagates to the
        // caller.
        return FileUtils.createFile(DownloadPaths.getDownloadPath(), name, extension);
    }
}
