/*
 * Turns a stored CalmRadio play list back into the common play list the player takes; the getters
 * expose the stored header, items and account as read from JSON.
 */
package com.galsaza.action.lpmsdblib.bean.calmradio;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import java.util.ArrayList;
import java.util.List;

/** A stored relaxation radio (CalmRadio) play list, read back from its JSON with the service's own header and item types. */
public class CalmRadioLPPlayMusicList extends BaseLPPlayMusicList {

    private CalmRadioHeader header;
    /**
     * Starts empty; the null check below still covers a list set to null on reading.
     */
    private List<CalmRadioPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public CalmRadioHeader getHeader() {
        return header;
    }

    public List<CalmRadioPlayItem> getList() {
        return list;
    }

    public LPAccount getAccount() {
        return account;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // The stored list itself goes into the result, not a copy, so both objects share it and
        // any change shows in both.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
