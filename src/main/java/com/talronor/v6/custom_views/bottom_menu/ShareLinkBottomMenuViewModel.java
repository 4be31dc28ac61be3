package com.talronor.v6.custom_views.bottom_menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.response.LinkSharingResponse;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.ErrorBodyExtractor;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.requests.status.LinkStatusRequest;

import app.states.LinkStatus;

import queue.RequestQueue;

import api.ApiCallback;
import api.ApiRequest;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * ViewModel for ShareLinkBottomMenu.
 *
 * <p>Holds the sharing state of the selected file and loads its current link from the API.
 *
 * <h3>LiveData Fields:</h3>
 * <ul>
 *   <li>{@link #selectedFile} - The file currently being shared</li>
 *   <li>{@link #linkStatus} - Status of the link requests</li>
 *   <li>{@link #linkUrl} - The shareable link URL</li>
 *   <li>{@link #sharedState} - Whether the file is currently shared (Boolean)</li>
 *   <li>{@link #sharingEnabled} - Boolean flag taken from the link response</li>
 *   <li>{@link #expiryDate} - Formatted expiry date string (e.g., "2024-12-31")</li>
 *   <li>{@link #noFileAccess} - Set to true if a forbidden / noFileAccess error occurs</li>
 * </ul>
 *
 * <h3>Key Methods:</h3>
 * <ul>
 *   <li>{@link #loadFile(FileLocalModel)} - Initialize sharing for a new file</li>
 *   <li>{@link #loadSharedLink()} - Fetch existing share info from API</li>
 * </ul>
 *
 * <h3>Error Handling:</h3>
 * <ul>
 *   <li>forbidden / noFileAccess - sets {@link #noFileAccess} to true (user lacks permission)</li>
 *   <li>Other HTTP errors with a body - resets {@link #sharedState} to false (no existing share)</li>
 * </ul>
 *
 * @see ShareLinkBottomMenu
 * @see LinkStatusRequest
 */
public class ShareLinkBottomMenuViewModel extends ViewModel {

    /**
     * Must be set through setApiClient before loadFile, or requireApiClient throws.
     */
    private RequestQueue apiClient;

    /**
     * Format of the expiry date in API responses.
     */
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Date format for display to user.
     */
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private final MutableLiveData<LinkStatus> linkStatus = new MutableLiveData<>();
    private final MutableLiveData<FileLocalModel> selectedFile = new MutableLiveData<>();
    private final MutableLiveData<String> linkUrl = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> sharingEnabled = new MutableLiveData<>(false);

    /**
     * Set to true when a forbidden / noFileAccess error is received.
     * Observed by ShareLinkBottomMenu.
     */
    final MutableLiveData<Boolean> noFileAccess = new MutableLiveData<>(false);

    private final MutableLiveData<String> expiryDate = new MutableLiveData<>(null);
    private final MutableLiveData<Boolean> sharedState = new MutableLiveData<>(false);

    public ShareLinkBottomMenuViewModel() {
    }

    /**
     * Throws an Error rather than an Exception, so catch (Exception) blocks do not stop it.
     */
    private RequestQueue requireApiClient() {
        if (apiClient == null) {
            throw new Error("ApiClient is null.");
        }
        return this.apiClient;
    }

    /**
     * Observe to detect when loading the link fails due to a forbidden / noFileAccess error.
     * When this LiveData becomes true, the bottom menu dismisses itself.
     */
    public LiveData<Boolean> getNoFileAccess() {
        return noFileAccess;
    }

    public MutableLiveData<Boolean> getSharedState() {
        return sharedState;
    }

    public void setApiClient(RequestQueue apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Every field is reset before the request so values from a previously loaded file do not show.
     * selectedFile is set first because loadSharedLink reads it.
     */
    public void loadFile(FileLocalModel file) {
        this.getSelectedFile().setValue(file);
        this.getLinkStatus().setValue(LinkStatus.INITIAL_LINK_CREATION);
        this.getLinkUrl().setValue("");
        this.getSharedState().setValue(false);
        this.getSharingEnabled().setValue(false);
        this.getExpiryDate().setValue(null);
        loadSharedLink();
    }

    public MutableLiveData<FileLocalModel> getSelectedFile() {
        return this.selectedFile;
    }

    public MutableLiveData<String> getLinkUrl() {
        return linkUrl;
    }

    public MutableLiveData<String> getExpiryDate() {
        return expiryDate;
    }

    public MutableLiveData<Boolean> getSharingEnabled() {
        return sharingEnabled;
    }

    public MutableLiveData<LinkStatus> getLinkStatus() {
        return linkStatus;
    }

    /**
     * Formats the expiry date from API response.
     * Converts from ISO format (yyyy-MM-dd) to display format.
     *
     * @param expiryDate the LiveData to update with formatted date
     * @param response   the API response containing the expiry date
     */
    static void formatExpiry(MutableLiveData<String> expiryDate, LinkSharingResponse response) {
        // Both formats use the same pattern, so this mainly normalises the text: a lenient parse
        // pads a single-digit month or day with a zero. A missing or unparseable date leaves
        // expiryDate null.
        if (response.getExpirationDate() != null) {
            try {
                Date date = isoFormat.parse(response.getExpirationDate());
                expiryDate.setValue(displayFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                expiryDate.setValue(null);
            }
        } else {
            expiryDate.setValue(null);
        }
    }

    /**
     * Loads the existing shared link status from the API.
     * Called when a file is loaded to check if it is already shared.
     */
    private void loadSharedLink() {
        // With no selected file only the status changes, and no request is sent.
        FileLocalModel value = this.getSelectedFile().getValue();
        this.getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
        if (value != null) {
            ApiRequest linkStatusRequest = new LinkStatusRequest(value.getFileId());
            linkStatusRequest.setCallback(new ApiCallback<LinkSharingResponse>() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors that are not an HttpException are ignored, leaving the values as
                    // loadFile reset them.
                    if (e instanceof HttpException) {
                        getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
                        final Optional<String> errorBody = Optional.ofNullable(((HttpException) e).response())
                                .map(new ErrorBodyExtractor())
                                .map(body -> {
                                    try {
                                        // The "error" field holds JSON text that is parsed again
                                        // below as a string map. An unreadable body maps to null,
                                        // which empties the Optional, so nothing changes.
                                        return new JSONObject(body.string()).optString("error");
                                    } catch (IOException | JSONException ex) {
                                        ex.printStackTrace();
                                        return null;
                                    }
                                });
                        if (errorBody.isPresent()) {
                            HashMap<String, String> hashMap;
                            try {
                                hashMap = new Gson().fromJson(errorBody.get(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            } catch (JsonParseException ex) {
                                ex.printStackTrace();
                                hashMap = null;
                            }
                            if (hashMap != null && !hashMap.isEmpty()) {
                                // Missing keys become "" and the comparison ignores case. Only the
                                // pair forbidden plus noFileAccess sets noFileAccess; any other
                                // pair marks the file as not shared.
                                final String type = Optional.ofNullable(
                                        hashMap.get("type")
                                ).orElse("");
                                final String specificType = Optional.ofNullable(
                                        hashMap.get("specificType")
                                ).orElse("");

                                if (type.equalsIgnoreCase("forbidden") && specificType.equalsIgnoreCase("noFileAccess")) {
                                    noFileAccess.setValue(true);
                                } else {
                                    getSharedState().setValue(false);
                                }
                            } else {
                                getSharedState().setValue(false);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(LinkSharingResponse response) {
                    handleLinkResponse(response);
                }

                private void handleLinkResponse(LinkSharingResponse response) {
                    // A response for a file other than the current selection is dropped. This
                    // matters when loadFile runs again before the previous request returns.
                    FileLocalModel selectedFile = getSelectedFile().getValue();
                    if (selectedFile != null && !selectedFile.equals(value)) {
                        return;
                    }
                    // The status passes through INITIAL_LINK_STATUS_REQUESTED and reaches
                    // INITIALIZED only after the URL, state, expiry and sharingEnabled are set.
                    // Observers reacting to INITIALIZED therefore see complete values.
                    getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
                    getLinkUrl().setValue(response.getSharingLink());
                    getSharedState().setValue(true);
                    formatExpiry(getExpiryDate(), response);
                    // sharingEnabled mirrors whether the link has a password.
                    getSharingEnabled().setValue(response.hasPassword());
                    getLinkStatus().setValue(LinkStatus.INITIALIZED);

                }
            });
            requireApiClient().enqueue(linkStatusRequest);
        }
    }
}
