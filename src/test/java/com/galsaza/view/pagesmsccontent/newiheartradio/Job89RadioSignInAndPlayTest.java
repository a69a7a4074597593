package com.galsaza.view.pagesmsccontent.newiheartradio;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinForYou;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.iheart.parser.IHeartUrls;
import jalsalin.JalsaLinStandIn;

/**
 * Job 89: from the radio service's index page (NFragTabIndexPage) the listener logs in on the
 * speaker; the page after it lists the stations the service recommends, and picking one makes
 * the speaker play that station's stream. The pages run inside the main activity, as from Browse.
 */
@RunWith(RobolectricTestRunner.class)
public class Job89RadioSignInAndPlayTest {

    private static GridView grid(JalsaLinForYou page) {
        return (GridView) ((com.pulltorefresh.library.view.PTRGridView) page.getView().findViewById(R.id.vgrid)).getRefreshableView();
    }

    @Test
    public void logInThenPlayARecommendedStation() throws Exception {
        JalsaLinStandIn service = new JalsaLinStandIn().start();
        String base = IHeartUrls.baseUrl;
        IHeartUrls.baseUrl = service.apiBase();
        try (LoopbackSpeaker s = new LoopbackSpeaker("Kitchen")) {
            WAApplication.sInstance.getServiceProvider(s.item);
            FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
            FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, new NFragTabIndexPage()).commitNow();

            fm.findFragmentById(android.R.id.content).getView().findViewById(R.id.btn_log_in).performClick();
            LoopbackSpeaker.await("log-in page", () -> fm.findFragmentById(android.R.id.content) instanceof NFragTabLoginRequestPage);
            View login = fm.findFragmentById(android.R.id.content).getView();
            ((EditText) login.findViewById(R.id.iheart_accont_edit)).setText("listener@example.com");
            ((EditText) login.findViewById(R.id.iheart_password_edit)).setText("secret1");
            login.findViewById(R.id.btn_iheart_login).performClick();

            LoopbackSpeaker.await("signed-in page", () -> fm.findFragmentById(android.R.id.content) instanceof NFragPrivateMainContent);
            Fragment main = fm.findFragmentById(android.R.id.content);
            LoopbackSpeaker.await("recommended stations", () -> main.getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof JalsaLinForYou && f.getView() != null && grid((JalsaLinForYou) f).getAdapter().getCount() == 2));
            JalsaLinForYou forYou = (JalsaLinForYou) main.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof JalsaLinForYou).findFirst().get();
            GridView grid = grid(forYou);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                shown.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.vtitle)).getText().toString());
            }
            assertEquals(List.of("City Talk 990", "Harbor Jazz 88.1"), shown);

            grid.performItemClick(null, 1, 1);
            LoopbackSpeaker.await("station playing", () -> "play".equals(s.speaker.state.playStatus));
            assertEquals(service.apiBase() + "/streams/4101.aac", s.speaker.state.currentUri);
        } finally {
            IHeartUrls.baseUrl = base;
            service.stop();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
