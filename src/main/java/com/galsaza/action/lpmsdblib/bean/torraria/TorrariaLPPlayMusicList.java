/*
 * Holds a stored catalogue list's TorrariaPlayHeader, TorrariaPlayItem entries, account and index.
 * toLPPLayMusicList builds the common LPPlayMusicList from them. TorrariaSourceUtil.onItemClick
 * reads such a list's first entry as a TorrariaPlayItem to open a page or to play.
 */
package com.galsaza.action.lpmsdblib.bean.torraria;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** A stored list of the catalogue service, read back from its JSON with its own header and entries. */
public class TorrariaLPPlayMusicList extends BaseLPPlayMusicList {
    private TorrariaPlayHeader header;
    private List<TorrariaPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public List<TorrariaPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes empty, and onItemClick then returns at once since there is no first
        // entry.
        musicList.setList(list == null ? new ArrayList<TorrariaPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
