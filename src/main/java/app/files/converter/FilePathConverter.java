package app.files.converter;

import androidx.room.TypeConverter;

import app.files.model2.FileEntry;

/**
 * Room converter that stores a FileEntry of a download task as its JSON text.
 */
public class FilePathConverter {

    @TypeConverter
    public String fromFileEntry(FileEntry entry) {
        return entry == null ? null : entry.toJson();
    }

    @TypeConverter
    public FileEntry toFileEntry(String json) {
        return json == null ? null : FileEntry.fromJson(json);
    }
}
