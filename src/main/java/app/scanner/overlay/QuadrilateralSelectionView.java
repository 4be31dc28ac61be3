/*
 * Shows a draggable handle at each corner returned by the PointScaler and outlines the polygon
 * they form, colouring the outline by whether the corners are convex. Handles are built only once
 * the view has been laid out and a scaler is set. Touches pick a handle on down, move it on later
 * events from the same pointer and release it on up or cancel. Each handle's center is the same
 * Point object as the matching entry of corners, so drags feed the convexity check and
 * getScaledCorners.
 */
package app.scanner.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.geometry.PointScaler;
import app.resources.ColorIds;

import com.talronor.v6.ibardcore.documentscanner.scanner.ScannerActivity;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class QuadrilateralSelectionView extends RelativeLayout {

    private final int highlightColor;
    private final int normalColor;
    private CornerHandle selectedHandle;
    private int activePointerId;
    private boolean convex = true;

    /**
     * Set by the first global layout; until then layoutHandles and onDraw do nothing, since the
     * measured size is not yet known.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Handles in hit-test order, index 0 checked first. Drawing and outline order go by each
     * handle's own index, not by list position.
     */
    private List handles;

    private PointScaler pointScaler;
    private ScannerActivity activity;
    private Point[] corners;

    public QuadrilateralSelectionView(Context context) {
        super(context);
        this.highlightColor = getContext().getResources().getColor(ColorIds.convexOutline);
        this.normalColor = getContext().getResources().getColor(ColorIds.concaveOutline);

        // The context must be a ScannerActivity or this cast throws ClassCastException; the
        // activity's progress indicator is hidden once handles exist.
        this.activity = (ScannerActivity) context;

        this.handles = new ArrayList(4);

        // Handles are placed after the first layout or after setPointScaler, whichever comes last.
        // The listener removes itself so this runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ready.set(true);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layoutHandles();
            }
        });

        setOnTouchListener(touchListener);
    }

    /**
     * Takes the first handle in list order whose hit area contains the touch, so where hit areas
     * overlap the one nearest the list head wins; no match leaves selectedHandle unchanged.
     */
    private void selectHandleAt(Point touchPoint) {
        for (Object obj : handles) {
            CornerHandle handle = (CornerHandle) obj;
            if (handle.contains(touchPoint)) {
                selectedHandle = handle;
                handle.prepareDrag(touchPoint);
                break;
            }
        }
    }

    private void moveSelectedHandle(Point touchPoint) {
        if (selectedHandle != null) {
            selectedHandle.moveWithin(touchPoint, this);
        }
    }

    private void releaseHandle() {
        if (selectedHandle != null) {
            bringSelectedToFront();
            selectedHandle = null;
        }
    }

    /**
     * Synchronized, and reachable from both the layout callback and setPointScaler; it rebuilds
     * handles from the corners scaled to the current measured size and gives each a HandleListener
     * holding its index and the shared list.
     */
    private synchronized void layoutHandles() {

        if (!ready.get()) {
            return;
        }

        if (pointScaler != null) {
            Size size = new Size(getMeasuredWidth(), getMeasuredHeight());
            Paint paint = ScanImageUtils.getFillPaint(getContext());
            corners = pointScaler.scalePoints(size);

            // Cleared first so that a repeated setPointScaler replaces the handles instead of adding
            // more.
            handles.clear();
            for (int index = 0; index < corners.length; index++) {
                Point corner = corners[index];
                CornerHandle handle = new CornerHandle(getContext(), index, corner, paint);
                handles.add(handle);
            }

            for (Object obj : handles) {
                CornerHandle handle = (CornerHandle) obj;
                handle.setListener(new HandleListener(handle.getIndex(), handles));
            }

            invalidate();
            activity.hideProgress();
        }
    }

    private CornerHandle findHandleByIndex(int index) {
        for (Object obj : handles) {
            CornerHandle handle = (CornerHandle) obj;
            if (handle.getIndex() == index)
                return handle;
        }
        return null;
    }

    private float[] toLineArray(Point start, Point end) {
        return new float[]{(float) start.x, (float) start.y, (float) end.x, (float) end.y};
    }

    /**
     * Moves the released handle to index 0 so it wins the next overlapping hit test.
     */
    private void bringSelectedToFront() {
        handles.remove(selectedHandle);
        handles.add(0, selectedHandle);
    }

    /**
     * Scales each center in place: in a 1000x500 view with a 2000x1000 target, a center at
     * (100,50) becomes (200,100). The handles then hold the scaled values, and each Point lands in
     * the result slot of its handle index.
     */
    public Point[] getScaledCorners(double targetWidth, double targetHeight) {
        double widthRatio = targetWidth / (double) getWidth();
        double heightRatio = targetHeight / (double) getHeight();
        Point[] result = new Point[handles.size()];

        for (int i = 0; i < handles.size(); i++) {
            CornerHandle handle = (CornerHandle) handles.get(i);
            Point center = handle.getCenter();
            center.x *= widthRatio;
            center.y *= heightRatio;
            result[handle.getIndex()] = center;
        }
        return result;
    }

    public boolean isConvex() {
        return convex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!ready.get()) {
            return;
        }

        if (pointScaler != null) {

            for (int index = 0; index < handles.size(); index++) {
                // Wraps the last corner to the first so the outline is closed; with four handles
                // the lines are 0-1, 1-2, 2-3 and 3-0.
                int nextIndex = (index + 1) % handles.size();
                CornerHandle start = findHandleByIndex(index);
                CornerHandle end = findHandleByIndex(nextIndex);
                float[] line = toLineArray(start.getCenter(), end.getCenter());
                canvas.drawLines(line, ScanImageUtils.getStrokePaint(getContext()));
            }

            if (corners != null) {

                boolean isShapeConvex;

                MatOfPoint allPoints1 = new MatOfPoint(corners);
                // The result is kept in convex for isConvex and picks the outline colour:
                // highlightColor when convex, normalColor otherwise.
                isShapeConvex = Imgproc.isContourConvex(allPoints1);
                if (isShapeConvex) {
                    ScanImageUtils.getStrokePaint(getContext()).setColor(this.highlightColor);
                    convex = true;
                } else {
                    ScanImageUtils.getStrokePaint(getContext()).setColor(this.normalColor);

                    convex = false;
                }
                allPoints1.release();
            }
            for (Object obj : handles) {
                ((CornerHandle) obj).draw(canvas);
            }
        }
    }

    public void setPointScaler(PointScaler pointScaler) {
        this.pointScaler = pointScaler;
        layoutHandles();
    }

    OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the first pointer of the event is tracked.
            int pointerId = event.getPointerId(0);
            int pointerIndex = event.findPointerIndex(pointerId);
            int x = (int) event.getX(pointerIndex);
            int y = (int) event.getY(pointerIndex);
            Point touchPoint = new Point(x, y);
            switch (event.getAction()) {
                // Action 0 is ACTION_DOWN, 1 and 3 are ACTION_UP and ACTION_CANCEL; other actions,
                // such as moves, drag the selected handle only while the pointer matches the one
                // that went down.
                case 0:
                    activePointerId = pointerId;
                    selectHandleAt(touchPoint);
                    return true;
                case 1:
                case 3:
                    releaseHandle();
                    return true;
                default:
                    if (activePointerId == pointerId) {
                        moveSelectedHandle(touchPoint);
                        invalidate();
                    }
                    return true;
            }
        }
    };
}
