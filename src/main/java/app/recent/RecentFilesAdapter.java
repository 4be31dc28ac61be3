/*
 * Supplies the recent-files list with view holders for both grid and list layouts, choosing the
 * layout and item type from the view mode and view type that the BaseFileAdapter base class passes
 * in. View type 1 gets a progress-style row. Every other type gets a file row that is given the
 * stored request queue.
 */
package app.recent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ItemFileGridBinding;
import app.binding.ProgressItemBinding;
import app.binding.ShareUserItemBinding;
import app.binding.DownloadItemBinding;

import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;
import app.files.ui.UploadItemViewHolder;
import app.files.ui.UploadProgressViewHolder;

import queue.RequestQueue;

public class RecentFilesAdapter extends BaseFileAdapter {

    public RecentFilesAdapter(ViewMode viewMode, RequestQueue requestQueue) {
        super(viewMode);
        // Stored in the inherited host field so that file holders created later can issue requests
        // through the same queue.
        host = requestQueue;
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 is the only value with its own holder; any other value falls through to the
        // file-card branch.
        if (viewType == 1) {
            ProgressItemBinding binding = ProgressItemBinding.inflate(inflater, parent, false);
            return new UploadItemViewHolder(binding);
        } else {
            ItemFileGridBinding binding = ItemFileGridBinding.inflate(inflater, parent, false);
            return new LocalFileViewHolder(binding, host);
        }
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            DownloadItemBinding binding = DownloadItemBinding.inflate(inflater, parent, false);
            return new UploadProgressViewHolder(binding);
        } else {
            ShareUserItemBinding binding = ShareUserItemBinding.inflate(inflater, parent, false);
            // The holder's selectable state is set from the inherited footerVisible flag when the
            // holder is created, so a later change to that flag does not reach holders that
            // already exist.
            ListFileHolder holder = new ListFileHolder(binding, host);
            holder.setSelectable(footerVisible);
            return holder;
        }
    }
}
