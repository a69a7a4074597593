/*
 * Builds a gallery-type favorites row with six items, hands its own layout manager and nested
 * adapter to a bare RecyclerView, then measures and lays the strip out at a phone's width to check
 * that a second tile starts inside that width.
 */
package com.galsaza.view.pagesmsccontent.menu_favorites;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A favorites section scrolls sideways: its tiles sit side by side, several within the width of a
 * phone screen, not one tile per screen width.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesStripTest {
    @Test
    public void galleryRowShowsSeveralTilesWithinItsWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LPFavoriteList row = new LPFavoriteList();
        row.setMLayoutType(LPFavoriteList.GALLERY_LIST);
        List<LPPlayItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            LPPlayItem item = new LPPlayItem();
            item.setTrackId("a" + i);
            item.setTrackName("Album " + i);
            items.add(item);
        }
        row.setList(items);
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(row.getLinearLayoutManager());
        strip.setAdapter(row.getNestedAdapter());

        // 360 dp turned into pixels with the display density, so the check holds at whatever
        // density the test runs with.
        int width = (int) (360 * activity.getResources().getDisplayMetrics().density);
        // The width is fixed exactly, and the height is left unspecified so the strip takes the
        // height its tiles need; the layout call then reuses that measured height.
        strip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        strip.layout(0, 0, width, strip.getMeasuredHeight());

        assertTrue(strip.getChildCount() > 1);
        // If each tile were sized to the full width, the second tile's left edge would sit at or
        // past width and this would fail.
        assertTrue(strip.getChildAt(1).getLeft() < width);
    }
}
