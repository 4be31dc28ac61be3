// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls;
// it holds the data and settings it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }
}
