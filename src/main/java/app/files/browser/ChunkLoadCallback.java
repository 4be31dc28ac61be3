package app.files.browser;

import com.talronor.apiclient2.models.response.FilesResponse;

import retrofit2.HttpException;

import api.ApiCallback;
import app.utils.HttpErrorFormatter;
import logging.Logger;

/**
 * Handles one chunk request. parentId and mode are fixed when the request is built, so a late
 * response is applied to the folder it was asked for.
 */
class ChunkLoadCallback implements ApiCallback
{

    final FilesBrowserState state;
    final LoadMode mode;
    final app.files.browser.FilesApiBrowser browser;
    final long parentId;
    final int pageIndex;

    ChunkLoadCallback(
            FilesBrowserState state,
            LoadMode mode,
            long parentId,
            int pageIndex,
            FilesApiBrowser browser
    ) {
        this.state = state;
        this.mode = mode;
        this.parentId = parentId;
        this.pageIndex = pageIndex;
        this.browser = browser;
    }

    /**
     *  Predicate: combines currentParentId check, lastChunk check, and pagination check.
     *  A chunk is needed if:
     *  - We're currently loading the same parent (parentId matches)
     *  - This is not the last chunk
     *  - We haven't reached the pagination limit
     */

    public static boolean isChunkNeeded(long parentId, int pagination, FilesBrowserState state) {
        return state.matchesParentId(parentId)
                && state.getPagination().hasNextChunk()
                && (pagination < 0 || (state.getSubject() != null && state.getSubject().getValue().getItems() != null
                    ? state.getSubject().getValue().getItems().size() : 0) < pagination);
    }

    /**
     * Consumer: triggers LOADING_NEXT_CHUNK state when a new chunk load starts.
     */

    public static void setLoadingNextChunk(app.files.browser.FilesApiBrowser browser, FilesBrowserState state) {
        browser.tryLoadChunk(LoadMode.LOADING_NEXT_CHUNK);
    }

    /**
     * Consumer: processes loaded chunk response and updates state.
     */

    public void onChunkLoaded(FilesResponse filesResponse) {
        // The state is updated first, so the follow-up check below sees the new item count.
        state.handleFilesUpdate(mode, filesResponse, parentId, pageIndex);


        // Load the next chunk if this parent still needs one
        if (state.isExcluded(parentId)) {
            state.ifMatchRead(
                    new ChunkNeededPredicate(parentId, pageIndex),
                    new ChunkLoadingStateConsumer(browser)
            );
        }
    }


    @Override
    public void onCancel() {
        Logger.d( "Request canceled");
    }


    @Override
    public void onError(Throwable error) {
        Logger.exception(error);
        if (error instanceof HttpException) {
            Logger.e(HttpErrorFormatter.describeHttpError((HttpException) error));
        }

        state.selectParent(parentId);
    }

    @Override
    public void onSuccess(Object result) {
        FilesResponse filesResponse = (FilesResponse) result;
        onChunkLoaded(filesResponse);

    }
}
