package com.galsaza.view.pagesdevcenter.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.quality.QualityStore;

import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.support.playqueue.callback.model.EQuality;

/** Job 5: app settings -> play quality row -> choose "low" and Done stores the default quality. */
@RunWith(RobolectricTestRunner.class)
public class Job05DefaultPlayQualityTest {

    @Test
    public void chosenQualityIsStored() {
        LocalSettingActivity_tibo activity = Robolectric.buildActivity(LocalSettingActivity_tibo.class).setup().get();
        ListView rows = activity.findViewById(R.id.vlist);
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertTrue("quality page shown: " + page, page instanceof FragQualityChooser);
        page.getView().findViewById(R.id.vquality_fd).performClick();
        page.getView().findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EQuality.FLUENCY_DEFINITION, QualityStore.getQuality(RuntimeEnvironment.getApplication()));
    }
}
