/*
 * Adapts the shared file list adapter for this screen. Grid mode inflates a grid item into a
 * LocalFileViewHolder, and list mode inflates a list item into a ListFileHolder; both holders get
 * true as their flag. updateItems keeps only the items that pass FolderPredicate before the base
 * adapter sees them.
 */
package app.scanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talronor.ibard.fragments_v6.disc.FolderPredicate;

import app.binding.ItemFileGridBinding;
import app.binding.ShareUserItemBinding;

import java.util.stream.Collectors;

import java.util.List;

import app.files.browser.LoadMode;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.state.FileTreeNode;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;

public class DiscListAdapter extends BaseFileAdapter {



    public DiscListAdapter( ViewMode mode ) {
        super(mode);
    }


    @Override
    protected BaseFileHolder createGridViewHolder( @NonNull ViewGroup parent, int viewType) {
        ItemFileGridBinding binding = ItemFileGridBinding.inflate( LayoutInflater.from( parent.getContext())
                , parent, false ) ;
        // The grid holder is built from the grid binding with the flag set to true.
        return new LocalFileViewHolder( binding, true ) ;
    }

    @Override
    protected BaseFileHolder createListViewHolder(@NonNull ViewGroup parent, int viewType) {
        // List rows reuse the ShareUserItemBinding layout, wrapped in a ListFileHolder.
        ShareUserItemBinding binding = ShareUserItemBinding.inflate( LayoutInflater.from( parent.getContext())
                , parent, false ) ;
        return new ListFileHolder( binding, true ) ;
    }

    @Override
    public void updateItems(LoadMode mode, List items, FileTreeNode parent) {
        // Builds a new list and leaves the caller's items untouched. Elements are cast unchecked
        // to FileLocalModel.
        List<FileLocalModel> result = (List<FileLocalModel>) items.stream()
                .filter(new FolderPredicate())
                .collect( Collectors.toList()) ;

        // The base adapter gets only the filtered list; mode and parent are passed on unchanged.
        super.updateItems( mode, result, parent ) ;
    }


}
