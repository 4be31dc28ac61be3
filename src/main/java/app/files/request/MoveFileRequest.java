package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Moves one file or folder into the folder newParentId: POST files/move, with the answers of
 * CopyFileRequest.
 */
public class MoveFileRequest extends CopyFileRequest {

    public MoveFileRequest(long fileId, long newParentId) {
        super(fileId, newParentId);
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).moveFile(queue.getTokenKey() + "=" + token, body);
    }
}
