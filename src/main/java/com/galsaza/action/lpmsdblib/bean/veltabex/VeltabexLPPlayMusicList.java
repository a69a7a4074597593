/*
 * Holds a stored hi-res store list's VeltabexPlayHeader (with its hasMore flag), VeltabexPlayItem
 * entries, account and index. toLPPLayMusicList builds the common LPPlayMusicList from them, and
 * the entries keep fields such as searchUrl and realPos.
 */
package com.galsaza.action.lpmsdblib.bean.veltabex;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** A stored list of the hi-res store, read back from its JSON with its own header and entries. */
public class VeltabexLPPlayMusicList extends BaseLPPlayMusicList {
    private VeltabexPlayHeader header;
    private List<VeltabexPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public List<VeltabexPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes an empty one; otherwise the list itself is passed on.
        musicList.setList(list == null ? new ArrayList<VeltabexPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
