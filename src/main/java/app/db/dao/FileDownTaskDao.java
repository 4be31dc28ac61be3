/*
 * Declares storage operations for download tasks: list all, insert returning an id, and delete by
 * id, directory or file.
 */
package app.db.dao;

import com.talronor.v6.ibardcore.db.models.FileDownTaskEntity;

import app.files.model2.FileEntry;

import java.util.List;

public interface FileDownTaskDao {

    List<FileDownTaskEntity> getAll();

    long insert(FileDownTaskEntity entity);

    void deleteById(int id);

    void delete(String directory);

    void deleteByFile(FileEntry file);

}
