/*
 * Same drag and hit-test behaviour as CornerHandle, but radius and paint come from a HandleStyle
 * at each call, so a style change shows on the next draw and hit test. The center Point is kept by
 * reference and moved in place.
 */
package app.scanner.overlay;

import android.graphics.Canvas;
import android.view.View;

import org.opencv.core.Point;

public class StyledCornerHandle {

    private final int index;
    private final HandleStyle style;
    private final double radius = 3.0; // touch area multiplier
    private final Point center;
    private final Point offset;

    public StyledCornerHandle(int index, HandleStyle style, Point center) {
        this.index = index;
        this.center = center;
        this.offset = new Point(0, 0);
        this.style = style;
    }


    /**
     * True when value lies in [0, maxBound]; each axis is checked on its own, so an out-of-range x
     * keeps the old x while y still moves.
     */
    private boolean isWithinBounds(double value, double maxBound) {
        double minBound = 0;
        return !(value - minBound < 0) && !(value + minBound > maxBound);
    }

    public void moveWithin(Point touchPoint, View parentView) {
        double newX = touchPoint.x + offset.x;
        double newY = touchPoint.y + offset.y;

        boolean inBoundsX = isWithinBounds(newX, parentView.getWidth());
        boolean inBoundsY = isWithinBounds(newY, parentView.getHeight());

        double finalX = inBoundsX ? newX : center.x;
        double finalY = inBoundsY ? newY : center.y;

        center.set(new double[]{finalX, finalY});
    }

    public void draw(Canvas canvas) {
        if (center == null) return;

        canvas.drawCircle(
                (float) center.x,
                (float) center.y,
                style.getRadius(),
                style.getPaint()
        );
    }

    public int getIndex() {
        return index;
    }

    public Point getCenter() {
        return center;
    }

    public boolean contains(Point point) {
        // With a style radius of 12 the touch square reaches 36 on each side of the center.
        double threshold = style.getRadius() * radius;
        boolean isWithinX = point.x >= (center.x - threshold) && point.x <= (center.x + threshold);
        boolean isWithinY = point.y >= (center.y - threshold) && point.y <= (center.y + threshold);
        return isWithinX && isWithinY;
    }

    /**
     * Stores center minus touch so moveWithin keeps the handle at the same distance from the
     * finger.
     */
    public StyledCornerHandle prepareDrag(Point startPoint) {
        double offsetX = center.x - startPoint.x;
        double offsetY = center.y - startPoint.y;
        offset.set(new double[]{offsetX, offsetY});
        return this;
    }
}
