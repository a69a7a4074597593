/*
 * Holds a stored Spotify list's SpotifyHeader, SpotifyPlayItem entries, account and index.
 * toLPPLayMusicList turns them into a new common LPPlayMusicList whose list is a new ArrayList of
 * the entries.
 */
package com.galsaza.action.lpmsdblib.bean.spotify;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsspotify.bean.SpotifyHeader;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored Spotify play list (a favourite), read back from its JSON with Spotify's own header and item types. */
public class SpotifyLPPlayMusicList extends BaseLPPlayMusicList {

    private SpotifyHeader header;
    /**
     * Starts as null because it has no initializer; it stays null unless the JSON holds a list.
     */
    private List<SpotifyPlayItem> list;
    private LPAccount account;
    private int index;

    public SpotifyHeader getHeader() {
        return header;
    }

    public List<SpotifyPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // The copy constructor gives a new LPPlayItem-typed list holding the same entries, so
        // changing that list's membership does not touch this one; null gives an empty list.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : new ArrayList<LPPlayItem>(list));
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
