/*
 * One filtered page: its key, its list index, its rotation in degrees and an optional FilterModel
 * holding filter settings.
 */
package document.edit.filter;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;

public class FilterItem {
    private int rotation;
    private FilterModel model;
    private int key;
    private int index;

    public FilterItem(int key, int index) {
        this.index = index;
        this.key = key;
        this.rotation = 0;
    }

    @Override
    public FilterItem clone() {
        // Unlike copyFrom, the copy gets its own model by calling clone on it, so a null model
        // stays null.
        FilterItem newFilterItem = new FilterItem(key, index);
        newFilterItem.setRotation(rotation);
        if (model != null) {
            newFilterItem.setModel(model.clone());
        }

        return newFilterItem;
    }

    public int getRotation() {
        return rotation;
    }

    public FilterModel getModel() {
        return model;
    }

    public int getKey() {
        return key;
    }

    public int getIndex() { return index; }

    public void setRotation(int rotation) {
        // Java's remainder keeps the sign, so 450 becomes 90 while -90 stays -90.
        this.rotation =  rotation % 360;
    }

    public void setModel(FilterModel model) {
        this.model = model;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void copyFrom(FilterItem model) {
        this.key = model.getKey();
        this.index = model.getIndex();
        this.rotation = model.getRotation();
        // The model reference is shared with the source item, not cloned.
        this.model = model.getModel();
    }
}
