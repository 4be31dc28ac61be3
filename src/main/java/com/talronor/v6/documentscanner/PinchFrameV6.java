/*
 * Shows an editable crop outline for a DocumentScanModel. rebuildHandles scales the scan's corners
 * from its own image size to this view's measured size and wraps each corner in a
 * StyledCornerHandle; it runs again on every size change and every new model. Touch events drive
 * beginDrag, dragTo and endDrag through the shared selectedCorner. dispatchDraw, after the
 * children are drawn, strokes the closed outline, draws the handles, then draws a guide grid built
 * from points spaced along each edge, and checks convexity. getCornersForSize maps the view-space
 * corners back to any other size, such as the original image.
 */
package com.talronor.v6.documentscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talronor.v6.ibardcore.documentscanner.utils.ScanImageUtils;

import app.resources.ColorIds;

import app.valvono.AlphaFillPaintStyle;
import app.valvono.FillPaintStyle;
import app.valvono.LineSegment;
import app.valvono.OutlineStyle;

import app.scanner.overlay.HandlePaintProvider;
import app.scanner.overlay.HandleStyle;
import app.scanner.overlay.StyledCornerHandle;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PinchFrameV6 extends RelativeLayout {

    /**
     * Holds the ColorIds.NON_CONVEX color; dispatchDraw applies it when the contour is not convex.
     */
    private final int convexColor = this.getContext().getResources().getColor(ColorIds.NON_CONVEX);
    private final HandleStyle handleStyle;
    private final HandleStyle gridStyle;
    /**
     * Paint sources with stroke widths of 2 and 0.5: the thick one for the outline, the thin one
     * for grid lines.
     */
    private final HandlePaintProvider thickStroke;
    private final HandlePaintProvider thinStroke;
    private StyledCornerHandle selectedCorner;
    private Point[] corners;
    private int activePointerId;
    /**
     * View-space size the corners were last scaled to; getCornersForSize uses it as the source
     * size.
     */
    private Size imageSize;
    /**
     * Grid points placed inside each edge, corners excluded; with four edges this gives edgeSlices
     * * 4 grid points.
     */
    private int edgeSlices = 2;
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only pointer index 0 is read, and its coordinates are truncated to whole pixels.
            final int pointerIndex = 0;
            int currentPointerId = event.getPointerId(pointerIndex);
            int pointerIdx = event.findPointerIndex(currentPointerId);
            int touchedX = (int) event.getX(pointerIdx);
            int touchedY = (int) event.getY(pointerIdx);
            Point touchPoint = new Point(touchedX, touchedY);
            // Any action other than DOWN, UP or CANCEL, ACTION_MOVE included, takes the default
            // branch and moves the selected handle while the pointer id still matches.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PinchFrameV6.this.activePointerId = currentPointerId;
                    PinchFrameV6.this.beginDrag(touchPoint);
                    break;
                default:
                    if (PinchFrameV6.this.activePointerId == currentPointerId) {
                        PinchFrameV6.this.dragTo(touchPoint);
                        PinchFrameV6.this.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    PinchFrameV6.this.endDrag();
                    break;
            }
            return true;
        }
    };
    private boolean convex = true;
    private List handles = new ArrayList<StyledCornerHandle>(4);
    private DocumentScanModel scanModel;
    /**
     * Refilled on every drawGrid call from the current corners, so it holds no state between
     * draws.
     */
    private final ArrayList<StyledCornerHandle> gridHandles;

    public PinchFrameV6(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so edgeSlices is 2 here and the capacity is 8.
        this.gridHandles = new ArrayList<StyledCornerHandle>(edgeSlices * 4);//grid points
        this.setOnTouchListener(touchListener);
        handleStyle = new FillPaintStyle(context);
        gridStyle = new AlphaFillPaintStyle(context);
        thickStroke = new OutlineStyle(context, 2f);
        thinStroke = new OutlineStyle(context, 0.5F);
    }

    /**
     * Selects the first handle in list order that contains the touch; a touch outside every handle
     * selects nothing.
     */
    private void beginDrag(Point touchPoint) {
        for (StyledCornerHandle h : (List<StyledCornerHandle>) this.handles) {
            if (h.contains(touchPoint)) {
                this.selectedCorner = h;
                h.prepareDrag(touchPoint);
                break;
            }
        }

    }

    private void dragTo(Point touchPoint) {
        if (selectedCorner != null) {
            selectedCorner.moveWithin(touchPoint, this);
        }
    }

    /**
     * The released handle moves to list position 0 so it wins the next hit test where handles
     * overlap.
     */
    private void endDrag() {
        if (selectedCorner != null) {
            bringSelectedToFront();
            selectedCorner = null;
        }
    }

    /**
     * Pairs each grid point with its partner on the opposite edge. Points are stored edge by edge,
     * and opposite edges run in opposite directions, so index i pairs with 3*edgeSlices-1-i for
     * the first edge pair and 5*edgeSlices-1-i for the second. With edgeSlices 2 the pairs are
     * 0-5, 1-4, 2-7 and 3-6, giving 4 lines from 8 points. Each end is copied into a new Point.
     */
    public static LineSegment[] buildGridSegments(Point[] segmentPoints, int edgeSlices) {
        LineSegment[] gridSegments = new LineSegment[segmentPoints.length / 2];
        for (int i = 0; i < edgeSlices; i++) {
            LineSegment segment = new LineSegment(new Point(segmentPoints[i].x, segmentPoints[i].y), new Point(segmentPoints[edgeSlices * 3 - 1 - i].x, segmentPoints[edgeSlices * 3 - 1 - i].y));
            gridSegments[i] = segment;
        }
        for (int i = edgeSlices; i < edgeSlices * 2; i++) {
            LineSegment segment = new LineSegment(new Point(segmentPoints[i].x, segmentPoints[i].y), new Point(segmentPoints[edgeSlices * 5 - 1 - i].x, segmentPoints[edgeSlices * 5 - 1 - i].y));
            gridSegments[i] = segment;
        }
        return gridSegments;
    }


    /**
     * @param cornerPoints corner points
     * @param edgeSlices   how many points should be placed on each edge, corners excluded
     * @return array holding the points placed between subsequent corners
     */
    public static Point[] buildSegmentPoints(Point[] cornerPoints, int edgeSlices) {
        //generate points between subsequent corners points
        if (edgeSlices > 0) {
            // Slot count assumes four corners, with edgeSlices points per edge.
            Point[] segmentPoints = new Point[edgeSlices * 4];
            int segmentPointIdx = 0;
            LineSegment[] segments = toSegments(cornerPoints);
            for (LineSegment segment : segments) {
                // The loop skips the first and last returned points and keeps the interior ones;
                // when splitEvenly returns edgeSlices + 2 points, that is edgeSlices per edge,
                // stored in edge order.
                Point[] splitPoints = segment.splitEvenly(edgeSlices + 2);
                for (int i = 1; i < splitPoints.length - 1; i++) {
                    segmentPoints[segmentPointIdx++] = splitPoints[i];
                }
            }
            return segmentPoints;
        } else {
            // With no slices the result is empty, and drawGrid then adds no grid points and draws
            // no lines.
            return new Point[0];
        }
    }

    /**
     * Turns n corners into the n edges of a closed polygon, the last running from the final corner
     * back to the first: for 4 corners, 0-1, 1-2, 2-3 and 3-0. Fewer than two corners give no
     * edges.
     */
    private static LineSegment[] toSegments(Point[] corners) {
        if (corners.length > 1) {
            LineSegment[] segments = new LineSegment[corners.length];
            Point lastCorner = corners[0];
            for (int i = 1; i < corners.length; i++) {
                Point corner = corners[i];
                segments[i - 1] = new LineSegment(lastCorner, corner);
                lastCorner = corner;
            }
            segments[segments.length - 1] = new LineSegment(lastCorner, corners[0]);
            return segments;
        } else {
            return new LineSegment[0];
        }
    }

    private void drawEdges(Canvas canvas) {
        for (int i = 0; i < handles.size(); i++) {
            // Wraps to 0 after the last index to close the outline.
            int nextCornerIndex = (i + 1) % handles.size();
            canvas.drawLines(segmentToFloats(this.findHandleById(i).getCenter(), this.findHandleById(nextCornerIndex).getCenter()), thickStroke.getPaint());
        }
    }

    private void drawHandles(Canvas canvas) {
        for (StyledCornerHandle h : (List<StyledCornerHandle>) handles) {
            h.draw(canvas);
        }
    }

    /**
     * Grid points are rebuilt from corners on every draw, so the grid always matches the current
     * corners array.
     */
    private void drawGrid(Canvas canvas) {
        Point[] segmentPoints = buildSegmentPoints(corners, edgeSlices);
        gridHandles.clear();
        for (int i = 0; i < edgeSlices * 4; i++) {//edgeSlices points on each of the 4 edges
            gridHandles.add(new StyledCornerHandle(i, gridStyle, segmentPoints[i]));
        }
        LineSegment[] gridSegments = buildGridSegments(segmentPoints, edgeSlices);//segments among points parallel to crop frame edges.
        for (LineSegment segment : gridSegments) {
            canvas.drawLines(segmentToFloats(segment.getStart(), segment.getEnd()), thinStroke.getPaint());
        }
        for (StyledCornerHandle gridHandle : gridHandles) {
            gridHandle.draw(canvas);
        }

    }

    /**
     * Linear search by handle index; returns null when no handle has that index.
     */
    private StyledCornerHandle findHandleById(int index) {
        StyledCornerHandle result = null;
        for (StyledCornerHandle h : (List<StyledCornerHandle>) this.handles) {
            if (h.getIndex() == index) {
                result = h;
                break;
            }
        }
        return result;
    }

    private static float[] segmentToFloats(Point b, Point e) {
        return new float[]{(float) b.x, (float) b.y, (float) e.x, (float) e.y};
    }

    private synchronized void rebuildHandles() {
        // Called from onSizeChanged and setScanModel.
        if (scanModel != null) {
            requestLayout();
            // requestLayout only schedules a pass, so the current measured size is read here.
            Size size = new Size(this.getMeasuredWidth(), this.getMeasuredHeight());
            // Stored even when zero; getCornersForSize later uses it as the source size.
            this.imageSize = size;
            if (imageSize.height * imageSize.width > 0) {//view is already set up
                // Corners are scaled from the scan's original size to the view size; handles get
                // indices 0..n-1 in array order, which drawEdges looks up.
                this.corners = this.scanModel.getScan().scaleCornersTo(imageSize);
                handles.clear();
                for (int i = 0; i < corners.length; i++) {
                    handles.add(new StyledCornerHandle(i, handleStyle, corners[i]));
                }

                this.invalidate();

            }

        }

    }

    private void bringSelectedToFront() {
        handles.remove(selectedCorner);
        handles.add(0, selectedCorner);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn until a model is set and rebuildHandles has built corners at a non-zero
        // view size.
        if (scanModel != null) {
            if (corners != null) {
                drawEdges(canvas);
                drawHandles(canvas);
                // The grid is drawn after the handles, so its lines and points lie on top of them.
                drawGrid(canvas);
                // Convexity sets the color of the shared ScanImageUtils stroke paint and the
                // convex flag; the outline above is drawn with thickStroke.
                MatOfPoint mat = new MatOfPoint(corners);
                if (Imgproc.isContourConvex(mat)) {
                    ScanImageUtils.getStrokePaint(PinchFrameV6.this.getContext()).setColor(this.getResources().getColor(ColorIds.CONVEX));
                    convex = true;
                } else {
                    ScanImageUtils.getStrokePaint(this.getContext()).setColor(convexColor);
                    convex = false;
                }
                // Frees the native memory held by the OpenCV Mat.
                mat.release();
            }
        }
    }

    public Point[] getCornersForOriginalImageSize() {
        // Requires a model to be set; scales the view-space corners to the scan's stored original
        // size.
        return getCornersForSize(this.scanModel.getScan().getSize());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change rescales the scan's original corners to the new view size and replaces
        // every handle, so dragged positions are replaced too.
        this.rebuildHandles();
    }

    public Point[] getCornersForSize(Size imageSize) {

        // Example: a view-space corner at (200, 100), with imageSize 400x300 and a target of
        // 2000x1500, maps to (1000, 500). Returns null when no corners have been built.
        return RawDocumentScan.scaleCorners(corners, this.imageSize, imageSize);
    }

    /**
     * The rebuild is skipped while the view has zero size; onSizeChanged then builds the handles.
     */
    public void setScanModel(DocumentScanModel scanModel) {
        this.scanModel = scanModel;
        this.rebuildHandles();
        this.invalidate();

    }
}
