package bralavio;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem;

import java.util.Collections;

import app.playback.PlaybackHelper;

/** Plays a station of the station service picked from a saved list (favourites, recently played). */
public class BralaVioDispatcher {
    private static final BralaVioDispatcher instance = new BralaVioDispatcher();

    public static BralaVioDispatcher getInstance() {
        return instance;
    }

    /** Only station entries play; the speaker is given the station alone, as a one-entry queue. */
    public void handle(FragmentActivity activity, LPPlayHeader header, LPAccount account, LPPlayItem item) {
        if (!(item instanceof VtuenrPlayItem)) {
            return;
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setAccount(account);
        list.setList(Collections.singletonList((VtuenrPlayItem) item));
        PlaybackHelper.INSTANCE.playRadioItem(activity, list);
    }
}
