/*
 * Receives the result of a link status request for one file and writes it into the LiveData of a
 * LinkSharingViewModel. A result for a file that is no longer selected is dropped, so a late reply
 * cannot overwrite another file's state. On success the status moves through
 * INITIAL_LINK_STATUS_REQUESTED while URL, active flag, expiry and password flag are filled, then
 * ends at INITIALIZED. On an HTTP error the link is marked inactive only when an error could be
 * pulled from the response.
 */
package app.sharing2;

import api.ApiCallback;
import app.states.LinkStatus;

import com.talronor.apiclient2.models.response.LinkSharingResponse;
import com.talronor.ibard.fragments_v6.disc.ErrorJsonUnwrapper;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.ErrorBodyExtractor;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Optional;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import okhttp3.ResponseBody;

class LinkRequestCallback implements ApiCallback {

    final LinkSharingViewModel viewModel;
    final FileLocalModel model;

    LinkRequestCallback(LinkSharingViewModel linkSharingViewModel, FileLocalModel model) {
        viewModel = linkSharingViewModel;
        this.model = model;
    }

    /**
     * Reads the whole body as JSON and returns its error field through optString; returns null
     * when reading or parsing fails.
     */
    public static String extractErrorMessage(ResponseBody EXTRACT_ERROR_MESSAGE) {
        try {
            return new JSONObject(EXTRACT_ERROR_MESSAGE.string()).optString("error");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void handleLinkResponse(LinkSharingResponse linkSharingResponse) {
        viewModel.linkCreated = true;

        FileLocalModel selectedFile = (FileLocalModel) viewModel.getSelectedFile().getValue();
        // A null selection also counts as a match, so the response is applied when nothing is
        // selected.
        if (selectedFile == null || selectedFile.equals(model)) {

            viewModel.getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
            viewModel.getLinkUrl().setValue(linkSharingResponse.getSharingLink());
            viewModel.getLinkActive().setValue(Boolean.TRUE);

            LinkSharingViewModel.applyExpiryDate(viewModel.getExpiryDate(), linkSharingResponse);
            viewModel.getPasswordProtected().setValue(linkSharingResponse.hasPassword());

            viewModel.getLinkStatus().setValue(LinkStatus.INITIALIZED);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable error) {
        FileLocalModel selectedFile = (FileLocalModel) viewModel.getSelectedFile().getValue();
        if (selectedFile != null && !selectedFile.equals(model)) {
            return;
        }
        // linkCreated is cleared only for the file still selected; an error that is not an
        // HttpException leaves status and active flag untouched.
        viewModel.linkCreated = false;
        if (error instanceof HttpException) {
            viewModel.getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
            // The response passes through ErrorBodyExtractor, then ErrorJsonUnwrapper; a null
            // response or an empty step leaves the Optional empty and the link flag as it was.
            Optional extractedError = Optional.ofNullable(((HttpException) error).response()).map(new ErrorBodyExtractor())
                    .map(new ErrorJsonUnwrapper());
            if (extractedError.isPresent()) {
                viewModel.getLinkActive().setValue(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleLinkResponse((LinkSharingResponse) response);
    }
}
