/*
 * Fetches file-tree nodes from the file API and reports each outcome to a RecordConverter as a
 * parsed response with ResultCode.OK, or null with ResultCode.ERROR. loadCached and loadRemote
 * both go through requestNode, which adapts a JsonCallback into a RequestCallback and picks the
 * root or child fetch. loadRootNode instead runs a retrying service request on a fresh thread and
 * checks the parsed status before reporting. Converters may therefore be invoked on whatever
 * thread the API client or the new thread delivers on.
 */
package app.treecache;

import com.talronor.v6.ibardcore.IBCApplication;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;
import app.events.JsonCallback;
import app.files.parse.FilesResponseParser;
import app.files.parse.ResponseStatus;
import app.files.parse.ResultCode;
import app.request.RequestCallback;
import app.request.RequestCallbacks;
import app.state.ErrorCodeException;
import app.sync2.RecordConverter;

import java.util.List;

import org.json.JSONObject;

public class ApiLoader {
    /**
     * With a null callback nothing is requested at all. Exceptions, error codes and cancels go to
     * the RequestCallbacks helpers and never reach the JsonCallback; only success does.
     */
    private void requestNode(long nodeId, long parentId, final boolean isRoot,
                             final JsonCallback callback) {
        if (callback != null) {
            RequestCallback listener = new RequestCallback() {
                @Override
                public void onException(Exception error) {
                    RequestCallbacks.handleException(this, error);
                }

                @Override
                public void onSuccess(List resultSet) {
                    // Only the first element of the result set is used, cast to JSONObject.
                    callback.onResult((JSONObject) resultSet.get(0));
                }

                @Override
                public void onErrorCode(ErrorCodeException result) {
                    RequestCallbacks.handleErrorCode(this, result);
                }

                @Override
                public void onCancel() {
                    RequestCallbacks.handleCancel(this);
                }
            };
            // For a root request parentId is ignored; fetchChildNode receives both ids.
            if (isRoot) {
                IBCApplication.getFileApiClient().fetchNode(nodeId, listener);
            } else {
                IBCApplication.getFileApiClient().fetchChildNode(nodeId, parentId, listener);
            }
        }

    }

    public void loadCached(long nodeId, final RecordConverter converter) {
        // Passing true makes the parent id of 0 irrelevant, since fetchNode does not take one.
        this.requestNode(nodeId, 0L, true, new JsonCallback() {
            @Override
            public void onResult(JSONObject result) {
                // A null JSON result is reported as ERROR with no parser, so converters must
                // accept a null parser.
                if (result != null) {
                    FilesResponseParser parsed = new FilesResponseParser(result);
                    converter.convert(parsed, ResultCode.OK);
                } else {
                    converter.convert(null, ResultCode.ERROR);
                }

            }
        });
    }

    public void loadRemote(long nodeId, long parentId, final RecordConverter converter) {
        this.requestNode(nodeId, parentId, false, new JsonCallback() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    FilesResponseParser parsed = new FilesResponseParser(result);
                    converter.convert(parsed, ResultCode.OK);
                } else {
                    converter.convert(null, ResultCode.ERROR);
                }

            }
        });
    }

    /**
     * Each call starts its own thread, and the converter runs on that thread.
     */
    public void loadRootNode(final RecordConverter converter) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                final BaseApiRequests serviceClient = IBCApplication.getInstance().getServiceClient();
                RetryingRequest caller = IBCApplication.getConfig();
                // Without a retrying request object, no request is made and ERROR is reported at
                // once.
                if (caller != null) {
                    JSONObject response = caller.executeWithRetry(IBCApplication.getInstance().getApplicationContext(), new JsonRequest() {
                        @Override
                        public JSONObject execute(String url) {
                            return serviceClient.getFiles(url, "0");
                        }
                    });
                    FilesResponseParser parsed = new FilesResponseParser(response);
                    // Only an explicit ERROR status is reported as failure; any other status is
                    // passed on as OK with a new parser over the same response.
                    if (parsed.getStatus() == ResponseStatus.ERROR) {
                        converter.convert(null, ResultCode.ERROR);
                    } else {
                        converter.convert(new FilesResponseParser(response), ResultCode.OK);
                    }
                } else {
                    converter.convert(null, ResultCode.ERROR);
                }

            }
        })).start();
    }
}
