package com.galsaza.action.lpmsdblib.bean.deezer2;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader;
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored Deezer (newer pages) play list (a favourite), read back from its JSON with Deezer (newer pages)'s own header and item types. */
public class Deezer2LPPlayMusicList extends BaseLPPlayMusicList {

    private DeezerPlayHeader header;
    private List<DeezerPlayItem> list;
    private LPAccount account;
    private int index;

    public DeezerPlayHeader getHeader() {
        return header;
    }

    public List<DeezerPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : new ArrayList<LPPlayItem>(list));
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
