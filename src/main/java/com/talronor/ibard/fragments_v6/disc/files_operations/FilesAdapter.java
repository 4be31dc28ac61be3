/*
 * Feeds a RecyclerView with the entries of one folder listing. submit replaces the whole list and
 * the reference folder, then redraws every row. Each row gets its model and a click handler that
 * forwards the entry to the listener, if one is set. Before the first submit the item count is
 * zero, so no row is bound while the reference folder is still null.
 */
package com.talronor.ibard.fragments_v6.disc.files_operations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.binding.FileItemBindingBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter
{
    private List items;
    private FileLocalModel currentFolder;
    private FileClickListener clickListener;

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((FileViewHolder) holder, position);
    }

    public void bindItem(FileViewHolder holder, int position)
    {
        FileLocalModel model = (FileLocalModel) items.get(position);
        holder.bind(model, clickListener);

        // Example: reference folder id 7; a folder row with id 12 gets true, while a folder row
        // with id 7 and any non-folder row get false.
        boolean arrowVisible = model.isFolder() && model.getFileId() != currentFolder.getFileId();
        holder.setArrowVisible(arrowVisible);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        FileItemBindingBase b = FileItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileViewHolder(b);
    }

    static class FileViewHolder extends RecyclerView.ViewHolder
    {
        private FileItemBindingBase binding;

        FileViewHolder(FileItemBindingBase binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void setArrowVisible(boolean visible)
        {
            // The flag drives the divider: true hides it, false shows it.
            this.binding.divider.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        void bind(FileLocalModel fileLocal, FileClickListener clickListener)
        {
            binding.setFileModel(fileLocal);
            binding.getRoot().setOnClickListener((v) ->
            {
                if (clickListener != null)
                    clickListener.onFileClick(fileLocal);
            });
        }
    }

    void submit(FileLocalModel currentFolder, Collection files)
    {
        this.currentFolder = currentFolder;
        // The collection is copied, so later changes to the caller's collection don't reach the
        // adapter; a null collection throws here.
        this.items = new ArrayList(files);
        notifyDataSetChanged();
    }

    public void setClickListener(FileClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    interface FileClickListener
    {
        void onFileClick(FileLocalModel fileLocal);
    }
}
