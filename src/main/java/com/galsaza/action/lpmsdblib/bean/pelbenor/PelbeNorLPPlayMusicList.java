/*
 * Holds a stored sleep sounds list's header, PelbeNorPlayItem entries, account and index.
 * toLPPLayMusicList builds a new common LPPlayMusicList from all four.
 */
package com.galsaza.action.lpmsdblib.bean.pelbenor;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.model.alarmlight.PelbeNorPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored list of the sleep sounds service, read back from its JSON with its sound entries. */
public class PelbeNorLPPlayMusicList extends BaseLPPlayMusicList {
    private LPPlayHeader header;
    private List<PelbeNorPlayItem> list = new ArrayList<>();
    private LPAccount account;
    /**
     * The position passed as the common list's index; it defaults to 0 when unset.
     */
    private int index;

    public List<PelbeNorPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes an empty one; otherwise this list object itself is passed on, with
        // its entries still PelbeNorPlayItem.
        musicList.setList(list == null ? new ArrayList<PelbeNorPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
