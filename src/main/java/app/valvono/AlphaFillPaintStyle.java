/*
 * Builds an anti-aliased fill-and-stroke paint for drawing handles, with a chosen colour and
 * opacity, and reports a size converted from dp to pixels through getRadius.
 */
package app.valvono;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import app.resources.ColorIds;
import app.scanner.overlay.HandleStyle;

public class AlphaFillPaintStyle implements HandleStyle {

    private final Paint paint = new Paint();
    private final float strokeWidth;

    public AlphaFillPaintStyle(Context context) {
        // Defaults to the overlay colour, fully opaque, and 6 dp.
        this(context.getResources().getColor(ColorIds.overlay), 255, 6.0f, context);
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
        return strokeWidth;
    }

    public AlphaFillPaintStyle(int color, int alpha, float width, Context context) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        // Alpha is applied after setColor because setColor replaces the whole ARGB value,
        // including its alpha.
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);
        this.strokeWidth = toPixels(width, context);
    }
}
