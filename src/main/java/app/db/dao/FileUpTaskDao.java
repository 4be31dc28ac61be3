/*
 * Storage operations for upload tasks: list, insert returning an id, delete by id or path.
 */
package app.db.dao;

import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;

import java.util.List;

public interface FileUpTaskDao {

    List<FileUpTaskEntity> getAll();

    long insert(FileUpTaskEntity entity);

    void deleteById(int id);

    void delete(String path);

}
