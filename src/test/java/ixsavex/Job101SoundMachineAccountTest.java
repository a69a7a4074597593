package ixsavex;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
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
import userinfo.UserInfoStore;

/**
 * Job 101 (the part that needs no hidden cipher setting): IxsaVexHelper asks the speaker which
 * sound machine account it holds; with none it opens the sign-in form, with one it keeps that
 * account for the speaker and opens the sound machine's index page.
 */
@RunWith(RobolectricTestRunner.class)
public class Job101SoundMachineAccountTest {

    @Test
    public void speakerAccountDecidesBetweenSignInAndIndex() throws Exception {
        String apiBase = SoundMachineUrlBuilder.apiBase;
        SoundMachineUrlBuilder.apiBase = "http://127.0.0.1:9/v1"; // the index page's list: nothing listens there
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
        } finally {
            SoundMachineUrlBuilder.apiBase = apiBase;
            ServiceRegistry.getInstance().setUserInfo(null);
        }
    }
}
