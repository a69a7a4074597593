package com.galsaza.action.lpmusiclibrary.source.deezer;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.Collections;

import deezer2.DeezerService;

/** Plays an entry of this service picked from a saved list (favourites, recently played). */
public class DeezerFavoriteManager {
    private static final DeezerFavoriteManager instance = new DeezerFavoriteManager();

    public static DeezerFavoriteManager getInstance() {
        return instance;
    }

    /** The speaker is given the entry's list with the picked position; a null entry does nothing. */
    public void handle(LPPlayHeader header, LPAccount account, LPPlayItem item, int position, Fragment uiHandle) {
        if (header == null || item == null) {
            return;
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setAccount(account);
        list.setList(Collections.singletonList(item));
        list.setIndex(Math.max(position, 0));
        DeezerService.INSTANCE.playMusicList(uiHandle == null ? null : uiHandle.getActivity(), list);
    }
}
