// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls;
// it holds the data and settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);
}
