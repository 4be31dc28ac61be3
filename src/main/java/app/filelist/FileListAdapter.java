/*
 * Builds the view holders for the file list in its two view modes, list and grid. In both modes,
 * view type 1 gets a progress-style holder with no host. Every other type gets a file holder,
 * which in list mode and grid mode alike is bound to the adapter's host.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ItemFileGridBinding;
import app.binding.DownloadItemBinding;
import app.binding.ProgressItemBinding;
import app.binding.ShareUserItemBinding;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;
import app.files.ui.UploadItemViewHolder;
import app.files.ui.UploadProgressViewHolder;
import queue.RequestQueue;

public class FileListAdapter extends BaseFileAdapter {
    public FileListAdapter(ViewMode viewMode, RequestQueue requestQueue) {
        super(viewMode, requestQueue);
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            return new UploadProgressViewHolder(DownloadItemBinding.inflate(from, viewGroup, false));
        }
        ListFileHolder listFileHolder = new ListFileHolder(ShareUserItemBinding.inflate(from, viewGroup, false), this.host);
        // The selectable flag is copied from footerVisible at the moment the holder is created.
        listFileHolder.setSelectable(this.footerVisible);
        return listFileHolder;
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            return new UploadItemViewHolder(ProgressItemBinding.inflate(from, viewGroup, false));
        }
        // Grid file holders get no selectable setting here, unlike list holders.
        return new LocalFileViewHolder(ItemFileGridBinding.inflate(from, viewGroup, false), this.host);
    }
}
