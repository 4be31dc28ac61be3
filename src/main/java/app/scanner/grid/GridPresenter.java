/*
 * Drives a draggable photo grid of document pages backed by the document's FilterManager item
 * list. The constructor wires the adapter and click listener, then appends a placeholder cell at
 * the end. Tapping the placeholder asks the fragment to add a page. Tapping a page strips the
 * placeholder, copies the adapter's order back into the store with renumbered indices and opens
 * the editor at that position. onReload rebuilds the adapter from the store and appends a new
 * placeholder.
 */
package app.scanner.grid;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import adapter.PhotoGridAdapter;

import com.talronor.v6.ibardcore.documentscanner.document.GridFragment;
import com.talronor.v6.ibardcore.documentscanner.document.DocumentPresenter;
import com.talronor.v6.ibardcore.documentscanner.document.grid.dynamicgrid.DynamicGridView;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import java.util.List;

import logging.Logger;

public class GridPresenter implements GridListener {

    private final PhotoGridAdapter adapter;
    private final FilterManager itemStore;
    private final DocumentPresenter documentController;
    /**
     * The trailing add-page cell, kept so onPlaceholderRemoved can take it out of the adapter's
     * list by equality.
     */
    private FilterItem placeholder;
    private DynamicGridView gridView;
    private final GridFragment gridFragment;

    public GridPresenter(GridFragment controller, Activity activity, DynamicGridView gridView) {
        this.gridView = gridView;
        this.documentController = controller.getPresenter();
        this.gridFragment = controller;
        this.itemStore = documentController.getDocument();
        this.adapter = new PhotoGridAdapter(activity, itemStore.getItems(), 2, activity, controller);
        setupListeners();
        addPlaceholder();
    }

    private void addPlaceholder() {
        // The placeholder takes the next free slot. For example, three pages give position 3,
        // which is used for both FilterItem constructor values.
        int position = adapter.getCount();
        placeholder = new FilterItem(position, position);
        adapter.insertItem(position, placeholder);
    }

    private void setupListeners() {
        gridView.setAdapter(adapter);
        gridView.setOnDropListener(() -> gridView.finishDrop());
        gridView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // -1 is the invalid position, so the tap is ignored.
            if (position == -1) return;
            if (isLastPosition(position)) {
                gridFragment.onAddPageClicked();
            } else {
                // The placeholder is removed and the store is synced before the selected index is
                // set, so the editor sees the grid's current page order.
                onPlaceholderRemoved();
                FilterManager.setSelectedIndex(position);
                documentController.openEditor();
                documentController.setPendingIndex(position);
            }
        });
    }

    // the last cell holds the placeholder item
    private boolean isLastPosition(int position) {
        return position == adapter.getCount() - 1;
    }

    @Override
    public void onProgress(int delta) {
        // Adds delta to every page's rotation. For example, delta 90 turns a page at 270 into 360,
        // and values are not wrapped.
        List<FilterItem> items = itemStore.getItems();
        for (int i = 0; i < itemStore.getItemCount(); i++) {
            FilterItem item = items.get(i);
            item.setRotation(item.getRotation() + delta);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaceholderRemoved() {
        // The adapter's list holds the drag order. After the placeholder is removed, the store is
        // cleared and refilled from that list with each index reset to the new slot, so pages
        // dragged into the order C, A, B get indices 0, 1 and 2.
        List<FilterItem> items = adapter.getItems();
        items.remove(placeholder);
        List<FilterItem> storeItems = itemStore.getItems();
        storeItems.clear();
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            item.setIndex(i);
            storeItems.add(i, item);
        }
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        Logger.tag("VtagGRID").log("REFRESH GRID STRATEGY");
        // Clearing first keeps the old placeholder out of the rebuild, and a new one is then
        // appended after the store's items.
        adapter.clearItems();
        adapter.replaceItems(itemStore.getItems());
        addPlaceholder();
        adapter.notifyDataSetChanged();
        // Scrolls to the page last selected through FilterManager.
        gridView.smoothScrollToPosition(FilterManager.getSelectedIndex());
    }

    /**
     * For a replacement grid view, the adapter and listeners are attached to it, and no new
     * placeholder is added.
     */
    public void setGridView(DynamicGridView gridView) {
        this.gridView = gridView;
        setupListeners();
    }
}
