/*
 * Supplies the grid and list view-holder factories for BaseFileAdapter, which takes a ViewMode.
 * The grid factory picks by view type, with 1 giving an upload-progress holder and any other type
 * a local file holder. The list factory uses one card layout for every type and passes the request
 * queue to its holder.
 */
package app.recent3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.CardItemBinding3;
import app.binding.ItemFileGridBinding;
import app.binding.ProgressItemBinding;

import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.ui.BaseFileHolder;
import app.files.ui.GridFileHolder;
import app.files.ui.LocalFileViewHolder;
import app.files.ui.UploadItemViewHolder;

import queue.RequestQueue;

public class FileListAdapter extends BaseFileAdapter {
    /**
     * Only the list-mode holder receives this queue, and RecentFilesController passes null when it
     * is not in the main activity.
     */
    private final RequestQueue serviceContext;

    public FileListAdapter(ViewMode viewMode, RequestQueue serviceContext) {
        super(viewMode);
        this.serviceContext = serviceContext;
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any value other than 1, including 0, goes to the local file cell.
        if (viewType == 1) {
            ProgressItemBinding binding = ProgressItemBinding.inflate(inflater, parent, false);
            return new UploadItemViewHolder(binding);
        } else {
            ItemFileGridBinding binding = ItemFileGridBinding.inflate(inflater, parent, false);
            return new LocalFileViewHolder(binding);
        }
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because RecyclerView attaches the item view itself.
        CardItemBinding3 binding = CardItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GridFileHolder(binding, serviceContext);
    }
}
