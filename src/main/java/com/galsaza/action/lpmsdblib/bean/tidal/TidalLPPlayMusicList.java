/*
 * Holds a stored Tidal list's TidalPlayHeader, TidalPlayItem entries, account and index.
 * toLPPLayMusicList builds a new common LPPlayMusicList from them, with a separate list of the
 * entries.
 */
package com.galsaza.action.lpmsdblib.bean.tidal;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored Tidal play list (a favourite), read back from its JSON with Tidal's own header and item types. */
public class TidalLPPlayMusicList extends BaseLPPlayMusicList {

    private TidalPlayHeader header;
    /**
     * Left null unless the JSON fills it, since it has no initializer.
     */
    private List<TidalPlayItem> list;
    private LPAccount account;
    private int index;

    public TidalPlayHeader getHeader() {
        return header;
    }

    public List<TidalPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list gives an empty ArrayList; otherwise a new ArrayList of the same items is
        // passed, typed as LPPlayItem and apart from this bean's list.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : new ArrayList<LPPlayItem>(list));
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
