package app.callbacks;

import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;

/**
 * Progress of a legacy upload; each event may be left out.
 */
public interface UploadCallback {

    default void onSuccess(FileUpTaskEntity entity) {
    }

    default void onFailure(Exception e) {
    }

    default void onProgress(int taskId, double percent) {
    }
}
