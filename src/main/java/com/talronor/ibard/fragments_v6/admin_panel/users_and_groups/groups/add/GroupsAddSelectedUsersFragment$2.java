package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import app.api.request.ErrorMessages;

import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.ibard.R;
import com.google.gson.Gson;

import java.util.Optional;

import java.io.IOException;

import api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import logging.Logger;

/**
 * Callback for one AddUserToGroupTask. Each group gets its own instance, so every successful call
 * navigates back once.
 */
class GroupsAddSelectedUsersFragment$2 implements ApiCallback {

    final GroupsAddSelectedUsersFragment fragment;

    GroupsAddSelectedUsersFragment$2(GroupsAddSelectedUsersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the "error" field of the JSON body, or an empty string if the field is absent.
     * Returns null if the body can't be read or isn't JSON.
     */
    public static String parseErrorMessage(ResponseBody responseBody) {
        try {
            JSONObject jObjError;
            jObjError = new JSONObject(responseBody.string());
            return jObjError.optString("error");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleSuccess(ResponseBody result) {
        fragment.setProgressVisible(false);
        if (fragment.getContext() != null && !fragment.isDetached()) {
            fragment.requireActivity().onBackPressed();
        }
    }

    @Override
    public void onCancel() {
        fragment.setProgressVisible(false);
    }

    @Override
    public void onError(Throwable e) {
        fragment.setProgressVisible(false);
        try {
            if (e instanceof HttpException) {
                // The result is empty when there is no response or when either extractor returns
                // null.
                Optional<String> optionalErrMsg = Optional.ofNullable(((HttpException) e).response())
                        .map(new ErrorBodyExtractor())
                        .map(new ErrorMessageExtractor());
                // Dialogs and navigation happen only while the fragment is attached.
                if (fragment.getContext() != null && !fragment.isDetached()) {
                    // With no error message the screen just goes back and shows no dialog.
                    if (!optionalErrMsg.isPresent()) {
                        fragment.requireActivity().onBackPressed();
                        return;
                    }
                    ErrorBody errorBody = (new Gson())
                            .fromJson(optionalErrMsg.get(), new GroupsAddSelectedUsersFragment$2$1(this).getType());
                    if (errorBody != null) {
                        // itemNotFound is checked before the nested exceptions, and only the first
                        // nested exception is inspected.
                        if (errorBody.getType().equals("itemNotFound")) {
                            ErrorMessages.showTextDialog(fragment.requireContext(), fragment.getResources().getString(R.string.error_invalid_item_name));
                        } else if (errorBody.getParams() != null && errorBody.getParams().getExceptions() != null && !errorBody.getParams().getExceptions().isEmpty()) {
                            if (errorBody.getParams().getExceptions().get(0).getSpecificType().equals("userAlreadyExistsInGroup")) {
                                // Shows the message followed by the parameter value of the first
                                // exception.
                                ErrorMessages.showTextDialog(fragment.requireContext(), String.format("%s %s", fragment.getResources().getString(R.string.user_already_in_a_group), errorBody.getParams().getExceptions().get(0).getParams().getUsers().toString()));
                            } else {
                                ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
                            }
                        } else {
                            ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
                        }

                    }
                }
            } else if (fragment.getContext() != null && !fragment.isDetached()) {
                fragment.requireActivity().onBackPressed();
            }
        } catch (Exception ex) {
            // Any exception while parsing or showing a dialog is logged and replaced by the
            // generic dialog.
            Logger.error(ex);
            ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The server answers an empty body.
        handleSuccess((ResponseBody) result);
    }
}
