/*
 * Shows OfflineFile rows in a RecyclerView, creating grid or list holders by layout mode and
 * binding each with the context and the listener. submitList diffs the old and new lists before
 * replacing the contents in place, then dispatches granular updates so only changed rows are
 * redrawn. The selection map is cleared on every submit; nothing else shown here changes it or the
 * selection flag.
 */
package app.files.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OfflineFileBinding;
import app.binding.ItemOfflineFileGridBinding;
import app.files.model.ViewMode;
import app.files.ui.BaseFileViewHolder;
import app.files.ui.OfflineFileHolder;
import app.files.ui.OfflineFileListener;
import app.files.ui.OfflineFileViewHolder;

import com.talronor.v6.repo.db.enitities.OfflineFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineFileAdapter extends
  RecyclerView.Adapter<BaseFileViewHolder> {

  private List<OfflineFile> items = new ArrayList<>();
  private Map<Integer, OfflineFile> selectedItems = new HashMap<>();
  private MutableLiveData<Boolean> selectionActive = new MutableLiveData<>(
    false);
  private ViewMode layoutMode;
  private final Context context;
  private OfflineFileListener actions;

  public OfflineFileAdapter(@NonNull ViewMode layoutMode,
                            @NonNull Context context,
                            OfflineFileListener actions) {
    this.layoutMode = layoutMode;
    this.context = context;
    this.actions = actions;
  }

  protected BaseFileViewHolder createGridViewHolder(
    ViewGroup parent, int viewType) {
    OfflineFileBinding binding = OfflineFileBinding.inflate(
      LayoutInflater.from(parent.getContext())
      , parent
      , false);
    return new OfflineFileHolder(binding);
  }

  protected BaseFileViewHolder createListViewHolder(
    ViewGroup parent, int viewType) {
    ItemOfflineFileGridBinding binding = ItemOfflineFileGridBinding.inflate(
      LayoutInflater.from(parent.getContext())
      , parent
      , false);
    return new OfflineFileViewHolder(binding);
  }

  @Override public int getItemCount() {
    // A null list counts as empty.
    return items != null ? items.size() : 0;
  }

  public void bindFile(BaseFileViewHolder holder, int position) {
    OfflineFile file = items.get(position);
    holder.bind(file, context, actions);
  }

  @Override public int getItemViewType(int position) {
    // There is only one view type; layout mode alone decides which holder is created.
    return 0;
  }

  @NonNull @Override
  public BaseFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (layoutMode == ViewMode.GRID) {
      return createGridViewHolder(parent, viewType);
    } else {
      return createListViewHolder(parent, viewType);
    }
  }

  @Override public void onBindViewHolder(
    @NonNull BaseFileViewHolder holder, int position) {
    bindFile(holder, position);
  }

  public void submitList(List<OfflineFile> newOfflineFileList) {
    // The diff is computed before clearing, because the callback keeps a reference to this same
    // list rather than a copy; clearing first would make the old list look empty and report every
    // row as inserted.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
      new OfflineFileDiffCallback(items, newOfflineFileList));
    items.clear();
    items.addAll(newOfflineFileList);
    // Positions may shift with the new list, so the position-keyed selection is dropped.
    selectedItems.clear();
    diffResult.dispatchUpdatesTo(this);
  }

  public boolean setLayoutMode(ViewMode mode) {
    // Returns whether the mode changed; holders already created keep their layout until they are
    // recreated.
    if (layoutMode != mode) {
      layoutMode = mode;
      return true;
    }
    return false;
  }

  public static class OfflineFileDiffCallback extends DiffUtil.Callback {

    private final List<OfflineFile> oldList;
    private final List<OfflineFile> newList;

    public OfflineFileDiffCallback(
      List<OfflineFile> oldList, List<OfflineFile> newList) {
      this.oldList = oldList;
      this.newList = newList;
    }

    @Override public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Rows are the same item when their row ids match, regardless of content.
      return oldList.get(oldItemPosition).getRowId() ==
        newList.get(newItemPosition).getRowId();
    }

    @Override public boolean areContentsTheSame(
      int oldItemPosition, int newItemPosition) {
      OfflineFile oldItem = oldList.get(oldItemPosition);
      OfflineFile newItem = newList.get(newItemPosition);
      // Unchanged only if both revision and file name match, so a change in either rebinds the
      // row; a null old file name would throw NullPointerException here.
      return oldItem.getRevision() == newItem.getRevision() &&
        oldItem.getFileName().equals(newItem.getFileName());
    }
  }
}
