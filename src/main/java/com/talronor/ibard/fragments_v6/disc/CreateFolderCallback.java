/*
 * Handles the server's reply to a create-folder request started from the disc fragment. A failure
 * is turned into a user dialog: an HTTP error body is pulled out of the response, unwrapped,
 * parsed by Gson into an ErrorBody, and an "invalidItemName" type gets its own message. Every
 * other failure path shows a generic message dialog with one fixed code. The dialogs need the
 * fragment reached through the parent listener, so that fragment must still be attached when the
 * callback fires.
 */
package com.talronor.ibard.fragments_v6.disc;

import com.talronor.apiclient2.models.response.CreateDirResponse;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.ErrorBodyExtractor;
import com.google.gson.Gson;

import java.util.Optional;

import java.io.IOException;

import api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import logging.Logger;

import app.api.request.ErrorMessages;
import okhttp3.ResponseBody;

class CreateFolderCallback implements ApiCallback {
    final AddFolderListener parent;

    CreateFolderCallback(AddFolderListener parent) {
        this.parent = parent;
    }

    /**
     * Reads the whole body as text and returns its "error" field. An OkHttp body can be consumed
     * only once, so the same body can't be read again after this call. Read or parse failures are
     * logged and give null; optString does not throw when the key is absent.
     */
    public static String parseErrorMessage(ResponseBody responseBody) {
        try {
            String errorJson = responseBody.string();
            JSONObject json = new JSONObject(errorJson);
            return json.optString("error");
        } catch (IOException | JSONException e) {
            Logger.error(e);
        }
        return null;
    }

    public void onDirectoryCreated(CreateDirResponse createDirResponse) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * The error dialog is chosen as follows. An HttpException whose response yields unwrapped JSON
     * is parsed. If its type is "invalidItemName", the localized invalid-name text is shown and
     * the method returns. Any other parsed body, a missing body, or a non-HTTP error gets the
     * generic dialog. If Gson returns null, no dialog is shown. Any exception inside, such as
     * malformed JSON, is logged and also falls back to the generic dialog.
     */
    @Override
    public void onError(Throwable error) {
        Integer errorCode = 1000;
        try {
            if(error instanceof HttpException) {
                Optional<?> errorJson = Optional.ofNullable(((HttpException) error).response())
                        .map(new ErrorBodyExtractor())
                        .map(new ErrorJsonUnwrapper());
                if(errorJson.isPresent()) {
                    // The cast assumes ErrorJsonUnwrapper produces a String, and the type token
                    // supplies ErrorBody as Gson's target type.
                    ErrorBody errorBody = new Gson().fromJson((String) errorJson.get(), new ErrorBodyTypeToken(this).getType());
                    if(errorBody != null) {
                        if(errorBody.getType().equals("invalidItemName")) {
                            ErrorMessages.showTextDialog(parent.fragment.requireContext(), parent.fragment.getResources().getString(R.string.error_invalid_item_name));
                            return;
                        }
                        ErrorMessages.showMessageDialog(parent.fragment.requireContext(), errorCode);
                    }
                } else {
                    ErrorMessages.showMessageDialog(parent.fragment.requireContext(), errorCode);
                }
            } else {
                ErrorMessages.showMessageDialog(parent.fragment.requireContext(), errorCode);
            }
        } catch (Exception e) {
            Logger.error(e);
            ErrorMessages.showMessageDialog(parent.fragment.requireContext(), errorCode);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The cast requires the request's success result to be a CreateDirResponse; any other type
        // throws ClassCastException.
        onDirectoryCreated((CreateDirResponse) result);
    }
}
