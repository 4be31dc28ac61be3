/*
 * Concrete BaseFileAdapter for file lists: grid mode inflates an ItemFileGridBinding into a
 * LocalFileViewHolder, and list mode inflates a ShareUserItemBinding into a ListFileHolder, both
 * constructed with true. The view type is passed in but not used to choose a layout.
 */
package app.files.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ItemFileGridBinding;
import app.binding.ShareUserItemBinding;
import app.files.browser.LoadMode;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.state.FileTreeNode;
import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.List;

public class FileListAdapter extends BaseFileAdapter {

  public FileListAdapter(ViewMode viewMode) {
    super(viewMode);
  }

  @Override protected BaseFileHolder createGridViewHolder(
    ViewGroup parent, int viewType) {
    ItemFileGridBinding binding = ItemFileGridBinding.inflate(
      LayoutInflater.from(parent.getContext())
      , parent
      , false);
    return new LocalFileViewHolder(binding, true);
  }

  @Override protected BaseFileHolder createListViewHolder(
    ViewGroup parent, int viewType) {
    ShareUserItemBinding binding = ShareUserItemBinding.inflate(
      LayoutInflater.from(parent.getContext())
      , parent
      , false);
    return new ListFileHolder(binding, true);
  }

  /**
   * Only delegates to BaseFileAdapter, so append detection, full refresh and scroll handling are
   * exactly the base behaviour.
   */
  @Override public void updateItems(
    LoadMode loadMode
    , List<FileLocalModel> newItems
    , FileTreeNode state) {
    super.updateItems(loadMode, newItems, state);
  }
}
