/*
 * Overlay view that draws a 6 by 6 grid of thin lines over its whole area, but only while grid
 * mode is on. setGridMode stores the flag and invalidates the view, so onDraw runs again and
 * either draws the grid or skips it.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talronor.v6.ibardcore.documentscanner.utils.ScanImageUtils;

public class ScannerGridView extends View {

    private boolean gridVisible = false;

    private void init() {


    }

    private void drawGrid(Canvas canvas) {
        // Width and height are split into six equal cells. For example, a width of 600 gives a
        // column width of 100.
        float columnW = (float) getWidth() / 6;
        float rowH = (float) getHeight() / 6;


        Paint thinPaint = ScanImageUtils.getThinStrokePaint(getContext());

        // The loop runs from 1 to 5, so it draws only the five inner lines in each direction and
        // never the edges. With a width of 600, vertical lines fall at 100, 200, 300, 400 and 500.
        for(int i = 1; i<= 5; i++){
            canvas.drawLine(0, rowH* i, getWidth(), rowH * i, thinPaint);
            canvas.drawLine(columnW * i, 0, columnW * i, getHeight(), thinPaint);
        }
    }


    public ScannerGridView(Context context) {
        super(context);
        init();
    }


    public ScannerGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScannerGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(gridVisible)
            drawGrid(canvas);
    }

    /**
     * invalidate schedules a new onDraw, so the change appears on the next frame.
     */
    public synchronized void setGridMode(boolean active){
        gridVisible = active;
        invalidate();
    }
}
