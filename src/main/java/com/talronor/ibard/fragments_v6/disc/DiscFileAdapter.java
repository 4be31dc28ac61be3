/*
 * Supplies rows for a file browser that shows folders only. updateItems drops every item that is
 * not a folder before the base adapter sees the list. The base adapter then builds grid or list
 * holders through the two factory methods, following the ViewMode given at construction.
 */
package com.talronor.ibard.fragments_v6.disc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.files.list2.BaseFileAdapter;

import app.files.browser.LoadMode;

import app.files.model.ViewMode;

import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;

import app.binding.ItemFileGridBinding;
import app.binding.ShareUserItemBinding;

import java.util.List;
import java.util.stream.Collectors;

import app.files.state.FileTreeNode;

public class DiscFileAdapter extends BaseFileAdapter {
    public DiscFileAdapter(ViewMode viewMode) {
        super(viewMode);
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the view itself, and a view that already has a parent cannot be
        // added again.
        ItemFileGridBinding gridItem = ItemFileGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocalFileViewHolder(gridItem, true);
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        ShareUserItemBinding listItem = ShareUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListFileHolder(listItem, true);
    }

    @Override
    public void updateItems(LoadMode loadMode, List items, FileTreeNode path) {
        // only folders
        List folders = (List) items.stream().filter(new FolderPredicate()).collect(Collectors.toList());
        // Items must be FileLocalModel instances, since FolderPredicate casts each one; only the
        // filtered copy reaches the base class.
        super.updateItems(loadMode, folders, path);
    }

}
