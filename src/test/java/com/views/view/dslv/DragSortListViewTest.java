/*
 * Checks DragSortListView over five ArrayAdapter rows laid out at 480 by 800. startDrag lifts a
 * row into a float view, and MOVE events report its path through the drag listener. UP reports the
 * drop and destroys the float view through the FloatViewManager, while cancelDrag ends a drag
 * without any drop. events keeps the drag and drop reports in order, and destroyed counts float
 * views torn down.
 */
package com.views.view.dslv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Dragging a speaker row onto another (grouping) reports the rows passed over and the drop. */
@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {
    private DragSortListView list;
    private final List<String> events = new ArrayList<>();
    /**
     * Incremented by the manager override. It shows that each started drag destroys its float view
     * once, and that cancelling with no drag destroys none.
     */
    private int destroyed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new DragSortListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) rows.add("speaker " + i);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setFloatViewManager(new FloatViewManager(list) {
            @Override
            public void onDestroyFloatView(View floatView) {
                destroyed++;
                // Calling super keeps the manager's usual teardown, so counting does not change
                // what the list does.
                super.onDestroyFloatView(floatView);
            }
        });
        list.setDragListener((from, to) -> events.add("drag " + from + ">" + to));
        list.setDropListener((from, to) -> events.add("drop " + from + ">" + to));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Layout creates the row children that centerOf and startDrag use. Child index equals
        // adapter position here because the list starts scrolled to the top.
        list.layout(0, 0, 480, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    private float centerOf(int row) {
        View v = list.getChildAt(row);
        return v.getTop() + v.getHeight() / 2f;
    }

    @Test
    public void dropReportsFromAndTo() {
        float start = centerOf(0);
        float target = centerOf(3);
        View row = list.getChildAt(0);
        // The last argument, start minus the row's top, is half the row height, so the touch sits
        // at the row's center.
        assertTrue(list.startDrag(0, 10, (int) (start - row.getTop())));
        assertTrue(list.getmFloatView() != null);
        // Six equal steps from row 0's center to row 3's center, so the float passes over rows 1
        // and 2 before the drop.
        for (int i = 1; i <= 6; i++) {
            touch(MotionEvent.ACTION_MOVE, start + (target - start) * i / 6);
        }
        touch(MotionEvent.ACTION_UP, target);

        // The drop must be the last event, and at least one drag report must have reached row 3.
        assertEquals("drop 0>3", events.get(events.size() - 1));
        assertTrue(events.contains("drag 0>3"));
        assertNull(list.getmFloatView());
        assertEquals(1, destroyed);
    }

    @Test
    public void cancelEndsWithoutADropAndIsHarmlessWhenIdle() {
        // With no drag in progress, cancel has no float view to destroy.
        list.cancelDrag();
        assertEquals(0, destroyed);
        list.startDrag(1, 0, 0);
        // Cancelling a started drag tears down its float view but reports neither a drag nor a
        // drop.
        list.cancelDrag();
        assertEquals(1, destroyed);
        assertTrue(events.isEmpty());
    }

    @Test
    public void noDragWhileDisabled() {
        list.setDragEnabled(false);
        // startDrag refuses and returns false while dragging is disabled.
        assertEquals(false, list.startDrag(0, 0, 0));
    }
}
