/*
 * Rebuilds the rating bar's progress drawable so that each star image, vector or bitmap, is
 * painted by a repeating bitmap shader inside a rounded shape. The progress layers are clipped
 * horizontally so partial ratings show. The constructor starts toShapeDrawable, which walks the
 * drawable tree recursively. On the way it keeps the first bitmap it meets, and onMeasure uses
 * that bitmap to size the bar at one image width per star.
 */
package com.talronor.v6.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.resources.AppResourceIds;

/**
 * A SVG RatingBar
 */
public class SvgRatingBar extends AppCompatRatingBar {

    /**
     * First bitmap met during conversion; it stays null if the tree held none, and onMeasure then
     * keeps the default width.
     */
    private Bitmap cachedBitmap;

    public SvgRatingBar(Context context) {
        this(context, null);
    }

    public SvgRatingBar(Context context, AttributeSet attrs) {
        // Falls back to the ratingBarStyle theme attribute as the default style.
        this(context, attrs, AppResourceIds.ratingBarStyle);
    }

    public SvgRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyProgressDrawable();
    }

    /**
     * Wrappers (API 23 and up) get their inner drawable converted in place and are returned
     * themselves. Layer lists are rebuilt layer by layer, and vectors are rasterised and then
     * handled as bitmaps. Any other type comes back unchanged.
     */
    private Drawable toShapeDrawable(Drawable drawable, boolean clip) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && drawable instanceof DrawableWrapper) {
            final DrawableWrapper dw = (DrawableWrapper) drawable;
            final Drawable inner = dw.getDrawable();
            if (inner != null) {
                dw.setDrawable(toShapeDrawable(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            final LayerDrawable ld = (LayerDrawable) drawable;
            final int layerCount = ld.getNumberOfLayers();
            final Drawable[] drawables = new Drawable[layerCount];

            for (int l = 0; l < layerCount; l++) {
                final int id = ld.getId(l);
                // Only the progress and secondaryProgress layers are clipped, so the background
                // stars stay whole.
                final boolean layerClip = id == android.R.id.progress
                        || id == android.R.id.secondaryProgress;
                drawables[l] = toShapeDrawable(ld.getDrawable(l), layerClip);
            }

            final LayerDrawable ldClone = new LayerDrawable(drawables);
            // Ids are copied to the new LayerDrawable so the progress bar can still find its
            // progress layers by id.
            for (int l = 0; l < layerCount; l++) {
                ldClone.setId(l, ld.getId(l));
            }

            return ldClone;
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bd = (BitmapDrawable) drawable;
            final Bitmap bitmap = bd.getBitmap();
            if (cachedBitmap == null) {
                cachedBitmap = bitmap;
            }

            final ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT tiles the star along the width, one copy per star; CLAMP extends the edge
            // pixels vertically if the shape is taller than the bitmap.
            final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over any colour filter set on the original bitmap drawable.
            shapeDrawable.getPaint().setColorFilter(bd.getPaint().getColorFilter());

            // ClipDrawable shows a share of the row set by its level, growing from the start edge.
            return (clip) ? new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL) : shapeDrawable;
        } else if (drawable instanceof VectorDrawable) {
            return toShapeDrawable(toBitmapDrawable(drawable), clip);
        } else if (drawable instanceof VectorDrawableCompat) {
            return toShapeDrawable(toBitmapDrawable(drawable), clip);
        }

        return drawable;
    }

    private BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // Rasterised at the intrinsic size; a drawable with no intrinsic size reports -1, which
        // createBitmap rejects.
        final Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(b);
        drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
        drawable.draw(c);

        return new BitmapDrawable(getResources(), b);
    }

    private void applyProgressDrawable() {
        // The cast requires the style's progress drawable to be a LayerDrawable.
        final LayerDrawable progressDrawable = (LayerDrawable) toShapeDrawable(getProgressDrawable(), false);
        setProgressDrawable(progressDrawable);
    }

    private Shape getDrawableShape() {
        // Eight values, an x and a y radius for each corner, all 5 px.
        final float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    // Width follows the star bitmap width times the number of stars
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (cachedBitmap != null) {
            // For example, a 48 px star with 5 stars asks for 240 px, which resolveSizeAndState
            // limits to what the width spec allows; the height is kept from super.
            int w = cachedBitmap.getWidth() * getNumStars();
            int h = getMeasuredHeight();
            setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 0), h);
        }
    }
}
