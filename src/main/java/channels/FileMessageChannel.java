package channels;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callback.ObservableMap;
import app.events.MessageChannel;
import app.files.model2.FileEntry;
import app.listeners.TransferCallback;
import app.state.ErrorCodeException;
import app.sync2.ResultListener;
import app.sync2.RecordCallback;
import app.transfer3.FileApiClient;

/**
 * The file client as a MessageChannel: a folder's children, one entry by id, and the root entry
 * (id 0). Every request answers its listener once; a failure answers an empty list or null.
 */
public class FileMessageChannel implements MessageChannel {

    private final FileApiClient client;

    public FileMessageChannel(FileApiClient client) {
        this.client = client;
    }

    @Override
    public void onMessage(Object folder, ResultListener listener) {
        client.fetchFile(((FileEntry) folder).getUniqueKey(), new Answer() {
            @Override
            void answer(JSONObject entry) {
                List<FileEntry> children = new ArrayList<>();
                JSONArray items = entry == null ? null : entry.optJSONArray("children");
                for (int i = 0; items != null && i < items.length(); i++) {
                    children.add(FileEntry.fromJson(items.optJSONObject(i).toString()));
                }
                listener.onItems(children);
            }
        });
    }

    @Override
    public void onProgress(long id, RecordCallback listener) {
        client.fetchFile(id, new Answer() {
            @Override
            void answer(JSONObject entry) {
                listener.onResult(entry == null ? null : FileEntry.fromJson(entry.toString()));
            }
        });
    }

    @Override
    public void onError(RecordCallback listener) {
        onProgress(0, listener);
    }

    @Override
    public void onItemAction(ObservableMap items, Object item) {
    }

    private abstract static class Answer implements TransferCallback {
        abstract void answer(JSONObject entry);

        @Override
        public void onSuccess(List list) {
            answer(list == null || list.isEmpty() ? null : (JSONObject) list.get(0));
        }

        @Override
        public void onError(Exception e) {
            answer(null);
        }

        @Override
        public void onHttpError(ErrorCodeException e) {
            answer(null);
        }

        @Override
        public void onCancel() {
            answer(null);
        }
    }
}
