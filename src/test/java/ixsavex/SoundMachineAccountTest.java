package ixsavex;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import search.SoundMachineUrlBuilder;
import soundmachine.SoundMachineStandIn;
import userinfo.UserInfoStore;

/**
 * The sound machine's account (the part that needs no hidden cipher setting): IxsaVexHelper asks
 * the speaker which sound machine account it holds; with none it opens the sign-in form, with one
 * it keeps that account for the speaker and opens the sound machine's index page. The page lists
 * the account's favourites from the service; tapping one makes the speaker play that sound.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundMachineAccountTest {

    /** The text of the list's row at position, scrolled into view (a row is as high as the list). */
    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return text((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(ViewGroup group) {
        StringBuilder b = new StringBuilder("|");
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            b.append(v instanceof TextView ? ((TextView) v).getText() + "|" : v instanceof ViewGroup ? text((ViewGroup) v) : "");
        }
        return b.toString();
    }

    @Test
    public void speakerAccountDecidesBetweenSignInAndIndexThenPlaysAFavourite() throws Exception {
        String apiBase = SoundMachineUrlBuilder.apiBase;
        SoundMachineStandIn service = new SoundMachineStandIn().start();
        SoundMachineUrlBuilder.apiBase = service.apiBase();
        try (LoopbackSpeaker s = new LoopbackSpeaker("Nursery")) {
            WAApplication.sInstance.getServiceProvider(s.item);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            Fragment page = new Fragment();
            fm.beginTransaction().add(android.R.id.content, page).commitNow();

            IxsaVexHelper.INSTANCE.startLogin(page);
            LoopbackSpeaker.await("sign-in form", () -> fm.findFragmentById(android.R.id.content) instanceof FragIxsaVexLogin);

            // Signed in on the speaker (by its own sign-in); a repeated start waits out its one second.
            s.speaker.commands.action("PlayQueue", "UserLogin").handler.handle(
                    Map.of("AccountSource", "IxsaVex", "UserName", "sleeper@example.com", "PassWord", "secret"), new HashMap<>(), s.speaker.state);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            IxsaVexHelper.INSTANCE.startLogin(fm.findFragmentById(android.R.id.content));
            LoopbackSpeaker.await("index page", () -> fm.findFragmentById(android.R.id.content) instanceof FragIxsaVexIndex);
            assertEquals("sleeper@example.com", UserInfoStore.getUserInfo(s.item.devStatus.uuid).getUserName());
            assertEquals(s.speaker.state.extra.get("p08:account:IxsaVex").replaceAll(".*\"accessToken\":\"([^\"]*)\".*", "$1"),
                    ServiceRegistry.getInstance().getAccount().getToken());

            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page loads 400 ms after it opens
            RecyclerView list = fm.findFragmentById(android.R.id.content).getView().findViewById(R.id.recyclerView);
            LoopbackSpeaker.await("favourites listed", () -> list.getAdapter().getItemCount() == 4); // with the refresh and load-more rows
            assertEquals("||Ocean Waves||", row(list, 1));
            assertEquals("||Rain on a Tin Roof||", row(list, 2));
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            LoopbackSpeaker.await("sound playing", () -> "play".equals(s.speaker.state.playStatus));
            assertEquals(service.apiBase().replace("/v1", "") + "/streams/501.mp3", s.speaker.state.currentUri);
        } finally {
            service.stop();
            SoundMachineUrlBuilder.apiBase = apiBase;
            ServiceRegistry.getInstance().setUserInfo(null);
        }
    }
}
