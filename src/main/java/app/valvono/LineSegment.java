/*
 * Holds a segment's two end points and produces evenly spaced points along it, both ends included.
 */
package app.valvono;

import org.opencv.core.Point;

public class LineSegment {

    private final Point start;
    private final Point end;

    public LineSegment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    /**
     * Gaps divide by len - 1 so the last point lands exactly on end. For example, start (0,0), end
     * (10,0) and len 3 give x = 0, 5, 10. A len below 2 is rejected, since it would divide by
     * zero.
     */
    public Point[] splitEvenly(int len) {
        if (len <= 1) {
            throw new IllegalArgumentException("There must be at least two points");
        }
        Point[] points = new Point[len];
        final double xGap = (end.x - start.x) / ((double)len - 1);
        final double yGap = (end.y - start.y) / ((double)len - 1);
        for (int i = 0; i < len; i++) {
            points[i] = new Point(start.x + (xGap * i), start.y + (yGap * i));
        }
        return points;
    }
}
