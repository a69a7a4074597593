package com.views.view.dslv.back;

import android.content.Context;
import android.util.AttributeSet;

import com.views.view.dslv.FloatViewManager;

/**
 * The play-queue flavour of the drag-sort list: rows are dragged by their "drag_handle" view,
 * dropping reports drop(from, to), and a tap on a row's "click_remove" view reports
 * remove(position). Header rows are not counted in positions.
 */
public class DragSortListView extends com.views.view.dslv.DragSortListView {
    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private RemoveListener removeListener;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FloatViewManager manager = new FloatViewManager(this);
        manager.setDragHandle(idNamed(context, "drag_handle"));
        manager.setRemoveHandle(idNamed(context, "click_remove"));
        manager.setRemoveEnabled(true);
        manager.setSortMode(FloatViewManager.ON_DOWN);
        manager.setRemoveMode(FloatViewManager.CLICK_REMOVE);
        setFloatViewManager(manager);
        setOnTouchListener(manager);
    }

    private static int idNamed(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setDropListener(DropListener listener) {
        setDropListener(listener == null ? null
                : (com.views.view.dslv.DragSortListView.DropListener) listener::drop);
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    protected void onRemove(int position) {
        if (removeListener != null) {
            removeListener.remove(position);
        }
    }
}
