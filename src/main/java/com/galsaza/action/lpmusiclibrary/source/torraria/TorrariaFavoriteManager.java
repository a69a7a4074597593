package com.galsaza.action.lpmusiclibrary.source.torraria;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.Collections;

import app.rhapsody.RhapsodyPlaybackHelper;

/** Plays an entry of this service picked from a saved list (favourites, recently played). */
public class TorrariaFavoriteManager {
    private static final TorrariaFavoriteManager instance = new TorrariaFavoriteManager();

    public static TorrariaFavoriteManager getInstance() {
        return instance;
    }

    /** The speaker is given the entry's list with the picked position; a null entry does nothing. */
    public void handle(LPPlayHeader header, LPPlayItem item, LPAccount account, Fragment uiHandle, int position) {
        if (header == null || item == null) {
            return;
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setAccount(account);
        list.setList(Collections.singletonList(item));
        list.setIndex(Math.max(position, 0));
        RhapsodyPlaybackHelper.INSTANCE.openPlaylistStation(uiHandle == null ? null : uiHandle.getActivity(), list);
    }
}
