package com.zentalia.lpmsamazonmusicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The retailer service asks a listener without a subscription to pay (AMVipBuy): its
 * button hands the purchase page to an outside viewer and leaves; nothing here unlocks playback.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailerBuyPageTest {

    @Test
    public void buyButtonOpensThePurchasePageAndLeaves() {
        String buyUrl = "http://127.0.0.1:9/music/subscribe";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AMVipBuy.class).putExtra("buyUrl", buyUrl);
        AMVipBuy page = Robolectric.buildActivity(AMVipBuy.class, intent).setup().get();
        page.findViewById(R.id.vipBuyButton).performClick();
        Intent viewer = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(buyUrl, viewer.getDataString());
        assertTrue(page.isFinishing());
    }
}
