/*
 * Shows a single scanned page, the first item of the document's list, in a bound image view and
 * reacts to the same GridListener callbacks as the grid. Each rotation step adds to the page's
 * stored rotation and reloads the image from scan storage with the new angle. Tapping the main
 * image opens the editor at index 0. Tapping the secondary image asks for confirmation before
 * clearing all pages and starting a new scan.
 */
package app.scanner.grid;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talronor.v6.ibardcore.documentscanner.document.DocumentPresenter;
import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import app.binding.ImageItemBinding;
import app.resources.ViewIds;

import java.io.File;
import java.util.List;

public class ScannedDocumentView implements GridListener {

    private ImageItemBinding binding;
    private final Context context;
    /**
     * This is set only by loadFirstItem, so onProgress needs onReload to have run first on a
     * non-empty document.
     */
    private FilterItem currentItem;
    private final DocumentPresenter controller;

    public ScannedDocumentView(Context activity, View view, DocumentPresenter documentController) {
        context = activity;
        controller = documentController;
        // Binding happens in the constructor, so binding is set before any callback uses it.
        onViewClicked(view);
    }

    private void loadFirstItem() {
        List<FilterItem> items = controller.getDocument().getItems();
        // With no pages, currentItem and the shown image stay as they were.
        if (items.size() > 0) {
            currentItem = items.get(0);
            File file = ScanStorage.scanFile(context, currentItem.getKey(), ScanStorage.pageTag);
            file.exists();
            GlideImageLoader.loadRotated(context, file, currentItem.getRotation())
                    .into(binding.primaryImage);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Rotation accumulates. For example, 90 applied to a page at 90 stores 180 and reloads the
        // image rotated by 180.
        currentItem.setRotation(currentItem.getRotation() + progress);
        File file = ScanStorage.scanFile(context, currentItem.getKey(), ScanStorage.pageTag);
        GlideImageLoader.loadRotated(context, file, currentItem.getRotation())
                .into(binding.primaryImage);
    }

    @Override
    public void onPlaceholderRemoved() {
    }

    @Override
    public void onDataChanged() {
        int bgColor = FilterManager.isEnabled() ? Color.WHITE : Color.TRANSPARENT;
        binding.itemRoot.setBackgroundColor(bgColor);
    }

    @Override
    public void onReload() {
        // The first page is loaded before the background is refreshed for the current filter
        // state.
        loadFirstItem();
        onDataChanged();
    }

    /**
     * Binds the page shown in the given screen root, so a recreated screen's page is the one
     * updated and wired.
     */
    public void onViewClicked(View view) {
        binding = ImageItemBinding.bind(view.findViewById(ViewIds.gridIncluded));
        binding.primaryImage.setOnClickListener(v -> onAddClicked());
        binding.secondaryImage.setOnClickListener(v -> confirmDelete());
    }

    void confirmDelete() {
        DialogFactory.yesNoDialog(context, (dialog, which) -> {
            // The store's list is cleared in place, so everything sharing that list sees it empty
            // before the new scan starts.
            controller.getDocument().getItems().clear();
            controller.startNewScan();
        }).show();
    }

    void onAddClicked() {
        // Index 0 matches the page shown here, because loadFirstItem displays the first item.
        FilterManager.setSelectedIndex(0);
        controller.openEditor();
    }
}
