/*
 * Tracks one draggable corner of the selection overlay: an index, a center Point kept by
 * reference, a radius read from resources, and the finger-to-center offset. The owning view
 * hit-tests with contains, calls prepareDrag on touch down and moveWithin on each move, and draws
 * it every frame; moveWithin rewrites the center in place, so any array holding that Point sees
 * the move.
 */
package app.scanner.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.resources.AppDimenIds;

import org.opencv.core.Point;

public class CornerHandle {

    private final int index;
    private final Paint paint;
    /**
     * Hit-area multiplier: a radius of 10 gives a touch square reaching 30 on each side of the
     * center.
     */
    private double scale = 3.0;
    private double radius;
    private Point center;
    private HandleListener listener;
    private Point offset;
    private Context context;

    public CornerHandle(Context context, int index, Point center, Paint paint) {
        this.index = index;
        this.center = center;
        this.paint = paint;
        offset = new Point(0,0);
        this.context = context;
        this.radius = this.context.getResources().getDimension(AppDimenIds.cornerHandleRadius);

    }


    private boolean isWithinBounds(double value, double maxBound) {
        double minBound = 0;
        return !(value - minBound < 0) && !(value + minBound > maxBound);
    }

    public void moveWithin(Point touchPoint, View parentView) {
        double newX = touchPoint.x + offset.x;
        double newY = touchPoint.y + offset.y;

        boolean inBoundsX = isWithinBounds(newX, parentView.getWidth());
        boolean inBoundsY = isWithinBounds(newY, parentView.getHeight());

        // Axes are clamped apart: in a 1080-wide view a target x of 1100 keeps the old x while y
        // still follows the finger.
        double finalX = inBoundsX ? newX : center.x;
        double finalY = inBoundsY ? newY : center.y;

        center.set( new double[] {finalX, finalY});
    }

    public void draw(Canvas canvas) {
        if (center == null) {
            return;
        }
        canvas.drawCircle((float)center.x, (float)center.y,(float)this.radius, this.paint);

    }

    public int getIndex() {
        return index;
    }

    public Point getCenter() {
        return center;
    }

    public boolean contains(Point point) {
        double threshold = radius * this.scale;
        boolean isWithinX = point.x >= (center.x - threshold) && point.x <= (center.x + threshold);
        boolean isWithinY = point.y >= (center.y - threshold) && point.y <= (center.y + threshold);
        return isWithinX && isWithinY;
    }

    public void setListener(HandleListener listener) {
        this.listener = listener;
    }

    /**
     * Center (100,100) touched at (110,95) gives offset (-10,5); a later touch at (150,95) moves
     * the center to (140,100).
     */
    public CornerHandle prepareDrag(Point startPoint) {
        double offsetX = center.x - startPoint.x;
        double offsetY = center.y - startPoint.y;
        offset.set(new double[] {offsetX, offsetY});
        return this;
    }
}
