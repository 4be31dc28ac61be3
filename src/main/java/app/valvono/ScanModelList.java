/*
 * Keeps an ordered, mutable list of scan models. Changes are made by replacing entries, not
 * editing them: corner and filter updates build a new model from the old one's scan, rotation and
 * filter, then store it at the same index. copy returns a separate list that holds the same model
 * references.
 */
package app.valvono;

import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.documentscanner.RawDocumentScan;
import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class ScanModelList {

    private final ArrayList<DocumentScanModel> models;

    public ScanModelList() {
        models = new ArrayList<>();
    }

    public void add(DocumentScanModel scan) {
        models.add(scan);
    }

    public DocumentScanModel get(int index) {
        return models.get(index);
    }

    public String[] getNames() {
        String[] scanNames = new String[models.size()];
        for (int i = 0; i < models.size(); i++) {
            scanNames[i] = models.get(i).getScan().getName();
        }
        return scanNames;
    }

    public ArrayList<DocumentScanModel> copy() {
        return new ArrayList<>(models);
    }

    public int count() {
        return models.size();
    }

    public void remove(DocumentScanModel doc) {
        models.remove(doc);
    }

    /**
     * Replaces every model, so they all end up sharing the same filter object.
     */
    public void applyFilter(FilterModel filter) {
        for (int i = 0; i < models.size(); i++) {
            setFilter(i, filter);
        }
    }

    /**
     * Sets the enhanced flag of every model to the given value.
     */
    public void setAllSelected(boolean allSelected) {
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setEnhanced(allSelected);
        }
    }

    /**
     * Does nothing on an empty list; otherwise the index must be in range. The scan's name and
     * size are kept, and only its corners change.
     */
    public void setCorners(int index, Point[] corners) {
        if (models.size() > 0) {
            DocumentScanModel scanModel = models.get(index);
            RawDocumentScan doc = scanModel.getScan();
            RawDocumentScan newScan = new RawDocumentScan(doc.getName(), doc.getSize(), corners);
            DocumentScanModel newScanModel = new DocumentScanModel(newScan, scanModel.getRotation(), scanModel.getFilter());
            models.set(index, newScanModel);
        }
    }

    public void setFilter(int index, FilterModel filter) {
        if (models.size() > 0) {
            DocumentScanModel scanModel = models.get(index);
            final DocumentScanModel newModel = new DocumentScanModel(scanModel.getScan(), scanModel.getRotation(), filter);
            models.set(index, newModel);
        }
    }

    /**
     * Rebuilds the list in the order keepIndices gives, so this call can also reorder entries, and
     * a repeated index keeps that model twice. Every index must be valid for the list as it was
     * before the call.
     */
    public void keepIndices(List<Integer> keepIndices) {
        if (models.size() > 0) {
            ArrayList<DocumentScanModel> newModels = new ArrayList<>(models.size());
            for (Integer i : keepIndices) {
                newModels.add(models.get(i));
            }
            models.clear();
            models.addAll(newModels);
        }
    }
}
