/*
 * Holds a RecyclerView's list of Identifiable items with a set of selected items, and turns taps
 * on rows into selection changes or item opens. Subclasses draw each row through bindItem and
 * decide through accepts which selected items count toward allSelected. updateItems swaps the list
 * through a DiffUtil pass and empties the selection. Each selection change reports to the
 * SelectionListener, sets selectionMode to whether anything is selected and rebinds all rows.
 * Items must implement Revisionable for the diff to compare contents.
 */
package app.files.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.files.model.ViewMode;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.apiclient2.models.Revisionable;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class BaseFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from whether every selected item passes accepts; setItemSelected is the method here that
     * recomputes it, and an empty selection gives true because allMatch over no elements is true.
     */
    private MutableLiveData<Boolean> allSelected;
    protected final List<Identifiable> items;
    protected SelectionListener<Identifiable> listener;
    /**
     * True while the selection is non-empty; the row click handler reads it at click time to
     * choose between toggling and opening.
     */
    protected final MutableLiveData<Boolean> selectionMode;
    /**
     * Membership follows the items' equals and hashCode, so an item counts as selected when an
     * equal object is in the set.
     */
    protected final HashSet<Identifiable> selectedItems = new HashSet<>();
    protected ViewMode viewMode;

    protected abstract boolean accepts(Identifiable identifiable);

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, Identifiable identifiable, boolean isSelected);

    /**
     * Static entry point that IdentifiablePredicate calls for each selected item; an object that
     * is not Identifiable throws ClassCastException at the cast.
     */
    public static boolean testItem(BaseFileAdapter baseFileAdapter, Object obj) {
        return baseFileAdapter.accepts((Identifiable) obj);
    }

    protected BaseFileAdapter(ViewMode viewMode) {
        Boolean bool = Boolean.FALSE;
        this.selectionMode = new MutableLiveData<>(bool);
        this.items = new ArrayList();
        this.allSelected = new MutableLiveData<>(bool);
        this.viewMode = viewMode;
    }

    /**
     * Reports an empty list with the full item count, turns selectionMode off and rebinds every
     * row so the highlights disappear.
     */
    public void clearSelection() {
        this.selectedItems.clear();
        SelectionListener<Identifiable> selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(new ArrayList(), this.items.size());
        }
        this.selectionMode.setValue(Boolean.valueOf(!this.selectedItems.isEmpty()));
        notifyDataSetChanged();
    }

    public MutableLiveData<Boolean> getAllSelectedLiveData() {
        return this.allSelected;
    }

    public List<Identifiable> getSelectedItems() {
        // Returns a copy, so callers can change it without touching the selection; its order is
        // the set's iteration order, not the list order.
        return new ArrayList(this.selectedItems);
    }

    @Override
    public int getItemCount() {
        List<Identifiable> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 marks upload entries and 0 marks every other item.
        if (this.items.get(i) instanceof UploadFileModel) {
            return 1;
        }
        return 0;
    }

    public void selectAll() {
        // Items already selected stay in the set only once, since a set ignores duplicates.
        this.selectedItems.addAll(this.items);
        SelectionListener<Identifiable> selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(this.selectedItems, this.items.size());
        }
        this.selectionMode.setValue(Boolean.valueOf(!this.selectedItems.isEmpty()));
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener<Identifiable> selectionListener) {
        this.listener = selectionListener;
    }

    public void updateItems(List<Identifiable> list) {
        // ItemDiffCallback keeps a reference to this.items itself, not a copy, so the diff must be
        // calculated before the list is cleared; computing it afterwards would compare against an
        // empty list.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new ItemDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        // The selection is dropped on every update, even for items that are still in the new list.
        this.selectedItems.clear();
        // Dispatched after the swap so the adapter already reports the new size when RecyclerView
        // applies the changes.
        calculateDiff.dispatchUpdatesTo(this);
    }

    protected void setItemSelected(Identifiable identifiable, int i, boolean selected) {
        if (selected) {
            this.selectedItems.add(identifiable);
        } else {
            this.selectedItems.remove(identifiable);
        }
        // With nothing selected the stream is empty and allMatch yields true.
        this.allSelected.setValue(Boolean.valueOf(this.selectedItems.stream().allMatch(new IdentifiablePredicate(this))));
        SelectionListener<Identifiable> selectionListener = this.listener;
        if (selectionListener != null) {
            // The listener receives the live set, which later selection changes keep modifying.
            selectionListener.onSelectionChanged(this.selectedItems, this.items.size());
        }
        this.selectionMode.setValue(Boolean.valueOf(!this.selectedItems.isEmpty()));
        // Rebinds every row so each one redraws with its new isSelected flag.
        notifyDataSetChanged();
    }

    /**
     * Returns whether the mode changed and only stores it; the adapter is not notified, so rows
     * keep their layout until the caller refreshes them.
     */
    public boolean setViewMode(ViewMode viewMode) {
        if (this.viewMode != viewMode) {
            this.viewMode = viewMode;
            return true;
        }
        return false;
    }

    /**
     * Listeners are set again on every bind. A click opens the item at the row's current position.
     * A long click always toggles the item and consumes the event.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The item is captured at bind time, so the long click and the selection-mode click toggle
        // this item even if the row has moved since.
        final Identifiable identifiable = this.items.get(i);
        bindItem(viewHolder, identifiable, this.selectedItems.contains(identifiable));
        viewHolder.itemView.setOnLongClickListener(view -> {
            setItemSelected(identifiable, i, !this.selectedItems.contains(identifiable));
            return true;
        });
        viewHolder.itemView.setOnClickListener(view -> {
            // in selection mode a click toggles the item instead of opening it
            if (this.selectionMode.getValue() != null && this.selectionMode.getValue().booleanValue()) {
                setItemSelected(identifiable, i, !this.selectedItems.contains(identifiable));
                return;
            }
            SelectionListener<Identifiable> selectionListener = this.listener;
            // The position is read at click time because i can be stale after inserts or moves;
            // NO_POSITION means the holder has no current position, so no item is opened.
            int position = viewHolder.getAdapterPosition();
            if (selectionListener != null && position != RecyclerView.NO_POSITION) {
                selectionListener.onItemClick(this.items.get(position));
            }
        });
    }

    /**
     * Matches old and new items by identify() and treats a matched pair as unchanged when their
     * revisions are equal; both lists must hold Revisionable items or the cast in
     * areContentsTheSame throws.
     */
    public static class ItemDiffCallback extends DiffUtil.Callback {
        private final List<Identifiable> newItems;
        private final List<Identifiable> oldItems;

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        public ItemDiffCallback(List<Identifiable> oldList, List<Identifiable> newList) {
            this.oldItems = oldList;
            this.newItems = newList;
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            return this.oldItems.get(i).identify().equals(this.newItems.get(i2).identify());
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            return ((Revisionable) this.oldItems.get(i)).getRevision().equals(((Revisionable) this.newItems.get(i2)).getRevision());
        }
    }
}
