/*
 * Holds a stored RadioParadise list's header, LPPlayItem entries, account and index, each exposed
 * by a getter. toLPPLayMusicList copies all four into a new common LPPlayMusicList.
 */
package com.galsaza.action.lpmsdblib.bean.radioparadise;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import java.util.ArrayList;
import java.util.List;

/** A stored listener radio (RadioParadise) play list, read back from its JSON with the service's own header and item types. */
public class RadioParadiseLPPlayMusicList extends BaseLPPlayMusicList {

    private LPPlayHeader header;
    private List<LPPlayItem> list = new ArrayList<>();
    private LPAccount account;
    /**
     * Defaults to 0 when unset, and is copied unchanged to the common list.
     */
    private int index;

    public LPPlayHeader getHeader() {
        return header;
    }

    public List<LPPlayItem> getList() {
        return list;
    }

    public LPAccount getAccount() {
        return account;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list is replaced by an empty ArrayList, so the common list gets a list either
        // way; a non-null one goes over as the same object.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
