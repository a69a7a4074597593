/*
 * Wraps a two-row inner adapter in HeaderFooterAdapter and checks three things: where header and
 * footer views land once a RecyclerView lays the wrapper out, how a GridLayoutManager spans them,
 * and how an insert reported by the inner adapter is shifted before it reaches the wrapper's
 * observers. setUp builds the rows and an observer that records each insert notification. The test
 * then adds views, lays out the list and checks child order, spans and the recorded shift.
 */
package recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Header and footer rows around the music-service result lists. */
@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {
    private Activity activity;
    private final List<String> rows = new ArrayList<>();
    /**
     * Each entry is "start+count" from one onItemRangeInserted call on the wrapper, so the shifted
     * positions can be compared as one string.
     */
    private final List<String> inserted = new ArrayList<>();
    private Rows inner;
    private HeaderFooterAdapter adapter;

    /**
     * Inner adapter giving one TextView per string; it reads the shared rows list, so a change to
     * rows shows once it is notified.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> data;

        Rows(List<String> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rows.add("a");
        rows.add("b");
        inner = new Rows(rows);
        adapter = new HeaderFooterAdapter(inner);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
    }

    private RecyclerView layOut(RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 600 by 2000 measure followed by a layout pass makes the RecyclerView create and
        // bind its children now, so getChildAt finds them as soon as this returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list;
    }

    @Test
    public void headersComeFirstRowsShiftAndFootersComeLast() {
        View header = new View(activity);
        View header2 = new View(activity);
        View footer = new View(activity);
        adapter.addHeaderView(header);
        adapter.appendHeaderView(header2);
        adapter.addFootView(footer);
        adapter.addHeader(header); // already there: not added twice

        // Two headers, two rows and one footer make 5; the repeated addHeader of the same view did
        // not add a sixth.
        assertEquals(5, adapter.getItemCount());
        RecyclerView list = layOut(new GridLayoutManager(activity, 3));
        assertSame(header, list.getChildAt(0));
        assertSame(header2, list.getChildAt(1));
        assertEquals("a", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("b", ((TextView) list.getChildAt(3)).getText().toString());
        assertSame(footer, list.getChildAt(4));

        // In a grid, headers and footers take the whole row; list rows keep one column each.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // With 3 spans, position 0 is a header and takes all 3, position 2 is row "a" with 1, and
        // position 4 is the footer with all 3 again.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(2));
        assertEquals(3, spans.getSpanSize(4));

        // A row the inner list inserts at its start lands after the two headers.
        rows.add(0, "z");
        inner.notifyItemInserted(0);
        // Inner position 0 plus the 2 headers gives wrapper position 2, and one row was inserted,
        // hence "2+1".
        assertEquals("[2+1]", inserted.toString());

        adapter.removeAllHeaderViews();
        adapter.removeFooterView(footer);
        // With both headers and the footer gone, only the inner rows remain: "z", "a" and "b".
        assertEquals(3, adapter.getItemCount());
    }
}
