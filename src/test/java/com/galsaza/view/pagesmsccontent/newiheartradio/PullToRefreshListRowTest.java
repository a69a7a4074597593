package com.galsaza.view.pagesmsccontent.newiheartradio;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinCustomRadio;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.iheart.parser.IHeartUrls;
import jalsalin.JalsaLinStandIn;

/**
 * A row tapped in a pull-to-refresh list acts on its own entry: the pages count the list's header
 * at position 0 (here the radio service's side menu, whose second row opens Custom Radio).
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListRowTest {

    @Test
    public void theSideMenusCustomRadioRowOpensCustomRadio() throws Exception {
        JalsaLinStandIn service = new JalsaLinStandIn().start();
        // The static base URL is saved here so that finally can restore it for other tests.
        String base = IHeartUrls.baseUrl;
        IHeartUrls.baseUrl = service.apiBase();
        FragmentActivity host = null;
        try (LoopbackSpeaker s = new LoopbackSpeaker("Kitchen")) {
            WAApplication.sInstance.getServiceProvider(s.item);
            FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
            host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, new NFragTabIndexPage()).commitNow();
            fm.findFragmentById(android.R.id.content).getView().findViewById(R.id.btn_log_in).performClick();
            LoopbackSpeaker.await("log-in page", () -> fm.findFragmentById(android.R.id.content) instanceof NFragTabLoginRequestPage);
            View login = fm.findFragmentById(android.R.id.content).getView();
            ((EditText) login.findViewById(R.id.iheart_accont_edit)).setText("listener@example.com");
            ((EditText) login.findViewById(R.id.iheart_password_edit)).setText("secret1");
            login.findViewById(R.id.btn_iheart_login).performClick();
            LoopbackSpeaker.await("signed-in page", () -> fm.findFragmentById(android.R.id.content) instanceof NFragPrivateMainContent);

            // The pull-to-refresh wrapper holds the real ListView, whose adapter positions include
            // the header row.
            ListView menu = ((PTRListView) fm.findFragmentById(android.R.id.content).getView().findViewById(R.id.vcombox_list)).getRefreshableView();
            ListAdapter rows = menu.getAdapter();
            int position = -1;
            // Stops at the first row titled Custom Radio; a null row or a row without the title
            // view is skipped, and position stays -1 when nothing matches.
            for (int i = 0; i < rows.getCount() && position < 0; i++) {
                View row = rows.getView(i, null, menu);
                TextView title = row == null ? null : row.findViewById(R.id.id_txt);
                if (title != null && "Custom Radio".contentEquals(title.getText())) {
                    position = i;
                }
            }
            assertTrue("the side menu lists Custom Radio", position >= 0);
            // The click carries the adapter's own position and id, which is what the list reports
            // for a tap on that row, so the page must map the position to its entry itself.
            menu.performItemClick(rows.getView(position, null, menu), position, rows.getItemId(position));
            LoopbackSpeaker.await("custom radio page", () -> fm.findFragmentById(android.R.id.content) instanceof JalsaLinCustomRadio);
            assertTrue(fm.findFragmentById(android.R.id.content) instanceof JalsaLinCustomRadio);
        } finally {
            if (host != null) {
                MainScreen.endPages(host); // its Devices page would act on later tests' speakers
            }
            IHeartUrls.baseUrl = base;
            service.stop();
        }
        // Runs after the pages have ended, so work they posted to the main looper is done before
        // the next test starts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
