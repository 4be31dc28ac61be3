/*
 * Adapts local file entries to RecyclerView rows. It builds a list-row or grid-tile holder,
 * depending on the view mode handed to BaseFileAdapter. Binding reads items, selectedItems and
 * listener from the base class. A tap or long press on a folder clears the selection and opens it
 * through the listener. The same gestures on a file flip that file's selection.
 */
package app.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.files.model.ViewMode;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.binding.ShareUserItemBinding;
import app.binding.ItemFileGridBinding;

import java.util.List;

import app.files.ui.LocalFileViewHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.BaseFileHolder;

import app.files.browser.LoadMode;

import app.files.state.FileTreeNode;

import app.files.list2.BaseFileAdapter;

public class FileListAdapter extends BaseFileAdapter {

    public FileListAdapter(ViewMode viewMode) {
        super(viewMode);
    }

    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // List mode inflates ShareUserItemBinding without attaching it to parent, because
        // RecyclerView attaches the row itself.
        return new ListFileHolder(ShareUserItemBinding.inflate(inflater, parent, false), true);
    }

    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Grid mode inflates ItemFileGridBinding the same way, unattached.
        return new LocalFileViewHolder(ItemFileGridBinding.inflate(inflater, parent, false), true);
    }

    @Override
    public void onBindViewHolder(BaseFileHolder holder, int position) {
        bindFileViewHolder(holder, position);
    }

    @Override
    public void bindFileViewHolder(BaseFileHolder holder, int position) {
        FileLocalModel model = items.get(position);
        // Selection is looked up by adapter position, not by model, so it belongs to whatever
        // entry sits at that position.
        boolean isSelected = selectedItems.containsKey(position);
        // The last argument is true only for the final row: with 3 items, only position 2 gets
        // true.
        holder.bind(model, isSelected, listener, position == items.size() - 1);
        // Both listeners capture model, position and isSelected as they were at bind time.
        // setSelected receives the inverse of that captured state.
        holder.itemView.setOnLongClickListener((View v)-> {
            if (model.isFolder()) {
                clearSelection();
                listener.createDetailsHolder(model, currentScrollState());
            } else {
                // Handle long click on FILE for selection
               setSelected(model, position, !isSelected);
            }
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        });
        // A plain tap follows the same folder-or-file rule as the long press above.
        holder.itemView.setOnClickListener((View v) -> {
            if (model.isFolder()) {
                clearSelection();
                listener.createDetailsHolder(model, currentScrollState());
            } else
                setSelected(model, position, !isSelected);

        });
    }

    @Override
    public void updateItems(LoadMode mode, List newItems, FileTreeNode folder) {
        // Adds nothing to the base class behaviour.
        super.updateItems(mode, newItems, folder);
    }
}
