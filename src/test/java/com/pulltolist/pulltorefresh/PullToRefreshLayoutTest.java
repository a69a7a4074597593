/*
 * Drives PullToRefreshLayout with synthetic touches over a real list child laid out at 480 by 800
 * under Robolectric. A long enough pull down or up must fire onRefresh or onLoadMore once and move
 * the state to REFRESHING or LOADING. The state then stays there until the matching completed call
 * returns it to INIT. setUp builds a fresh layout for each test, calls records the listener's
 * callbacks in order, and rowHeight scales every pull.
 */
package com.pulltolist.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Refresh (pull down) and load-more (pull up) of the local-music and radio lists. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private PullToRefreshLayout layout;
    private PullableListViewWithControl list;
    private final List<String> calls = new ArrayList<>();
    /**
     * Laid-out height of the refresh header. Pulls are sized in multiples of it, so the tests hold
     * whatever its dimensions are.
     */
    private int rowHeight;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        list = new PullableListViewWithControl(activity);
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        // Measuring and laying out by hand gives the header and list real heights. Without it
        // rowHeight would be 0 and every pull would cover zero pixels.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        rowHeight = layout.getRefreshView().getHeight();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("more");
            }

            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }
        });
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 200, y, 0);
        layout.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Sends a down, ten evenly spaced moves and an up, so the layout sees a gradual drag. With
     * startY 100 and dy 180, the moves land at 118, 136, and so on up to 280.
     */
    private void pull(float startY, float dy) {
        touch(MotionEvent.ACTION_DOWN, startY);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, startY + dy * i / 10);
        }
        touch(MotionEvent.ACTION_UP, startY + dy);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        assertTrue(rowHeight > 0);
        assertEquals(layout.getHeight(), list.getHeight());
        pull(100, rowHeight * 3);
        assertEquals(List.of("refresh"), calls);
        assertEquals(PullToRefreshLayout.REFRESHING, layout.getState());
        layout.refreshCompleted();
        assertEquals(PullToRefreshLayout.INIT, layout.getState());

        // Starting at 700 of 800 and moving up three header heights makes this a pull from the
        // bottom of the list.
        pull(700, -rowHeight * 3);
        assertEquals(List.of("refresh", "more"), calls);
        assertEquals(PullToRefreshLayout.LOADING, layout.getState());
        layout.loadmoreCompleted();
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
    }

    @Test
    public void aSwitchedOffDirectionCannotBePulled() {
        list.setCanPullDown(false);
        pull(100, rowHeight * 3);
        assertTrue(calls.isEmpty());
        // With both directions off, the same upward pull that loaded more in the first test now
        // reports nothing.
        list.setCanPullUp(false);
        pull(700, -rowHeight * 3);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aShortPullDoesNothing() {
        // One header height of finger travel falls short of the trigger, so the state stays INIT
        // and no callback runs.
        pull(100, rowHeight);
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
        assertTrue(calls.isEmpty());
    }
}
