package com.talronor.v6.documentscanner;

import android.content.Context;
import android.util.AttributeSet;

import com.talronor.v6.ibardcore.documentscanner.document.grid.dynamicgrid.DynamicGridView;

/**
 * The reorderable grid under the name the scan-order screen's layout uses.
 */
public class DynamicGridViewV6 extends DynamicGridView {

    public DynamicGridViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
