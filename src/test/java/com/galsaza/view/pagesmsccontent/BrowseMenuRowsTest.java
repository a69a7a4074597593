package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Browse menu (the entry to input sources, presets, phone music, media servers...) is a
 * RecyclerView: each row is as high as its content, so the menu shows its rows together instead of
 * one row filling the whole list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMenuRowsTest {

    @Test
    public void theMenuRowsAreLaidOutTogether() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragMenuContentLT browse = new FragMenuContentLT();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = browse.recyclerView;
        int height = 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);

        assertTrue("rows laid out: " + list.getChildCount(), list.getChildCount() > 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue("row " + i + " is lower than the list", list.getChildAt(i).getHeight() < height);
        }
    }
}
