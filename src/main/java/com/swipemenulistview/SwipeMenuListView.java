/*
 * Wraps the app's adapter so that each row is a SwipeMenuLayout, and splits each gesture into
 * either a vertical scroll, left to ListView, or a horizontal swipe that moves the touched row's
 * offset. Per-gesture state (downX, downY, touchedRow, startOffset, touchState) is set on
 * ACTION_DOWN. openRow tracks the single open row across gestures; it is cleared when that row
 * closes or when its view is recycled. Menu button clicks come back from the row through the
 * callback made in MenuAdapter.
 */
package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be swiped left to reveal a menu made by the {@link SwipeMenuCreator}.
 * A swipe past half the menu's width opens it; tapping a menu button reports position, menu and
 * button index, and closes the menu unless the listener returns true. Only one row is open at a
 * time; touching elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /**
     * Gesture states: not yet decided, horizontal swipe, vertical scroll. They are reset on each
     * down and on up or cancel.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    /**
     * The unwrapped adapter, kept so swipeEnabled can ask a BaseSwipListAdapter; the ListView
     * itself only holds the wrapper.
     */
    private ListAdapter userAdapter;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;
    private int touchPosition = INVALID_POSITION;
    private int touchState = TOUCH_NONE;
    private float downX, downY;
    /**
     * The touched row's offset at ACTION_DOWN. Drags are measured from it, so an open row can be
     * dragged closed.
     */
    private int startOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        onMenuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        userAdapter = adapter;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at position, when that row is on screen. */
    public void smoothOpenMenu(int position) {
        SwipeMenuLayout row = rowAt(position);
        if (row != null) {
            open(row);
        }
    }

    public void smoothCloseMenu() {
        if (openRow != null) {
            close(openRow);
        }
    }

    private SwipeMenuLayout rowAt(int position) {
        // Rows are children in screen order, so position minus the first visible position gives
        // the child index. Off-screen or invalid positions have no child and yield null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private boolean swipeEnabled(int position) {
        // Adapters that aren't a BaseSwipListAdapter allow swipes on every row.
        return !(userAdapter instanceof BaseSwipListAdapter)
                || ((BaseSwipListAdapter) userAdapter).getSwipEnableByPosition(position);
    }

    private void open(SwipeMenuLayout row) {
        // Closing any other open row first keeps at most one row open.
        if (openRow != null && openRow != row) {
            close(openRow);
        }
        row.smoothOpen();
        openRow = row;
        if (onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuOpen(row.getPosition());
        }
    }

    private void close(SwipeMenuLayout row) {
        row.smoothClose();
        // openRow is cleared only when it is this row, so closing a different row leaves the
        // recorded open row tracked; onMenuClose is reported either way.
        if (openRow == row) {
            openRow = null;
        }
        if (onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuClose(row.getPosition());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down that a child consumes never reaches onTouchEvent, so the start of the gesture is
        // recorded here as well.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchState = TOUCH_NONE;
            touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            touchedRow = rowAt(touchPosition);
            // A touch on the open row's menu goes to its buttons.
            if (openRow != null && openRow == touchedRow && ev.getX() > getWidth() - openRow.getOffset()) {
                // With a 1080 px wide list and an open offset of 300, a down at x > 780 lands on
                // the menu; not intercepting lets the button take the tap.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                touchedRow = rowAt(touchPosition);
                if (openRow != null && openRow != touchedRow) {
                    // A touch outside the open row only closes it.
                    close(openRow);
                    // Clearing touchedRow keeps the rest of this gesture from starting a swipe.
                    // Returning true keeps the down from reaching ListView.
                    touchedRow = null;
                    return true;
                }
                startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchState == TOUCH_NONE) {
                    // Vertical movement is tested first. Once a gesture is a scroll it can't
                    // become a swipe, because the state is decided only while it is TOUCH_NONE.
                    if (Math.abs(dy) > touchSlop) {
                        touchState = TOUCH_Y;
                    } else if (Math.abs(dx) > touchSlop && touchedRow != null && swipeEnabled(touchedRow.getPosition())
                            && touchedRow.getMenuWidth() > 0) {
                        // Reached only for a touched row whose position allows swipes and whose
                        // menu is not empty.
                        touchState = TOUCH_X;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchedRow.getPosition());
                        }
                        // A copy of the event marked ACTION_CANCEL makes ListView drop the press,
                        // click and long-press it began on down; the copy is recycled after use.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (touchState == TOUCH_X) {
                    // The new offset is startOffset minus the horizontal distance. From closed, a
                    // 50 px drag left gives 0 - (-50) = 50; from open with a 300 px menu, 100 px
                    // right gives 200; setOffset clamps the result.
                    touchedRow.setOffset(startOffset - Math.round(dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_X) {
                    // Past half the menu width the row opens, otherwise it closes: with a 300 px
                    // menu, an offset of 151 opens and 150 closes.
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        open(touchedRow);
                    } else {
                        close(touchedRow);
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchedRow.getPosition());
                    }
                    touchState = TOUCH_NONE;
                    // Returning true keeps this up or cancel from being handled by ListView.
                    return true;
                }
                touchState = TOUCH_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter in a {@link SwipeMenuLayout}. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                // A recycled row now shows another position, so it stops being the open row and is
                // closed without animation before the adapter fills it.
                if (row == openRow) {
                    openRow = null;
                }
                row.closeNow();
                // The app's adapter gets the old content view as its convertView.
                row.setContentView(adapter.getView(position, row.getContentView(), parent));
            } else {
                // A menu is built only when a row view is first made. ListView hands back a
                // recycled view only for the same view type, so the type stored here still
                // matches.
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                // The click callback reads the row's position at click time, since setPosition
                // changes it on reuse. Unless the listener returns true, a menu that is still
                // showing is closed.
                row = new SwipeMenuLayout(adapter.getView(position, null, parent), menu, (layout, m, index) -> {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(layout.getPosition(), m, index);
                    if (!keepOpen && layout.getOffset() > 0) {
                        close(layout);
                    }
                });
            }
            // Set on every call, so the position used by listeners and by swipeEnabled follows
            // reuse.
            row.setPosition(position);
            return row;
        }

        /**
         * The remaining methods forward to the app's adapter, so counts, ids, view types and
         * observers stay those of the wrapped adapter.
         */
        @Override
        public ListAdapter getWrappedAdapter() { return adapter; }
        @Override
        public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override
        public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override
        public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override
        public int getCount() { return adapter.getCount(); }
        @Override
        public Object getItem(int position) { return adapter.getItem(position); }
        @Override
        public long getItemId(int position) { return adapter.getItemId(position); }
        @Override
        public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override
        public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override
        public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override
        public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
