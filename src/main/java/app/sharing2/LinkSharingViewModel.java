/*
 * Holds the share-link state for one selected file as LiveData (status, URL, active flag, password
 * flag, expiry date) and sends the requests that read or change that link. startLinkCreation
 * selects a file, resets every field and asks for the link status, whose reply LinkRequestCallback
 * writes back. The expiry, password, load and delete methods each build a request for the selected
 * file, enqueue it on the RequestQueue given to setApiClient and, on success, update the matching
 * field. setApiClient must be called before any of them runs with a file selected, since
 * requireApiClient throws otherwise.
 */
package app.sharing2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import queue.RequestQueue;
import logging.Logger;
import api.ApiCallback;
import api.ApiRequest;
import app.requests.deletion.LinkDeleteRequest;
import app.files.requests.LinkShareRequest;
import app.requests.status.LinkStatusRequest;
import app.requests.update.LinkCreateRequest;
import app.states.LinkStatus;

import com.talronor.apiclient2.models.body.PatchLinkShareRequestBody;
import com.talronor.apiclient2.models.response.LinkSharingResponse;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class LinkSharingViewModel extends ViewModel {
    /**
     * Both formats share the yyyy-MM-dd pattern, so the parse-then-format in applyExpiryDate pads
     * a one-digit month or day with a leading zero and drops any text after the day.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat linkDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Starts with no value; startLinkCreation sets INITIAL_LINK_CREATION before any request is
     * sent.
     */
    private final MutableLiveData linkStatus = new MutableLiveData();
    /**
     * Written by LinkRequestCallback: true when a status reply arrives, false when an error
     * arrives for the file still selected.
     */
    boolean linkCreated;
    private final MutableLiveData selectedFile = new MutableLiveData();
    private final MutableLiveData linkUrl = new MutableLiveData<>("");
    private final MutableLiveData passwordProtected;
    private final MutableLiveData expiryDate;
    private final MutableLiveData linkActive;
    /**
     * Must be supplied through setApiClient before any request method runs with a file selected.
     */
    private RequestQueue apiClient;

    public LinkSharingViewModel() {
        Boolean bool = Boolean.FALSE;
        passwordProtected = new MutableLiveData(bool);
        expiryDate = new MutableLiveData(null);
        linkActive = new MutableLiveData(bool);
        linkCreated = false;
    }

    /**
     * Throws an Error rather than an Exception, so a catch (Exception) around a caller will not
     * stop it.
     */
    private RequestQueue requireApiClient() {
        RequestQueue client = apiClient;
        if (client == null) {
            throw new Error("ApiClient is null.");
        }
        return client;
    }

    /**
     * Writes the response's expiry into data after a round trip through both formats, or null when
     * the response has none or the text does not parse; every path sets a value, so an expiry from
     * an earlier file is cleared.
     */
    static void applyExpiryDate(MutableLiveData data, LinkSharingResponse response) {
        if (response.getExpirationDate() != null) {
            try {
                data.setValue(linkDateFormat.format(dateFormat.parse(response.getExpirationDate())));
                return;
            } catch (ParseException e) {
                e.printStackTrace();
                data.setValue(null);
                return;
            }
        }
        data.setValue(null);
    }

    /**
     * The status changes even with no file selected; then no request is queued and the status
     * stays at INITIAL_LINK_STATUS_REQUESTED.
     */
    private void loadLinkStatus() {
        FileLocalModel model = (FileLocalModel) selectedFile.getValue();
        getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
        if (model != null) {
            ApiRequest request = new LinkStatusRequest(model.getFileId());
            request.setCallback(new LinkRequestCallback(this, model));
            requireApiClient().enqueue(request);
        }
    }

    public MutableLiveData getSelectedFile() {
        return selectedFile;
    }

    public MutableLiveData getLinkUrl() {
        return linkUrl;
    }

    public MutableLiveData getExpiryDate() {
        return expiryDate;
    }

    public MutableLiveData getPasswordProtected() {
        return passwordProtected;
    }

    public MutableLiveData getLinkStatus() {
        return linkStatus;
    }

    public MutableLiveData getLinkActive() {
        return linkActive;
    }

    public void setApiClient(RequestQueue target) {
        apiClient = target;
    }

    /**
     * Sends the date as the new expiry of the selected file's link; the LiveData changes only
     * after the server succeeds, a failure is only logged, and with no file selected nothing
     * happens.
     */
    public void updateExpiry(final Date date) {
        FileLocalModel model = (FileLocalModel) selectedFile.getValue();
        if (model != null) {
            String formatted = dateFormat.format(date);
            PatchLinkShareRequestBody body = new PatchLinkShareRequestBody();
            body.setExpirationDate(formatted);
            body.setFileId(model.getFileId());

            ApiRequest request = new LinkCreateRequest(model.getFileId(), body);
            request.configure(null, true);
            request.setCallback(new ApiCallback() {
                public void handleResponse(ResponseBody body) {
                    // Uses the captured date, not the response body, so the shown value is the one
                    // requested, formatted with linkDateFormat.
                    getExpiryDate().setValue(linkDateFormat.format(date));
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    Logger.logError(error);
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((ResponseBody) response);
                }
            });
            requireApiClient().enqueue(request);
        }
    }

    /**
     * The file is stored first because loadLinkStatus reads it, and every field is reset so values
     * from a previous file never show while the status request is pending.
     */
    public void startLinkCreation(FileLocalModel model) {
        getSelectedFile().setValue(model);
        getLinkStatus().setValue(LinkStatus.INITIAL_LINK_CREATION);
        getLinkUrl().setValue("");
        getLinkActive().setValue(Boolean.FALSE);
        Boolean bool = Boolean.FALSE;
        getPasswordProtected().setValue(bool);
        getExpiryDate().setValue(null);
        loadLinkStatus();
    }

    /**
     * Sends the password for the selected file's link and sets passwordProtected to true only
     * after success; errors are only logged.
     */
    public void updatePassword(String password) {
        FileLocalModel model = (FileLocalModel) selectedFile.getValue();
        if (model != null) {
            PatchLinkShareRequestBody body = new PatchLinkShareRequestBody();
            body.setFileId(model.getFileId());
            body.setPassword(password);

            ApiRequest request = new LinkCreateRequest(model.getFileId(), body);
            request.configure(null, true);
            request.setCallback(new ApiCallback() {
                public void handleResponse(ResponseBody body) {
                    passwordProtected.setValue(Boolean.TRUE);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    Logger.logError(error);
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((ResponseBody) response);
                }
            });
            requireApiClient().enqueue(request);
        }
    }

    /**
     * Fetches the link of the selected file and sets only status, active flag and URL, leaving
     * expiry and password as they were; errors are printed to standard output.
     */
    public void loadExistingLink() {
        FileLocalModel fileModel = (FileLocalModel) selectedFile.getValue();
        if (fileModel != null) {
            ApiRequest linkShareRequest = new LinkShareRequest(fileModel.getFileId());
            linkShareRequest.setCallback(new ApiCallback() {
                public void handleResponse(LinkSharingResponse response) {
                    FileLocalModel selectedFileModel = (FileLocalModel) getSelectedFile().getValue();
                    // A null selection also counts as a match, as in LinkRequestCallback.
                    if (selectedFileModel == null || selectedFileModel.equals(fileModel)) {
                        getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
                        getLinkActive().setValue(Boolean.TRUE);
                        getLinkUrl().setValue(response.getSharingLink());
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    System.out.println(error.getMessage());
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((LinkSharingResponse) response);
                }
            });
            requireApiClient().enqueue(linkShareRequest);
        }
    }

    /**
     * Sends a patch whose expiration date is null and, after success, clears the expiry LiveData.
     */
    public void removeExpiry() {
        FileLocalModel model = (FileLocalModel) selectedFile.getValue();
        if (model != null) {
            PatchLinkShareRequestBody requestBody = new PatchLinkShareRequestBody();
            requestBody.setExpirationDate(null);
            requestBody.setFileId(model.getFileId());

            ApiRequest request = new LinkCreateRequest(model.getFileId(), requestBody);
            request.configure(null, true);
            request.setCallback(new ApiCallback() {
                public void handleResponse(ResponseBody body) {
                    getExpiryDate().setValue(null);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    Logger.logError(error);
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((ResponseBody) response);
                }
            });
            requireApiClient().enqueue(request);
        }
    }

    /**
     * Deletes the selected file's link; on success, if that file or nothing is selected, status
     * becomes INITIALIZED and the link inactive, while linkUrl keeps its old text.
     */
    public void deleteLink() {
        FileLocalModel value = (FileLocalModel) selectedFile.getValue();
        if (value != null) {
            ApiRequest call = new LinkDeleteRequest(value.getFileId());
            call.setCallback(new ApiCallback() {
                public void handleResponse(ResponseBody body) {
                    FileLocalModel selectedFileModel = (FileLocalModel) getSelectedFile().getValue();
                    if (selectedFileModel == null || selectedFileModel.equals(value)) {
                        getLinkStatus().setValue(LinkStatus.INITIALIZED);
                        getLinkActive().setValue(Boolean.FALSE);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    System.out.println(error.getMessage());
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((ResponseBody) response);
                }
            });
            requireApiClient().enqueue(call);
        }
    }

    /**
     * Same flow as updatePassword with a null password; passwordProtected becomes false only after
     * success.
     */
    public void removePassword() {
        FileLocalModel model = (FileLocalModel) selectedFile.getValue();
        if (model != null) {
            PatchLinkShareRequestBody body = new PatchLinkShareRequestBody();
            body.setFileId(model.getFileId());
            body.setPassword(null);

            ApiRequest request = new LinkCreateRequest(model.getFileId(), body);
            request.configure(null, true);
            request.setCallback(new ApiCallback() {
                public void handleResponse(ResponseBody body) {
                    passwordProtected.setValue(Boolean.FALSE);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable error) {
                    Logger.logError(error);
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((ResponseBody) response);
                }
            });
            requireApiClient().enqueue(request);
        }
    }
}
