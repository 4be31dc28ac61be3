// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls;
// it holds the data and settings it is given, draws a plain picture of the data, and on a tap
// highlights the touched entry (listener and marker get it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected IMarker marker;
    protected Highlight[] highlighted;
    protected OnChartValueSelectedListener selectionListener;
    protected int animationMillis;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        this.animationMillis = durationMillis;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** Highlights h (null clears); with callListener the selection listener and marker are told. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        highlighted = e == null ? null : new Highlight[]{h};
        if (e != null && marker != null) marker.refreshContent(e, h);
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight h);

    /** The highlight for a touch at (x, y) in view coordinates, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            highlightValue(highlightAt(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
