/*
 * Holds a stored internet radio list's header, ZentaliaRadioPlayItem entries, account and index,
 * and exposes them through getters. toLPPLayMusicList copies all four into a new common
 * LPPlayMusicList for the player.
 */
package com.galsaza.action.lpmsdblib.bean.linkplayradio;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import java.util.ArrayList;
import java.util.List;

/** A stored vendor internet radio (Zentalia Radio) play list, read back from its JSON with the service's own header and item types. */
public class ZentaliaRadioLPPlayMusicList extends BaseLPPlayMusicList {

    private LPPlayHeader header;
    private List<ZentaliaRadioPlayItem> list = new ArrayList<>();
    private LPAccount account;
    /**
     * Defaults to 0 when nothing sets it, and is passed unchanged as the common list's index.
     */
    private int index;

    public LPPlayHeader getHeader() {
        return header;
    }

    public List<ZentaliaRadioPlayItem> getList() {
        return list;
    }

    public LPAccount getAccount() {
        return account;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes an empty one; otherwise the same list object is handed over, so its
        // entries stay ZentaliaRadioPlayItem.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
