package com.talronor.v6.ibardcore.documentscanner.document.grid.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import adapter.ReorderCallback;

/**
 * Grid whose cells can be reordered: a long press picks a cell up, dragging it over another
 * reorderable cell moves it there through the adapter, and lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDropListener dropListener;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(position));
    }

    private ReorderCallback reorder() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof ReorderCallback ? (ReorderCallback) adapter : null;
    }

    private boolean startDrag(int position) {
        ReorderCallback reorder = reorder();
        if (reorder == null || !reorder.isReorderable(position)) {
            return false;
        }
        dragPosition = position;
        return true;
    }

    public void setOnDropListener(OnDropListener listener) {
        this.dropListener = listener;
    }

    /**
     * Ends the drag; the cells keep their new order.
     */
    public void finishDrop() {
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                ReorderCallback reorder = reorder();
                if (target != INVALID_POSITION && target != dragPosition && reorder != null && reorder.isReorderable(target)) {
                    reorder.moveItem(dragPosition, target);
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dropListener != null) {
                    dropListener.onActionDrop();
                } else {
                    finishDrop();
                }
                return true;
            default:
                return true;
        }
    }
}
