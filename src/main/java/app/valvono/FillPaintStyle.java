/*
 * Builds an opaque, anti-aliased fill-and-stroke paint for handles and reports a handle size
 * converted from dp to pixels.
 */
package app.valvono;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import app.resources.ColorIds;
import app.scanner.overlay.HandleStyle;

public class FillPaintStyle implements HandleStyle {

    private final Paint paint = new Paint();
    private final float strokeWidth;

    public FillPaintStyle(Context context) {
        // Defaults to the overlay colour and 6 dp.
        this(context.getResources().getColor(ColorIds.overlay), 6.0f, context);
    }

    private static float toPixels(float widthInDps, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                widthInDps,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public float getRadius() {
        // Returns the pixel value of the width given in dp; for example, 6 dp on a screen of
        // density 2.0 gives 12 px.
        return strokeWidth;
    }

    public FillPaintStyle(int color, float width, Context context) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        // Forcing alpha to 255 after setColor discards any alpha in the passed colour.
        paint.setAlpha(255);
        paint.setAntiAlias(true);
        this.strokeWidth = toPixels(width, context);
    }
}
