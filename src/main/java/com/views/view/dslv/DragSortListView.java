package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be picked up and dropped on another row. A {@link FloatViewManager}
 * (usually also the list's touch listener) decides when a drag starts and makes the floating copy
 * of the row; while it follows the finger the {@link DragListener} hears each new position under
 * it, and letting go reports (from, to) to the {@link DropListener}. Positions leave out header
 * rows. With {@link #setSwitchItemNow} the drop is reported at each move instead.
 */
public class DragSortListView extends ListView {
    public interface DragListener {
        void onDrag(int from, int to);
    }

    public interface DropListener {
        void onDrop(int from, int to);
    }

    private FloatViewManager floatViewManager;
    private DragListener dragListener;
    private DropListener dropListener;
    private boolean dragEnabled = true;
    private boolean switchItemNow;

    private boolean dragging;
    private View floatView;
    private final Point floatLoc = new Point();
    private int floatViewHeight;
    private int srcPos = -1;
    private int curPos = -1;
    private int dragDeltaY;
    private View hiddenRow;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public FloatViewManager getFloatViewManager() {
        return floatViewManager;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            cancelDrag();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setSwitchItemNow(boolean now) {
        switchItemNow = now;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** The floating copy of the dragged row, or null when no drag runs. */
    public View getmFloatView() {
        return floatView;
    }

    /** Top-left of the floating row in list coordinates. */
    public Point getmFloatLoc() {
        return floatLoc;
    }

    public int getmFloatViewHeight() {
        return floatViewHeight;
    }

    /**
     * Picks up the row at position (header rows not counted); deltaX/deltaY is where the finger
     * holds it, from the row's top-left. False when dragging is off or the row has no float view.
     */
    public boolean startDrag(int position, int deltaX, int deltaY) {
        if (!dragEnabled || dragging || floatViewManager == null || position < 0 || position >= dataCount()) {
            return false;
        }
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        View fv = floatViewManager.onCreateFloatView(position);
        if (fv == null) {
            return false;
        }
        int width = row != null ? row.getWidth() : getWidth();
        int height = row != null ? row.getHeight() : fv.getLayoutParams() != null ? fv.getLayoutParams().height : 0;
        fv.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        fv.layout(0, 0, fv.getMeasuredWidth(), fv.getMeasuredHeight());
        floatView = fv;
        floatViewHeight = fv.getMeasuredHeight();
        floatLoc.set(row != null ? row.getLeft() : 0, row != null ? row.getTop() : 0);
        dragDeltaY = deltaY;
        srcPos = curPos = position;
        dragging = true;
        if (row != null) {
            hiddenRow = row;
            row.setVisibility(INVISIBLE);
        }
        invalidate();
        return true;
    }

    /** Ends a running drag without a drop; does nothing when no drag runs. */
    public void cancelDrag() {
        if (dragging) {
            stopDrag(false);
        }
    }

    private int dataCount() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void updateHiddenRow() {
        View row = getChildAt(srcPos + getHeaderViewsCount() - getFirstVisiblePosition());
        if (hiddenRow != null && hiddenRow != row) {
            hiddenRow.setVisibility(VISIBLE);
        }
        hiddenRow = row;
        if (row != null && row.getVisibility() != INVISIBLE) {
            row.setVisibility(INVISIBLE);
        }
    }

    private void stopDrag(boolean drop) {
        int from = srcPos, to = curPos;
        View fv = floatView;
        dragging = false;
        if (hiddenRow != null) {
            hiddenRow.setVisibility(VISIBLE);
            hiddenRow = null;
        }
        if (drop && dropListener != null && from >= 0 && to >= 0 && !(switchItemNow && from == to)) {
            dropListener.onDrop(from, to);
        }
        floatView = null;
        srcPos = curPos = -1;
        if (floatViewManager != null && fv != null) {
            floatViewManager.onDestroyFloatView(fv);
        }
        invalidate();
    }

    /** Called by the float view manager when a row's remove handle is tapped. */
    protected void onRemove(int position) {
    }

    void requestRemove(int position) {
        if (position >= 0 && position < dataCount()) {
            onRemove(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloat((int) ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                moveFloat((int) ev.getY());
                stopDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void moveFloat(int y) {
        int top = Math.max(0, Math.min(getHeight() - floatViewHeight, y - dragDeltaY));
        floatLoc.y = top;
        // The row under the finger, so that a drop reaches the short rows at the list's end too.
        int pos = pointToPosition(getWidth() / 2, y);
        if (pos != INVALID_POSITION) {
            pos -= getHeaderViewsCount();
            if (pos >= 0 && pos < dataCount() && pos != curPos) {
                curPos = pos;
                if (dragListener != null) {
                    dragListener.onDrag(srcPos, pos);
                }
                if (switchItemNow && dropListener != null && srcPos != pos) {
                    dropListener.onDrop(srcPos, pos);
                    srcPos = pos;
                }
            }
        }
        // Scrolls when the floating row nears the top or bottom edge.
        int edge = getHeight() / 8;
        if (top < edge && canScrollVertically(-1)) {
            smoothScrollBy(-floatViewHeight / 2, 50);
        } else if (top + floatViewHeight > getHeight() - edge && canScrollVertically(1)) {
            smoothScrollBy(floatViewHeight / 2, 50);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (dragging) {
            updateHiddenRow();
        }
        super.dispatchDraw(canvas);
        if (dragging && floatView != null) {
            canvas.save();
            canvas.translate(floatLoc.x, floatLoc.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
