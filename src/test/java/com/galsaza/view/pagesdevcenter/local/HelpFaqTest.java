/*
 * Builds ContainerActivity directly with the "need more help" tag and with a header title and FAQ
 * URL in its extras. It checks that FAQFragment shows that title and asks its WebView to load
 * exactly that URL. It then checks that the page's vmore control replaces the fragment in the same
 * container with SendDebugLogFragment.
 */
package com.galsaza.view.pagesdevcenter.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "need more help" FAQ page loads its help URL and its Feedback link opens the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class HelpFaqTest {

    @Test
    public void faqPageLoadsUrlAndLeadsToFeedback() {
        // Only the URL the WebView was asked to load is compared, through its shadow, so nothing
        // has to answer at this address.
        String url = "http://127.0.0.1:9/help/faq.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "need more help")
                .putExtra("header_title", "FAQ")
                .putExtra("faq_url", url);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idles the main looper so the fragment transaction and the page load request have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment faq = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertTrue("FAQ page shown: " + faq, faq instanceof FAQFragment);
        assertEquals("FAQ", ((TextView) faq.getView().findViewById(R.id.vtitle)).getText().toString());
        WebView web = faq.getView().findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Clicking vmore, then idling, lets the fragment replacement complete before the container
        // is read again.
        faq.getView().findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertTrue("feedback form shown: " + top, top instanceof SendDebugLogFragment);
    }
}
