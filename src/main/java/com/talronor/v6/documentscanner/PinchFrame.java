/*
 * Shows a draggable crop outline over its children. Once the first global layout has run and a
 * PointScaler is set, rebuildHandles scales the provider's points to the measured size and wraps
 * each point in a CornerHandle. A single touch listener sends down, move and up events to
 * beginDrag, dragTo and endDrag, which share selectedCorner as the handle being moved. onDraw
 * joins handle centers in index order into a closed outline, tests the corners for convexity to
 * pick the stroke color, and draws the handles. The ready flag and a non-null provider must both
 * hold before anything is built or drawn.
 */
package com.talronor.v6.documentscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.talronor.v6.ibardcore.documentscanner.utils.ScanImageUtils;

import app.resources.ColorIds;

import app.geometry.PointScaler;

import app.scanner.overlay.CornerHandle;
import app.scanner.overlay.HandleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PinchFrame extends RelativeLayout {

    /**
     * Both colors are resolved once at construction; onDraw applies convexColor when the corners
     * form a convex contour and nonConvexColor otherwise.
     */
    private final int convexColor = this.getContext().getResources().getColor(ColorIds.ACCENT);
    private final int nonConvexColor = this.getContext().getResources().getColor(ColorIds.NON_CONVEX);
    private CornerHandle selectedCorner;
    private Point[] corners;
    /**
     * Pointer id recorded on ACTION_DOWN; later default-branch events move a handle only when
     * pointer index 0 still carries this id.
     */
    private int activePointerId;
    /**
     * Set by the first global layout callback; until then rebuildHandles and onDraw do nothing,
     * because the measured size is not final before layout.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only pointer index 0 is read, and its coordinates are truncated to whole pixels.
            final int pointerIndex = 0;
            int currentPointerId = event.getPointerId(pointerIndex);
            int pointerIdx = event.findPointerIndex(currentPointerId);
            int touchedX = (int) event.getX(pointerIdx);
            int touchedY = (int) event.getY(pointerIdx);
            Point touchPoint = new Point(touchedX, touchedY);
            // Any action other than DOWN, UP or CANCEL, ACTION_MOVE included, reaches the default
            // branch; placing default before UP does not change which case matches.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PinchFrame.this.activePointerId = currentPointerId;
                    PinchFrame.this.beginDrag(touchPoint);
                    break;
                default:
                    if (PinchFrame.this.activePointerId == currentPointerId) {
                        PinchFrame.this.dragTo(touchPoint);
                        PinchFrame.this.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    PinchFrame.this.endDrag();
                    break;
            }
            // Returning true consumes every event, so this view keeps receiving the rest of the
            // gesture.
            return true;
        }
    };
    private boolean convex = true;
    /**
     * Raw list of CornerHandle objects; list order is the hit-test order in beginDrag and the draw
     * order in onDraw, while getIndex, not position, identifies each corner.
     */
    private List handles = new ArrayList<CornerHandle>(4);
    private PointScaler cornerProvider;

    public PinchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        //handles are built once the first layout pass has completed
        final ViewTreeObserver vto = this.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flag is set before the rebuild because rebuildHandles returns early while
                // ready is false.
                PinchFrame.this.ready.set(true);
                // The listener removes itself, so only the first layout builds handles; later
                // rebuilds come from setCornerProvider.
                PinchFrame.this
                        .getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                PinchFrame.this.rebuildHandles();


            }
        });
        this.setOnTouchListener(touchListener);
    }

    /**
     * Picks the first handle in list order whose area contains the touch; if none matches, nothing
     * is selected and later moves are ignored.
     */
    private void beginDrag(Point touchPoint) {
        for (CornerHandle h : (List<CornerHandle>) this.handles) {
            if (h.contains(touchPoint)) {
                this.selectedCorner = h;
                h.prepareDrag(touchPoint);
                break;
            }
        }

    }

    /**
     * Passes this view to moveWithin along with the touch point; does nothing when the gesture
     * began outside every handle.
     */
    private void dragTo(Point touchPoint) {
        if (selectedCorner != null) {
            selectedCorner.moveWithin(touchPoint, this);
        }
    }

    /**
     * The released handle moves to the front of the list, so where handles overlap it wins the
     * next hit test.
     */
    private void endDrag() {
        if (selectedCorner != null) {
            bringSelectedToFront();
            selectedCorner = null;
        }
    }

    /**
     * Needs both the first layout and a provider, so whichever comes second, the layout callback
     * or setCornerProvider, builds the handles.
     */
    private synchronized void rebuildHandles() {
        if (this.ready.get() && cornerProvider != null) {
            requestLayout();
            // requestLayout only schedules a pass, so this reads the current measured size.
            Size size = new Size(this.getMeasuredWidth(), this.getMeasuredHeight());


            Paint fillPaint = ScanImageUtils.getFillPaint(this.getContext());
            this.corners = cornerProvider.scalePoints(size);

            // Old handles are dropped and one CornerHandle is made per scaled point, using its
            // array position as index 0..n-1; onDraw's findHandleById lookups rely on these
            // indices.
            handles.clear();
            for (int i = 0; i < corners.length; i++) {
                handles.add(new CornerHandle(this.getContext(), i, corners[i], fillPaint));
            }


            // Each listener receives this same handles list instance, together with its handle's
            // index.
            for (CornerHandle h : (List<CornerHandle>) handles) {
                h.setListener(new HandleListener(h.getIndex(), handles));
            }
            this.invalidate();


        }

    }

    /**
     * Linear search by handle index; returns null when no handle has that index.
     */
    private CornerHandle findHandleById(int index) {
        CornerHandle result = null;
        for (CornerHandle h : (List<CornerHandle>) this.handles) {
            if (h.getIndex() == index) {
                result = h;
                break;
            }
        }
        return result;
    }

    private float[] segmentToFloats(Point b, Point e) {
        return new float[]{(float) b.x, (float) b.y, (float) e.x, (float) e.y};
    }

    /**
     * Remove then reinsert at position 0; List.remove(Object) drops the first matching element.
     */
    private void bringSelectedToFront() {
        handles.remove(selectedCorner);
        handles.add(0, selectedCorner);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.ready.get() && cornerProvider != null) {

            //draw lines between corners
            for (int i = 0; i < handles.size(); i++) {
                // Wraps to 0 after the last index to close the outline: with 4 handles the edges
                // are 0-1, 1-2, 2-3 and 3-0.
                int nextCornerIndex = (i + 1) % handles.size();
                canvas.drawLines(segmentToFloats(this.findHandleById(i).getCenter(), this.findHandleById(nextCornerIndex).getCenter()), ScanImageUtils.getStrokePaint(this.getContext()));

            }


            // Convexity is tested on the corners array built by rebuildHandles; the result sets
            // the shared stroke paint color and the convex flag.
            if (corners != null) {
                MatOfPoint mat = new MatOfPoint(corners);
                if (Imgproc.isContourConvex(mat)) {
                    ScanImageUtils.getStrokePaint(this.getContext()).setColor(convexColor);
                    convex = true;
                } else {
                    ScanImageUtils.getStrokePaint(this.getContext()).setColor(nonConvexColor);
                    convex = false;
                }
                mat.release();
            }
            // Handles are drawn last, over the edges, in list order.
            for (CornerHandle h : (List<CornerHandle>) handles) {
                h.draw(canvas);
            }

        }

    }

    /**
     * Setting a provider triggers a rebuild, which only has an effect once the first layout has
     * happened.
     */
    public void setCornerProvider(PointScaler cornerProvider) {
        this.cornerProvider = cornerProvider;
        this.rebuildHandles();
    }


}
