/*
 * Holds a list of FileLocalModel for a RecyclerView, plus a selection map keyed by adapter
 * position and a LiveData flag that mirrors whether anything is selected. Subclasses supply the
 * grid and list holders, and onCreateViewHolder chooses between them by the current layout mode.
 * Binding wires each row so that a click either toggles its selection or asks the listener to open
 * details with the current scroll state; every selection change reports the selected files to the
 * listener and then updates the flag. updateItems swaps in a new list, either as an appended range
 * or as a full refresh, then restores or resets the scroll position according to the LoadMode.
 */
package app.files.list2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import queue.RequestQueue;
import app.files.browser.LoadMode;
import app.files.model.ViewMode;
import app.files.state.FileTreeNode;
import app.files.ui.BaseFileHolder;
import app.files.ui.FileActionListener;
import app.resources.ResourceIds;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.ibardcore.IBCApplication;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFileAdapter
  extends RecyclerView.Adapter<BaseFileHolder> {

  protected FileActionListener listener;
  protected final List<FileLocalModel> items = new ArrayList<>();
  /**
   * Keys are adapter positions, not file ids, so any change to item order or count has to re-key
   * this map, as removeFile does.
   */
  protected final Map<Integer, FileLocalModel> selectedItems = new HashMap<>();
  /**
   * Set to whether selectedItems is non-empty after each change to the selection; click handlers
   * read it to decide between selecting and opening a file.
   */
  protected final MutableLiveData<Boolean> selectionActive =
    new MutableLiveData<>(false);

  private boolean selectionEnabled = false;
  private RecyclerView recyclerView = null;
  private boolean longClickSelectEnabled = true;
  /**
   * Turned on by showFooter and off by the hide methods, each of which then rebinds the last row.
   */
  protected boolean footerVisible = false;
  private @NonNull ViewMode layoutMode;
  protected @NonNull RequestQueue host;

  protected BaseFileAdapter(
    @NonNull ViewMode layoutMode
    , @NonNull RequestQueue host) {
    this.layoutMode = layoutMode;
    this.host = host;
    // Stable ids come from getItemId, which returns the file id, so RecyclerView matches rows to
    // files across updates.
    setHasStableIds(true);
  }

  protected BaseFileAdapter(@NonNull ViewMode layoutMode) {
    this.layoutMode = layoutMode;
    setHasStableIds(true);
  }

  public void setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
  }

  /**
   * Single selection: selecting a row drops any earlier selection and rebinds every row. For
   * example, with {2, 5} selected, setSelected(file, 7, true) leaves {7}. Deselecting removes only
   * this position.
   */
  protected void setSelected(
    FileLocalModel file, int position, boolean selected) {
    notifyItemChanged(position);
    if (selected) {
      if (!selectedItems.isEmpty()) {
        selectedItems.clear();
        notifyDataSetChanged();
      }
      selectedItems.put(position, file);
    } else {
      selectedItems.remove(position);
    }
    if (this.listener != null) {
      listener.onSelectionChanged(selectedItems.values(), items.size());
    }
    selectionActive.setValue(!selectedItems.isEmpty());
  }

  @SuppressWarnings("unused")
  public void showFooter() {
    // Does nothing on an empty list, where there is no last row to rebind.
    if (items.isEmpty()) {
      return;
    }
    footerVisible = true;
    notifyItemChanged(items.size() - 1);
  }

  /**
   * Reports an empty selection, sets the flag to false, turns selection back on and rebinds every
   * row so no row is drawn as selected.
   */
  public void clearSelection() {
    selectedItems.clear();
    if (this.listener != null) {
      this.listener.onSelectionChanged(new ArrayList<>(), items.size());
    }
    this.selectionActive.setValue(!selectedItems.isEmpty());
    setSelectionEnabled(true);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public long getItemId(int position) {
    // Out-of-range positions return NO_ID instead of throwing.
    if (position < 0 || position >= items.size()) {
      return RecyclerView.NO_ID;
    }
    return items.get(position).getFileId();
  }

  @Override public int getItemViewType(int position) {
    // Upload rows get view type 1 and all others 0; the type is passed on to the subclass holder
    // factories.
    if (items.get(position) instanceof UploadFileModel) {
      return 1;
    }
    return 0;
  }

  /**
   * Captures the first completely visible position and its top edge in pixels. Returns null when
   * the adapter is not attached or has no layout manager. If no row is completely visible, the
   * position is NO_POSITION (-1), which restoreScrollState ignores. The cast assumes a
   * LinearLayoutManager or a subclass such as GridLayoutManager.
   */
  public FileTreeNode currentScrollState() {
    if (recyclerView != null) {
      LinearLayoutManager layoutManager =
        (LinearLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager == null) return null;
      int firstVisiblePosition =
        layoutManager.findFirstCompletelyVisibleItemPosition();
      View firstVisibleView = layoutManager.findViewByPosition(
        firstVisiblePosition);
      // No view for that position: the offset falls back to 0.
      if (firstVisibleView == null) {
        return new FileTreeNode(firstVisiblePosition, 0, layoutMode);
      }
      int offset = firstVisibleView.getTop();
      return new FileTreeNode(firstVisiblePosition, offset, layoutMode);
    }
    return null;
  }

  public Map<Integer, FileLocalModel> getSelectedItems() {
    return new HashMap<>(selectedItems);
  }

  public void hideFooterDelayed() {
    if (this.items != null && !this.items.isEmpty()) {
      // new Handler() binds to the calling thread's looper, so this must be called on a thread
      // that has one, normally the main thread.
      Handler handler = new Handler();
      handler.postDelayed(()-> {
        // The list may have emptied during the 1000 ms delay, so emptiness is checked again before
        // computing the last index.
        if (items.isEmpty()) return;
        footerVisible = false;
        notifyItemChanged(items.size() - 1);
      }, 1000L);
    }
  }

  public void hideFooter() {
    footerVisible = false;
    Handler handler = new Handler();
    // The refresh is posted to the current thread's looper rather than run inline, so it happens
    // after the current call returns.
    handler.post(this::notifyDataSetChanged);
  }

  public boolean isSelectionEnabled() {
    return selectionEnabled;
  }

  @Override public void onAttachedToRecyclerView(
    @NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Kept so currentScrollState, updateItems and restoreScrollState can reach the layout manager.
    this.recyclerView = recyclerView;
    if (layoutMode == ViewMode.GRID) {
      // In grid mode RecyclerView keeps up to 20 off-screen views ready to reuse.
      recyclerView.setItemViewCacheSize(20);
    }
  }

  @Override public void onBindViewHolder(
    @NonNull BaseFileHolder holder, int position) {
    bindFileViewHolder(holder, position);
  }

  public boolean isSelectionActive() {
    // A null LiveData value counts as not active.
    return Optional
      .ofNullable(this.selectionActive.getValue())
      .orElse(false);
  }

  public void bindFileViewHolder(BaseFileHolder holder, int position) {
    FileLocalModel file = items.get(position);
    // The selected state and position are read at bind time and captured by the handlers below, so
    // each toggle must rebind its row (notifyItemChanged in updateSelection) or the next tap would
    // reuse stale values.
    boolean selected = selectedItems.containsKey(position);
    int count = items.size();
    // The last argument tells the holder whether this is the final row.
    holder.bind(file
      , selected
      , listener
      , position == count - 1
    );
    holder.itemView.setOnLongClickListener(v -> {
      // When long-click selection is enabled, toggles this row and consumes the event; otherwise
      // returns false so the long click is not handled here.
      if (longClickSelectEnabled) {
        updateSelection(file, position, !selected);
        return true;
      }
      return false;
    });
    holder.itemView.setOnClickListener(v -> {
      boolean active = Optional
        .ofNullable(BaseFileAdapter.this.selectionActive.getValue())
        .orElse(false);
      // While any row is selected, a tap extends or shrinks the selection; otherwise it opens
      // details with the current scroll state.
      if (active) {
        updateSelection(file, position, !selected);
      } else {
        if (listener != null) {
          listener.createDetailsHolder(file, currentScrollState());
        }
      }
    });
    updateColorLabel(holder, file.getCategoryId());
  }

  private void updateColorLabel(BaseFileHolder holder, long categoryId) {
    // If the application or its category list is unavailable, the label is left as it was.
    if (IBCApplication.getInstance() == null
      || IBCApplication.getInstance().getCategories() == null) {
      return;
    }
    View colorLabel = holder.itemView.findViewById(ResourceIds.categoryColorLabel);
    if (colorLabel != null) {
      // A category id of 0 or less means no category, so the label is hidden.
      if (categoryId <= 0) {
        colorLabel.setVisibility(View.GONE);
        return;
      }
      colorLabel.setVisibility(View.VISIBLE);
      String colorString = findCategoryColor(categoryId);
      // No category with this id: the label is hidden rather than tinted.
      if (colorString == null) {
        colorLabel.setVisibility(View.GONE);
        return;
      }
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
      // without a leading '#'.
      ViewCompat.setBackgroundTintList(colorLabel,
        ColorStateList.valueOf(Color.parseColor(colorString)));
    }
  }

  @NonNull @Override
  public BaseFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (layoutMode == ViewMode.GRID) {
      return createGridViewHolder(parent, viewType);
    } else {
      return createListViewHolder(parent, viewType);
    }
  }

  public void removeFile(FileLocalModel item) {
    // Found by file id, not by equality; if no row has this id, nothing changes.
    int position = indexOfId(item.getFileId());
    if (position >= 0) {
      items.remove(position);
      // Selection is keyed by position: the removed row's key goes and the keys after it move up
      // one, as their rows do.
      boolean wasSelected = selectedItems.remove(position) != null;
      // Example: with {1, 3, 6} selected, removing position 3 leaves {1, 5}.
      Map<Integer, FileLocalModel> shifted = new HashMap<>();
      for (Map.Entry<Integer, FileLocalModel> entry : selectedItems.entrySet()) {
        shifted.put(entry.getKey() > position ? entry.getKey() - 1 : entry.getKey(), entry.getValue());
      }
      selectedItems.clear();
      selectedItems.putAll(shifted);
      notifyItemRemoved(position);
      // The rows after it are rebound, so their click handlers capture their new positions.
      notifyItemRangeChanged(position, items.size() - position);
      // The listener and flag are updated only when the removed row was part of the selection.
      if (wasSelected) {
        if (this.listener != null) {
          listener.onSelectionChanged(selectedItems.values(), items.size());
        }
        selectionActive.setValue(!selectedItems.isEmpty());
      }
    }
  }

  public void selectAll() {
    // Maps every position from 0 to size - 1 to its item; entries already present are overwritten
    // with the same values.
    for (int i = 0; i < items.size(); i++) {
      FileLocalModel file = items.get(i);
      selectedItems.put(i, file);
    }
    notifyDataSetChanged();
    if (this.listener != null) {
      listener.onSelectionChanged(selectedItems.values(), items.size());
    }
    this.selectionActive.setValue(!selectedItems.isEmpty());
  }

  protected abstract BaseFileHolder createGridViewHolder(
    ViewGroup parent, int viewType);

  protected abstract BaseFileHolder createListViewHolder(
    ViewGroup parent, int viewType);

  /**
   * Matches on id equality only.
   */
  public static boolean isInCategory(long categoryId, Category category) {
    return category.getId() == categoryId;
  }

  private String findCategoryColor(long categoryId) {
    // Returns the colour mapped from the first category whose id matches, or null if none does.
    // requireNonNull would throw if the application were missing, but updateColorLabel checks for
    // that first. The cast is needed because the predicate and mapper are raw types.
    return (String) Objects
      .requireNonNull(IBCApplication.getInstance())
      .getCategories()
      .stream()
      .filter(new CategoryIdPredicate(categoryId))
      .findFirst()
      .map(new CategoryColorMapper())
      .orElse(null);
  }

  private int indexOfId(long fileId) {
    // Linear scan that returns the first match, or -1 when no row has the id.
    for (int i = 0; i < items.size(); i++) {
      FileLocalModel item = items.get(i);
      if(item.getFileId() == fileId) return i;
    }
    return -1;
  }

  public void setListener(FileActionListener listener) {
    this.listener = listener;
  }

  public void updateItems(LoadMode mode, List<FileLocalModel> newItems,
                          FileTreeNode state) {
    // Treats the load as a page append only when it is not a navigation and the new list contains
    // every current item. The range notification below assumes the old items come first. Example:
    // 50 items and 100 new ones means start = 50, 50 rows are inserted at 50, and row 49 is
    // rebound because it is no longer the last.
    boolean canAppend = (mode != LoadMode.GOING_DOWN)
      && (mode != LoadMode.GOING_UP)
      && (mode != LoadMode.GOING_TO_ROOT)
      && (newItems.containsAll(items));
    boolean shouldRestoreScroll = (mode == LoadMode.GOING_UP);
    boolean shouldResetScroll = (mode == LoadMode.GOING_TO_ROOT)
      || mode == LoadMode.GOING_DOWN;
    // A refresh always takes the full-reset branch, even when the new list would pass the append
    // check.
    boolean shouldBeDiff = (mode == LoadMode.REFRESHING);
    if (canAppend && !shouldBeDiff) {
      int start = this.items.size();
      this.items.clear();
      this.items.addAll(newItems);
      notifyItemRangeInserted(start, newItems.size() - start);
      notifyItemChanged(start - 1);
    } else {
      this.items.clear();
      this.items.addAll(newItems);
      notifyDataSetChanged();
    }

    if (recyclerView != null) {
      LinearLayoutManager layoutManager =
        (LinearLayoutManager)recyclerView.getLayoutManager();
      if (layoutManager == null) return;
      // Going up restores the saved position; going down or to the root jumps to the top; any
      // other mode leaves the scroll position where it is.
      if (shouldRestoreScroll && state != null) {
        restoreScrollState(state);
      } else if (shouldResetScroll) {
        layoutManager.scrollToPositionWithOffset(0, 0);
      }
    }
  }

  /**
   * Unlike setSelected, this adds to or removes from the existing selection, so several rows can
   * be selected.
   */
  protected void updateSelection(FileLocalModel file, int position,
                                 boolean selected) {
    notifyItemChanged(position);
    if (selected) {
      selectedItems.put(position, file);
    } else {
      selectedItems.remove(position);
    }
    if (this.listener != null) {
      listener.onSelectionChanged(selectedItems.values(), items.size());
    }
    selectionActive.setValue(!selectedItems.isEmpty());
  }

  public boolean updateLayoutMode(ViewMode mode) {
    // Only the field changes; existing holders keep their old layout, and only holders created
    // after this use the new mode. The return value tells the caller whether anything changed.
    if (layoutMode != mode) {
      layoutMode = mode;
      return true;
    }
    return false;
  }

  public void setLongClickSelectEnabled(boolean enabled) {
    longClickSelectEnabled = enabled;
  }

  public void restoreScrollState(FileTreeNode state) {
    if (recyclerView == null) return;
    // Negative positions, including NO_POSITION from currentScrollState, are ignored.
    if (!(state.getPosition() >= 0)) return;
    final LinearLayoutManager layoutManager =
      (LinearLayoutManager)recyclerView.getLayoutManager();
    if (layoutManager == null) return;
    // The scroll is posted to the RecyclerView's message queue so it runs after the current call,
    // following any notify calls just made in updateItems.
    recyclerView.post(() -> {
      int position = state.getPosition();
      int yOffset = state.getOffset();
      layoutManager.scrollToPositionWithOffset(position, yOffset);
    });
  }
}
