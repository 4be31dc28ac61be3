// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls;
// it holds the data and settings it is given; draws each data set as a polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float yMax() {
        return axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : data.getYMax();
    }

    @Override
    protected Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (data.getDataSetCount() == 0 || data.getDataSetByIndex(0).getEntryCount() == 0) return null;
        LineDataSet set = data.getDataSetByIndex(0);
        float first = set.getEntryForIndex(0).getX();
        float last = set.getEntryForIndex(set.getEntryCount() - 1).getX();
        float wanted = first + (last - first) * x / Math.max(1, getWidth());
        Entry best = set.getEntryForIndex(0);
        for (Entry e : set.getValues()) {
            if (Math.abs(e.getX() - wanted) < Math.abs(best.getX() - wanted)) best = e;
        }
        return new Highlight(best.getX(), best.getY(), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float h = getHeight() - extraBottom;
        for (LineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            float first = set.getEntryForIndex(0).getX();
            float span = Math.max(1f, set.getEntryForIndex(n - 1).getX() - first);
            float top = Math.max(1f, yMax());
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(3f);
            for (int i = 1; i < n; i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine((a.getX() - first) / span * getWidth(), h - a.getY() / top * h,
                        (b.getX() - first) / span * getWidth(), h - b.getY() / top * h, paint);
            }
        }
    }
}
