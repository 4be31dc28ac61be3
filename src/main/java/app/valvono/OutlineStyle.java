/*
 * Builds a semi-transparent, anti-aliased, stroke-only paint for drawing outlines.
 */
package app.valvono;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import app.resources.ColorIds;
import app.scanner.overlay.HandlePaintProvider;

public class OutlineStyle implements HandlePaintProvider {

    private final Paint paint = new Paint();

    public OutlineStyle(Context context, float width) {
        // The dp width is converted to pixels here, whereas the other constructor takes its width
        // already in pixels. An alpha of 130 out of 255 leaves the overlay colour partly
        // see-through.
        this(context.getResources().getColor(ColorIds.overlay), 130, toPixels(width, context));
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

    public OutlineStyle(int color, int alpha, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        // Alpha is set after setColor, which would otherwise overwrite it.
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);
    }
}
