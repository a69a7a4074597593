/*
 * Opens the language page through ContainerActivity's FRAGMENT_TAG extra, finds German's position
 * among the offered languages, clicks that row and checks both the stored choice and that the
 * activity is finishing. A second test checks that, with no stored choice, the language follows
 * the default Locale when it is offered and falls back to EN otherwise. Both tests clear the
 * stored choice first, and tearDown clears it again.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking another app language on the language page stores it and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {

    /** SPUtils keeps its preferences across the tests of a run: no later test starts in German. */
    @After
    public void tearDown() {
        LocaleLanConfigUtil.INSTANCE.setLocaleLan("");
    }

    @Test
    public void pickingGermanStoresItAndClosesPage() {
        // Starting with nothing stored means the page starts from the default, which the check
        // below expects to be EN.
        LocaleLanConfigUtil.INSTANCE.setLocaleLan("");   // no choice stored
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "app pre language");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EN", LocaleLanConfigUtil.INSTANCE.getDefaultAppLan());

        List<SettingAppLanItem> lans = LocaleLanConfigUtil.INSTANCE.getAppSupportLans();
        // The index stays -1 if DE is not offered, and the assert below then fails with a message
        // giving the number of languages found.
        int de = -1;
        for (int i = 0; i < lans.size(); i++) {
            if ("DE".equals(lans.get(i).getValue())) de = i;
        }
        assertTrue("German is offered: " + lans.size() + " languages", de >= 0);

        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Measuring and laying the list out at 720 by 2000 pixels binds its rows, so
        // findViewHolderForAdapterPosition can return German's row instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(de).itemView.performClick();
        // Advances the main looper by 300 ms of simulated time, so delayed work posted by the
        // click has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("DE", LocaleLanConfigUtil.INSTANCE.getLocaleLan());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutChoiceDeviceLanguageIsUsedIfOffered() {
        LocaleLanConfigUtil.INSTANCE.setLocaleLan("");   // no choice stored
        Locale before = Locale.getDefault();
        try {
            // German maps to the offered DE; Japanese then yields EN, as asserted, so a device
            // language that is not picked falls back to EN.
            Locale.setDefault(Locale.GERMANY);
            assertEquals("DE", LocaleLanConfigUtil.INSTANCE.getLocaleLan());
            Locale.setDefault(Locale.JAPAN);
            assertEquals("EN", LocaleLanConfigUtil.INSTANCE.getLocaleLan());
        } finally {
            // The default Locale is shared by the whole JVM; restoring it keeps later tests from
            // running under Japanese.
            Locale.setDefault(before);
        }
    }
}
