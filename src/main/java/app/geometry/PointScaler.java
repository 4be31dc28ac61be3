/*
 * Keeps a set of points tied to an original size and returns copies scaled to any target size;
 * setPoints and setOriginalSize must both be called before scalePoints. The index is only stored
 * and read back.
 */
package app.geometry;

import org.opencv.core.Point;
import org.opencv.core.Size;

/**
 * Scales a set of points
 */
public class PointScaler {

    /************************************************************* GLOBALS *****************************************************************/

    // Original points
    private Point[] m_points;
    private Size m_originalSize;
    private int index;

    public int getIndex() {
        return index;
    }

    public PointScaler(int index) {
        this.index = index;
    }

    /********************************************************** PUBLIC METHODS *************************************************************/

    // Set the original points
    public void setPoints(Point p[]) {
        // Keeps the caller's array, not a copy, so later edits to it show up in results.
        m_points = p;
    }

    public Point[] scalePoints(Size scaledSize) {

        if (m_points == null) {
            return null;
        }

        // Original 100x50 scaled to 200x25 gives ratios 2 and 0.5, so (10,10) becomes (20,5); new
        // Point objects are made, leaving the stored ones unchanged.
        double xRatio = scaledSize.width / m_originalSize.width;
        double yRatio = scaledSize.height / m_originalSize.height;

        Point[] points = new Point[m_points.length];
        for (int i = 0; i < m_points.length; i++) {
            double x = m_points[i].x * xRatio;
            double y = m_points[i].y * yRatio;
            points[i] = new Point(x, y);
        }

        return points;
    }

    public void setOriginalSize(Size originalSize) {
        m_originalSize = originalSize;
    }
}
