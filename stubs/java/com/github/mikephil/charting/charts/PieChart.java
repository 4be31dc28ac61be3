// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls;
// it holds the data and settings it is given; draws the slices of the first data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = 0xffffffff;
    private int transparentCircleColor = 0xffffffff;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = 0xff000000;
    private Typeface centerTextTypeface;
    private float centerTextSize = 12f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = 0xffffffff;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    private float total() {
        float sum = 0;
        for (Entry e : data.getDataSet().getValues()) sum += e.getY();
        return sum;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        if (data == null || i < 0 || i >= data.getDataSet().getEntryCount()) return null;
        return data.getDataSet().getEntryForIndex(i);
    }

    /** The slice under (x, y), measured clockwise from the rotation angle. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        float total = total();
        if (total <= 0) return null;
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        double fromStart = ((angle - rotationAngle) % 360 + 360) % 360;
        float sum = 0;
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY() / total * 360f;
            if (fromStart < sum) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float total = total();
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = rotationAngle;
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), size / 2 * holeRadius / 100f, paint);
        }
        if (drawCenterText) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
            if (centerTextTypeface != null) paint.setTypeface(centerTextTypeface);
            String[] lines = centerText.toString().split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], box.centerX(), box.centerY() + (i - (lines.length - 1) / 2f) * paint.getTextSize(), paint);
            }
        }
    }
}
