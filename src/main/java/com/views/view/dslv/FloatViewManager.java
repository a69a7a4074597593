/*
 * Every touch on the list goes through a GestureDetector. On each down, onDown records the data
 * row under the finger with headers excluded, the finger's offset inside that row, whether the
 * touch hit the drag or remove handle, and whether a visible "none" view blocks the row. Depending
 * on sortMode, a drag then starts at the down itself, on a long press, or once the finger moves
 * past the touch slop. In each case canDrag must pass and the start goes through onStartDrag to
 * listView.startDrag, which calls back onCreateFloatView and later onDestroyFloatView. Once the
 * list is dragging, this listener leaves events to the list.
 */
package com.views.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Starts the drags of a {@link DragSortListView} from touches (set it as the list's touch
 * listener) and makes the floating row. Sort modes: {@link #ON_DOWN} starts on touching the drag
 * handle, {@link #ON_DRAG} on moving it, {@link #ON_LONG_PRESS} on a long press on the row. A row
 * holding the "none" handle view can't be dragged. With removing on, a tap on a row's remove handle
 * removes it ({@link #CLICK_REMOVE}).
 */
public class FloatViewManager implements View.OnTouchListener {
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;
    /**
     * The removal modes live in removeMode, apart from sortMode, so they can reuse the values 0
     * and 1.
     */
    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    public interface TapListener {
        void onSingleTapUp(int position);

        void onTapDown(int position);
    }

    private final DragSortListView listView;
    private final GestureDetector detector;
    private final int touchSlop;
    /**
     * An id of 0 means unset. With no drag handle, the whole row counts as the handle; with no
     * none or remove handle, that check is skipped.
     */
    private int dragHandleId;
    private int noneHandleId;
    private int removeHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int sortMode = ON_DOWN;
    private int removeMode = CLICK_REMOVE;
    private int bgColor;
    private TapListener tapListener;

    /**
     * State for one gesture, written in onDown and read by the later callbacks of the same
     * gesture. touchPos is -1 when the down did not land on a data row.
     */
    private int touchPos = -1;
    private boolean onHandle;
    private boolean onRemove;
    private boolean blocked;
    private int deltaX, deltaY;
    private float downX, downY;

    public FloatViewManager(DragSortListView listView) {
        this.listView = listView;
        // A density-scaled distance, used as the vertical threshold for ON_DRAG.
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        detector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                FloatViewManager.this.onDown(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Uses the row offset recorded at the down, not the long-press point.
                if (sortMode == ON_LONG_PRESS && canDrag()) {
                    onStartDrag(touchPos, deltaX, deltaY);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (touchPos < 0) {
                    return false;
                }
                // A tap on the remove handle asks for the row's removal, and the tap listener
                // still hears the same position afterwards.
                if (removeEnabled && removeMode == CLICK_REMOVE && onRemove) {
                    listView.requestRemove(touchPos);
                }
                if (tapListener != null) {
                    tapListener.onSingleTapUp(touchPos);
                }
                return false;
            }
        });
    }

    public void setDragHandle(int id) { dragHandleId = id; }
    public void setNoneHandle(int id) { noneHandleId = id; }
    public void setRemoveHandle(int id) { removeHandleId = id; }
    public void setRemoveEnabled(boolean enabled) { removeEnabled = enabled; }
    public boolean isRemoveEnabled() { return removeEnabled; }
    public void setSortEnabled(boolean enabled) { sortEnabled = enabled; }
    public boolean isSortEnabled() { return sortEnabled; }
    public void setSortMode(int mode) { sortMode = mode; }
    public int getSortMode() { return sortMode; }
    public void setRemoveMode(int mode) { removeMode = mode; }
    public void setTapListener(TapListener listener) { tapListener = listener; }

    /** Background colour of the default floating row. */
    public void setBgColor(int color) {
        bgColor = color;
    }

    private boolean canDrag() {
        // Every condition must hold: sorting on, row not blocked, a data row touched, the touch on
        // the handle, and dragging enabled on the list.
        return sortEnabled && !blocked && touchPos >= 0 && onHandle && listView.isDragEnabled();
    }

    private void onDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        int flat = listView.pointToPosition((int) downX, (int) downY);
        // pointToPosition counts header rows, so they are subtracted. For example, with 2 headers,
        // flat position 5 gives touchPos 3.
        touchPos = flat == DragSortListView.INVALID_POSITION ? -1 : flat - listView.getHeaderViewsCount();
        // Cleared first so flags from the previous gesture cannot carry over.
        onHandle = onRemove = blocked = false;
        // Header rows come out negative and footer rows at or past the data count; both give -1.
        // For example, flat position 1 with 2 headers gives -1.
        if (touchPos < 0 || touchPos >= listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) {
            touchPos = -1;
            return;
        }
        // Child views are indexed from the first visible row, not from the adapter's start.
        View row = listView.getChildAt(flat - listView.getFirstVisiblePosition());
        if (row == null) {
            touchPos = -1;
            return;
        }
        // The finger's offset inside the row, so the floating row keeps the same grip when it
        // starts.
        deltaX = (int) downX - row.getLeft();
        deltaY = (int) downY - row.getTop();
        onRemove = removeHandleId != 0 && hits(row, removeHandleId, e);
        // Touching the remove handle while click removal is on is never a drag, so that tap
        // removes the row. In long-press mode, or with no drag handle id set, any point on the row
        // counts as the handle.
        onHandle = !(onRemove && removeEnabled && removeMode == CLICK_REMOVE)
                && (dragHandleId == 0 || sortMode == ON_LONG_PRESS || hits(row, dragHandleId, e));
        View none = noneHandleId == 0 ? null : row.findViewById(noneHandleId);
        // Only a none view that exists and is VISIBLE blocks the row; an invisible or gone one
        // does not.
        blocked = none != null && none.getVisibility() == View.VISIBLE;
        if (tapListener != null) {
            tapListener.onTapDown(touchPos);
        }
        // In ON_DOWN mode the drag starts at the down event itself, before any movement.
        if (sortMode == ON_DOWN && canDrag()) {
            onStartDrag(touchPos, deltaX, deltaY);
        }
    }

    private boolean hits(View row, int id, MotionEvent e) {
        // A handle that is missing, invisible or gone never counts as hit.
        View v = row.findViewById(id);
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect r = new Rect();
        v.getHitRect(r);
        // Hit rect is relative to v's parent: walk up to the row.
        View p = (View) v.getParent();
        // Adds each ancestor's offset until it reaches the row, or a parent that is not a View.
        // For example, a handle at (10, 5) inside a layout at (40, 0) ends up at (50, 5) in the
        // row.
        while (p != null && p != row) {
            r.offset(p.getLeft(), p.getTop());
            p = p.getParent() instanceof View ? (View) p.getParent() : null;
        }
        // The touch is moved into row coordinates by subtracting the row's left and top.
        return r.contains((int) e.getX() - row.getLeft(), (int) e.getY() - row.getTop());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listView.isDragging()) {
            return false;
        }
        detector.onTouchEvent(event);
        // Only vertical distance from the down point counts. For example, with a 16 px slop a 20
        // px move down starts the drag, while sideways moves never do.
        if (sortMode == ON_DRAG && event.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag()
                && Math.abs(event.getY() - downY) > touchSlop) {
            onStartDrag(touchPos, deltaX, deltaY);
        }
        // Always false, so the list still gets every event for scrolling and clicks.
        return false;
    }

    /** A drag of the row at position is about to start; the default starts it. */
    public boolean onStartDrag(int position, int deltaX, int deltaY) {
        // A subclass can override this to refuse a drag. The result is false whenever startDrag
        // declines.
        return listView.startDrag(position, deltaX, deltaY);
    }

    /** The floating copy of the row: by default a picture of it on the background colour. */
    public View onCreateFloatView(int position) {
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        // Null for a row that is off screen or not yet laid out, and startDrag then refuses the
        // drag.
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        // The pressed state is cleared before the snapshot so the picture does not show the press
        // highlight.
        row.setPressed(false);
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView image = new ImageView(listView.getContext());
        image.setBackgroundColor(bgColor);
        image.setImageBitmap(bitmap);
        return image;
    }

    /** The drag ended; frees the default float view's picture. */
    public void onDestroyFloatView(View floatView) {
        // Only ImageView floats are handled. The drawable is detached before its bitmap is
        // recycled, so the view never draws a recycled bitmap.
        if (floatView instanceof ImageView) {
            Drawable d = ((ImageView) floatView).getDrawable();
            ((ImageView) floatView).setImageDrawable(null);
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
                ((BitmapDrawable) d).getBitmap().recycle();
            }
        }
    }
}
