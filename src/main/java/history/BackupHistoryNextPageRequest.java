package history;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import app.backup.FetchMoreBackupHistoryRequest;
import queue.RequestQueue;

/**
 * The next page of a user's backup task's history, at the URL its previous page named; retried as
 * the admin panel's request is.
 */
public class BackupHistoryNextPageRequest extends FetchMoreBackupHistoryRequest {
    private final String url;

    public BackupHistoryNextPageRequest(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getBackupHistoryNextPage(queue.getTokenName() + "=" + token, url);
    }
}
