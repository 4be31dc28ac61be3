/*
 * Turns trashed file models into list rows built from the local-file item layout, and sends taps
 * on a row's menu button to the listener's onActionClick. Only list rows exist: asking for a grid
 * holder throws UnsupportedOperationException, so the adapter must be created in list mode.
 */
package com.talronor.ibard.fragments_v6.more.trash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.FileLocalItemBinding;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.ui.BaseFileHolder;
import app.files.ui.FileActionListener;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class TrashFilesAdapter extends BaseFileAdapter {

    protected TrashFilesAdapter(ViewMode mViewMode) {
        super(mViewMode);
    }

    @Override
    protected BaseFileHolder createGridViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("No grid layout");
    }

    @Override
    protected BaseFileHolder createListViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FileLocalItemBinding binding = FileLocalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileViewHolder(binding);
    }

    public static class FileViewHolder extends BaseFileHolder {

        /**
         * Kept beside the base holder's copy so bind can reach the typed checkbox, icon and menu
         * button views.
         */
        private FileLocalItemBinding binding;

        public FileViewHolder(FileLocalItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * Checkbox and icon are mutually exclusive: selection mode shows only the checkbox,
         * otherwise only the icon. Each bind installs a new click handler over the previous one,
         * so a recycled row always reports its current model; with a null listener the menu button
         * does nothing.
         */
        @Override
        public void bind(final FileLocalModel model, boolean selectionActive, FileActionListener listener, boolean pinned) {
            binding.checkBox.setVisibility(selectionActive ? View.VISIBLE : View.GONE);
            binding.icon.setVisibility(selectionActive ? View.GONE : View.VISIBLE);
            binding.setFile(model);

            binding.menuButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onActionClick(model);
                }
            });
        }

    }

}
