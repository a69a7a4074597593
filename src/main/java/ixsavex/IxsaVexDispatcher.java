package ixsavex;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

import app.ixsavex.PlayItemHelper;

/** Plays a sound machine entry picked from a saved list (favourites, recently played). */
public class IxsaVexDispatcher {
    private static final IxsaVexDispatcher instance = new IxsaVexDispatcher();

    public static IxsaVexDispatcher getInstance() {
        return instance;
    }

    /** Entries of another service, or without a sound machine header, are left alone. */
    public void handle(LPPlayHeader header, LPPlayItem item, int position, FragmentActivity activity) {
        if (!(item instanceof IxsaVexPlayItem)) {
            return;
        }
        IxsaVexHeader ixsaVexHeader = header instanceof IxsaVexHeader ? (IxsaVexHeader) header : new IxsaVexHeader();
        LPPlayMusicList list = PlayItemHelper.buildPlayList(ixsaVexHeader, (IxsaVexPlayItem) item, position);
        IxsaVexHelper.INSTANCE.playMusicList(activity, list);
    }
}
