/*
 * Robolectric tests of LPRecyclerView's paging and refresh state. setUp hosts the list in a real
 * activity with a BaseQuickAdapter of text rows and counts the load-more and refresh callbacks,
 * then lays out five rows in a 480×800 box. The tests call onScrollStateChanged(SCROLL_STATE_IDLE)
 * directly instead of scrolling to the end. They check how the counters move together with
 * isLoadingMore, isRefreshing, setNoMore, setLoadMoreEnabled and setPullRefreshEnabled.
 */
package com.zentalia.lpmsrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Paging of the music-service lists: the next page is asked for at the end, once, until no more. */
@RunWith(RobolectricTestRunner.class)
public class LPRecyclerViewTest {
    private LPRecyclerView list;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Counts onLoadMore calls, and refreshes counts onRefresh calls; JUnit makes a new instance
     * for each test, so both start at 0.
     */
    private int pages;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LPRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        list.setOnLoadMoreListener(() -> pages++);
        list.setOnRefreshListener(() -> refreshes++);
        activity.setContentView(list);
        addPage(5);
    }

    private void addPage(int count) {
        List<String> page = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Row labels continue from the current data size, so a second page of five after the
            // first five is "row 5" to "row 9".
            page.add("row " + (adapter.getData().size() + i));
        }
        adapter.addData(page);
        // Measuring and laying out after every addData gives the list real child views; without
        // this pass there would be no children to check or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void reachingTheEndAsksForTheNextPageOnce() {
        // An idle scroll with the end in view asks for the next page once and puts the list in the
        // loading-more state.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, pages);
        assertTrue(list.isLoadingMore());
        // A second idle while still loading must not call the listener again, so pages stays 1.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, pages);

        // refreshComplete ends the loading-more state, after which the next idle asks for page
        // two.
        list.refreshComplete(adapter.getItemCount());
        assertFalse(list.isLoadingMore());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, pages);
    }

    @Test
    public void noMoreOrPagingOffStopsAsking() {
        // With noMore set, reaching the end asks for nothing; the second half shows that turning
        // paging off has the same effect.
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, pages);

        list.setNoMore(false);
        list.setLoadMoreEnabled(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, pages);
    }

    @Test
    public void refreshRunsUntilCompleteAndIsOffWhenDisabled() {
        list.refresh();
        assertTrue(list.isRefreshing());
        assertEquals(1, refreshes);
        // While a refresh is running, reaching the end does not ask for a page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, pages);
        list.refreshComplete(adapter.getItemCount());
        assertFalse(list.isRefreshing());

        // Once pull-refresh is disabled, refresh() no longer calls the listener, so refreshes
        // stays at 1.
        list.setPullRefreshEnabled(false);
        list.refresh();
        assertEquals(1, refreshes);
    }

    @Test
    public void rowsKeepTheirOwnPositionsForClicks() {
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = position);
        // The adapter is set again after its click listener is attached, and the list is re-laid
        // out so the clicks reach the new views.
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 0 is the (empty) refresh row, so child 3 is data row 2.
        list.getChildAt(3).performClick();
        // Child 3 holds data row 2, so the listener must get adapter position 2 and not the child
        // index 3.
        assertEquals(2, clicked[0]);
    }
}
