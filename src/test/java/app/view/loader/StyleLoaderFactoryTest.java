package app.view.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.galsaza.view.custom_view.threebounceview.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import animation.DotsLoadingDrawable;
import bars.BarElement;
import bars.BarGroup;

/** The three-dot loading animation of the setup pages: layout of the dots and their turn-taking pulse. */
@RunWith(RobolectricTestRunner.class)
public class StyleLoaderFactoryTest {

    @Test
    public void threeBounceDotsSitAtThirdsAndPulseInTurn() {
        BarElement loader = StyleLoaderFactory.createLoader(Style.THREE_BOUNCE);
        assertTrue(loader instanceof DotsLoadingDrawable);
        BarGroup dots = (BarGroup) loader;
        assertEquals(3, dots.getChildCount());

        // An 80 x 120 bounds gives an 80 px square centred vertically: dots 20 px wide at 0, 26, 53.
        loader.setBounds(new Rect(0, 0, 80, 120));
        int[] lefts = {0, 26, 53};
        for (int i = 0; i < 3; i++) {
            Rect r = dots.getChildAt(i).getDrawBounds();
            assertEquals(lefts[i], r.left);
            assertEquals(20, r.width());
            assertEquals(50, r.top);
            assertEquals(70, r.bottom);
            assertEquals(i * 160, dots.getChildAt(i).getAnimationDelay());
            assertEquals(0f, dots.getChildAt(i).getScale(), 0f);
        }

        // Each dot's cycle is 1400 ms: it grows to full size by 40%, shrinks away by 80%, then
        // rests; the later dots start their cycles 160 and 320 ms later.
        BarElement first = dots.getChildAt(0);
        ValueAnimator cycle = first.createAnimator();
        assertEquals(1400, cycle.getDuration());
        assertEquals(320, dots.getChildAt(2).createAnimator().getStartDelay());
        cycle.setCurrentPlayTime(560);
        assertEquals(1f, first.getScale(), 0.001f);
        cycle.setCurrentPlayTime(280);
        assertTrue(first.getScale() > 0f && first.getScale() < 1f);
        cycle.setCurrentPlayTime(1120);
        assertEquals(0f, first.getScale(), 0.001f);
        cycle.setCurrentPlayTime(1300);
        assertEquals(0f, first.getScale(), 0.001f);

        loader.start();
        assertTrue(loader.isRunning());
        loader.stop();
        assertTrue(!loader.isRunning());
    }
}
