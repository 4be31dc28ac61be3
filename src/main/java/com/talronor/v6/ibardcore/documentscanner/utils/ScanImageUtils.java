/*
 * Supplies shared Paint objects for drawing scan frames and markers, and rotates the bitmap shown
 * in an ImageView. Each Paint is built once on first request, takes its color from the Context
 * passed at that time, and the same instance is returned to every later caller.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.resources.ColorIds;

public abstract class ScanImageUtils
{
    /**
     * Cached for the life of the process, and all callers share one instance, so a change one
     * caller makes shows up everywhere the Paint is used.
     */
    private static Paint fillPaint;
    private static Paint thinStrokePaint;
    private static Paint strokePaint;

    public static Paint getFillPaint(Context context)
    {
        if (fillPaint == null)
        {
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setColor(context.getResources().getColor(ColorIds.frameColor));
            // Alpha 130 out of 255 leaves the filled frame about half transparent, so the image
            // beneath stays visible.
            fillPaint.setAlpha(130);
            fillPaint.setAntiAlias(true);
        }
        return fillPaint;
    }

    public static Paint getThinStrokePaint(Context context)
    {
        if (thinStrokePaint == null)
        {
            thinStrokePaint = new Paint();
            thinStrokePaint.setStrokeWidth(2.0f);
            thinStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            thinStrokePaint.setColor(context.getResources().getColor(ColorIds.markerColor));
            thinStrokePaint.setAntiAlias(true);
        }
        return thinStrokePaint;
    }

    public static Paint getStrokePaint(Context context)
    {
        if (strokePaint == null)
        {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(context.getResources().getColor(ColorIds.frameColor));
            strokePaint.setStrokeWidth(5.0f);
            strokePaint.setAntiAlias(true);
        }
        return strokePaint;
    }


    public static void rotateImage(ImageView imageView, int rotation)
    {
        // The ImageView's drawable must be a BitmapDrawable, or this cast fails.
        Bitmap source = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        // Builds a new rotated bitmap and leaves the source unchanged. A 90-degree turn of a
        // 400x300 source gives a 300x400 result, and filter true smooths the resampled pixels.
        imageView.setImageBitmap(Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true));
    }
}
