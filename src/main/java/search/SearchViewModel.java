/*
 * Holds search screen state as LiveData in a ViewModel, so it outlives configuration changes. The
 * state is the scope, file type filter, folder id, query text and a searching flag. Each value is
 * exposed read-only through its getter and changed through its setter. Defaults are NONE, ANY, -1,
 * an empty query and false.
 */
package search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
    private final MutableLiveData<SearchScope> scope = new MutableLiveData<>(SearchScope.NONE);
    private final MutableLiveData<FileTypeFilter> fileType = new MutableLiveData<>(FileTypeFilter.ANY);
    /**
     * Starts at -1L rather than null.
     */
    private final MutableLiveData<Long> folderId = new MutableLiveData<>(-1L);
    private final MutableLiveData<String> query = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> searching = new MutableLiveData<>(false);

    public void setScope(SearchScope scope) {
        // setValue must be called on the main thread, and observers are notified synchronously.
        // This differs from the postValue used by DownloadTask.
        this.scope.setValue(scope);
    }

    public void setQuery(String query) {
        this.query.setValue(query);
    }

    public LiveData<Long> getFolderId() {
        return folderId;
    }

    public LiveData<FileTypeFilter> getFileType() {
        return fileType;
    }

    public LiveData<Boolean> getSearching() {
        return searching;
    }

    public LiveData<SearchScope> getScope() {
        return scope;
    }

    public LiveData<String> getQuery() {
        return query;
    }

    public void setFolderId(Long folderId) {
        this.folderId.setValue(folderId);
    }

    public void setFileType(FileTypeFilter fileType) {
        this.fileType.setValue(fileType);
    }

    public void setSearching(Boolean searching) {
        this.searching.setValue(searching);
    }
}
