package com.galsaza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.galsaza.service.UpnpDeviceManager;

/** Job 2: the first-run guide; its last page's start button records the guide as done and opens device setup. */
@RunWith(RobolectricTestRunner.class)
public class Job02FirstRunGuideTest {

    @Test
    public void startOnLastPageSavesGuideAndOpensSetup() {
        // Setup opens only while no speaker is listed; the list is static and other tests fill it.
        UpnpDeviceManager.getInstance().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "first_guide_wiimhome");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppFirstTimeSessions.getGuideStatus());

        ViewPager pager = activity.findViewById(R.id.viewpager_img);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();

        View start = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuidePager && f.getView() != null) {
                View b = f.getView().findViewById(R.id.btn_start);
                if (b.getVisibility() == View.VISIBLE) start = b;
            }
        }
        assertNotNull("the last guide page shows the start button", start);
        start.performClick();

        assertTrue(AppFirstTimeSessions.getGuideStatus());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkDeviceAddActivity.class.getName(), next.getComponent().getClassName());
    }
}
