package app.recent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.GridFileItemBinding;
import app.binding.GridUploadItemBinding;
import app.binding.ListFileItemBinding;
import app.binding.ListUploadItemBinding;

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
        host = requestQueue;
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            GridUploadItemBinding binding = GridUploadItemBinding.inflate(inflater, parent, false);
            return new UploadItemViewHolder(binding);
        } else {
            GridFileItemBinding binding = GridFileItemBinding.inflate(inflater, parent, false);
            return new LocalFileViewHolder(binding, host);
        }
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            ListUploadItemBinding binding = ListUploadItemBinding.inflate(inflater, parent, false);
            return new UploadProgressViewHolder(binding);
        } else {
            ListFileItemBinding binding = ListFileItemBinding.inflate(inflater, parent, false);
            ListFileHolder holder = new ListFileHolder(binding, host);
            holder.setSelectable(footerVisible);
            return holder;
        }
    }
}
