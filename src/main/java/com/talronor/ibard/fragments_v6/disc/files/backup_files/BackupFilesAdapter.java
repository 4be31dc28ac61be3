/*
 * Builds the row views for the backup file list, choosing a holder by the requested view type. The
 * base adapter calls one of two factory methods, one for grid cells and one for list rows. In
 * both, view type 1 gets a progress-style layout and any other value gets a plain file layout.
 * List-mode file rows take their selectability from the inherited footerVisible flag when they are
 * created.
 */
package com.talronor.ibard.fragments_v6.disc.files.backup_files;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.files.model.ViewMode;

import app.binding.ShareUserItemBinding;
import app.binding.ItemFileGridBinding;
import app.binding.ProgressItemBinding;
import app.binding.DownloadItemBinding;

import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;
import app.files.ui.UploadItemViewHolder;
import app.files.ui.UploadProgressViewHolder;

import app.files.list2.BaseFileAdapter;

class BackupFilesAdapter extends BaseFileAdapter {

    /**
     * The view mode is only handed to the base adapter; this class never reads it itself.
     */
    protected BackupFilesAdapter(ViewMode viewMode) {
        super(viewMode);
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the exact value 1 picks the progress layout; 0, negatives and every other type fall
        // through to the file grid cell.
        if (viewType == 1) {
            ProgressItemBinding itemBinding = ProgressItemBinding.inflate(inflater, parent, false);
            return new UploadItemViewHolder(itemBinding);
        } else {
            ItemFileGridBinding itemBinding = ItemFileGridBinding.inflate(inflater, parent, false);
            return new LocalFileViewHolder(itemBinding);
        }
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            DownloadItemBinding itemBinding = DownloadItemBinding.inflate(inflater, parent, false);
            return new UploadProgressViewHolder(itemBinding);
        } else {
            ShareUserItemBinding itemBinding = ShareUserItemBinding.inflate(inflater, parent, false);
            ListFileHolder viewHolder = new ListFileHolder(itemBinding);
            // footerVisible is read once, when the holder is built, so a holder that RecyclerView
            // reuses keeps the value it was created with.
            viewHolder.setSelectable(footerVisible);
            return viewHolder;
        }
    }
}
