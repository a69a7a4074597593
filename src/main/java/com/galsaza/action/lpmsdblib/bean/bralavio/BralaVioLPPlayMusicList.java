/*
 * Turns a stored station list into the common play list the player takes, handing over header,
 * stations, account and index.
 */
package com.galsaza.action.lpmsdblib.bean.bralavio;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** A stored station list of the station service, read back from its JSON with its station entries. */
public class BralaVioLPPlayMusicList extends BaseLPPlayMusicList {
    private LPPlayHeader header;
    /**
     * Starts empty, so a list stored without stations still yields an empty play list.
     */
    private List<VtuenrPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public List<VtuenrPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // The stored list itself is handed over, not copied, so later changes through either
        // object show in both.
        musicList.setList(list == null ? new ArrayList<VtuenrPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
