/*
 * Checks PullToRefreshBase through PTRListView by dispatching synthetic touches. A drag moves the
 * state from RESET through PULL_TO_REFRESH to RELEASE_TO_REFRESH. Letting go past the header's
 * size calls OnRefreshListener2 and holds the refreshing state until onRefreshComplete. Mode and
 * just-scrolling decide which pulls count at all. setUp gives each test a fresh 480 by 800 view,
 * calls records "down" and "up" callbacks in order, and rowHeight scales each drag.
 */
package com.pulltorefresh.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pull-to-refresh states of the paging lists: pull, arm, refresh, complete; modes and just-scrolling. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshBaseTest {
    private PTRListView view;
    private final List<String> calls = new ArrayList<>();
    private int rowHeight;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PTRListView(activity);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Header content size, read after layout. The tests place the boundary between the pull
        // and release states relative to it.
        rowHeight = view.getHeaderLayout().getContentSize();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 200, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags from startY by dy finger pixels, without letting go. */
    private void drag(float startY, float dy) {
        touch(MotionEvent.ACTION_DOWN, startY);
        // Ten equal steps that leave the finger down, so a test can move further or release. For
        // example, drag(100, 60) sends moves to 106, 112, and so on up to 160.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, startY + dy * i / 10);
        }
    }

    @Test
    public void pullDownPastTheRowRefreshesUntilComplete() {
        view.setMode(PullToRefreshBase.Mode.BOTH);
        // Half a header height of finger travel stays below the release threshold, so the label
        // still asks the user to pull.
        drag(100, rowHeight * 0.5f);
        assertEquals(PullToRefreshBase.State.PULL_TO_REFRESH, view.getState());
        assertEquals("Pull to refresh", view.getHeaderLayout().getLabel().toString());

        // Finger travel here is rowHeight·FRICTION + 10. Divided by FRICTION that is rowHeight +
        // 10/FRICTION, which is just past the header's content size, and that is enough to arm the
        // release state.
        touch(MotionEvent.ACTION_MOVE, 100 + rowHeight * PullToRefreshBase.FRICTION + 10);
        assertEquals(PullToRefreshBase.State.RELEASE_TO_REFRESH, view.getState());
        assertEquals("Release to refresh", view.getHeaderLayout().getLabel().toString());

        // Letting go while armed starts the refresh and fires the pull-down callback exactly once.
        touch(MotionEvent.ACTION_UP, 100 + rowHeight * PullToRefreshBase.FRICTION + 10);
        assertTrue(view.isRefreshing());
        assertEquals(List.of("down"), calls);

        // The view stays refreshing until this call. Only then does it drop back to RESET.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
    }

    @Test
    public void aShortPullSnapsBackWithoutRefreshing() {
        view.setMode(PullToRefreshBase.Mode.BOTH);
        // The test relies on one header height of finger travel, once scaled by FRICTION, falling
        // short of the release threshold, so letting go snaps back to RESET.
        drag(100, rowHeight);
        touch(MotionEvent.ACTION_UP, 100 + rowHeight);
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void pullFromEndOnlyLoadsTheNextPage() {
        // PULL_FROM_END accepts only pulls from the bottom. The downward drag from 100 is
        // therefore ignored, and only the upward drag from 700 starts a refresh.
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        drag(100, rowHeight * 3);
        touch(MotionEvent.ACTION_UP, 100 + rowHeight * 3);
        assertTrue(calls.isEmpty());

        drag(700, -rowHeight * 3);
        touch(MotionEvent.ACTION_UP, 700 - rowHeight * 3);
        assertEquals(List.of("up"), calls);
        assertTrue(view.isRefreshing());
    }

    @Test
    public void justScrollingNeverStartsARefresh() {
        view.setMode(PullToRefreshBase.Mode.BOTH);
        // With just-scrolling on, even a three-header pull neither changes state nor calls the
        // listener.
        view.setJustScrolling(true);
        drag(100, rowHeight * 3);
        touch(MotionEvent.ACTION_UP, 100 + rowHeight * 3);
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void disabledModeIgnoresPulls() {
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(100, rowHeight * 3);
        touch(MotionEvent.ACTION_UP, 100 + rowHeight * 3);
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
        assertTrue(calls.isEmpty());
    }
}
