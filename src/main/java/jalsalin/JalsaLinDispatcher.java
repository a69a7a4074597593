package jalsalin;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import java.util.Collections;

import jalsalin.helper.JalsaLinHelper;

/** Plays a station of the radio service picked from a saved list (favourites, recently played). */
public class JalsaLinDispatcher {
    private static final JalsaLinDispatcher instance = new JalsaLinDispatcher();

    public static JalsaLinDispatcher getInstance() {
        return instance;
    }

    /** Only the radio service's entries play; the speaker is given the station alone. */
    public void handle(FragmentActivity activity, LPPlayHeader header, LPAccount account, LPPlayItem item) {
        if (!(item instanceof LPiHeartPlayItem)) {
            return;
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setAccount(account);
        list.setList(Collections.singletonList((LPiHeartPlayItem) item));
        JalsaLinHelper.INSTANCE.playStation(activity, list);
    }
}
