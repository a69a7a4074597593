package com.galsaza.action.lpmsdblib.bean.localmusic;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored play list of the phone's music: its JSON as the common play list writes it, read back
 * (favorites) with the common item type.
 */
public class LocalMusicLPPlayMusicList extends BaseLPPlayMusicList {
    private LPPlayHeader header;
    private List<LPPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
