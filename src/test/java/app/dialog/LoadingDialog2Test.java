/*
 * Checks LoadingDialog2's timeout, with Robolectric's main looper standing in for the passing of
 * time. setUp sets a 3000 ms timeout with 1000 ms ticks and a callback that logs "timeout" and
 * "tick". The tests then advance the looper by fixed amounts around the 3000 ms mark. One test
 * lets the time run out while the dialog shows, and the other dismisses it first and shows it
 * again to see whether the count restarts.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The account pages' waiting dialog: it gives up after its timeout, unless it was closed first. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialog2Test {
    private LoadingDialog2 dialog;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new LoadingDialog2(activity, 0);
        dialog.setTimeout(3000, 1000, new LoadingDialog2.Callback() {
            @Override
            public void onTimeout() {
                calls.add("timeout");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                calls.add("tick");
            }
        });
    }

    @Test
    public void closesAndReportsWhenTheTimeRunsOut() {
        dialog.show();
        // 2900 ms is just short of the 3000 ms timeout. The next 200 ms brings the total to 3100
        // ms, past it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        assertFalse(calls.contains("timeout"));

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        // The timeout is counted, not only looked for, so it must be reported exactly once.
        assertEquals(1, calls.stream().filter("timeout"::equals).count());
        assertTrue(calls.contains("tick"));
    }

    @Test
    public void closingFirstStopsTheCount() {
        dialog.show();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        dialog.dismiss();
        // Dismissed at 1500 ms, then 5000 ms more: well past where the first 3000 ms count would
        // have ended.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(calls.contains("timeout"));

        // Shown again, the count starts over from the full timeout.
        calls.clear();
        dialog.show();
        // This uses the same 2900 + 200 split from the new show. If the count resumed with 1500 ms
        // left, the timeout would already appear at this check.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(calls.contains("timeout"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(calls.contains("timeout"));
    }
}
