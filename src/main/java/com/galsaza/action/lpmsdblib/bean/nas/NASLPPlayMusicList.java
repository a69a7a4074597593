package com.galsaza.action.lpmsdblib.bean.nas;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored play list of a media server (UPnP) or a shared folder (Samba): its JSON as the common
 * play list writes it, read back with the media server's own item type.
 */
public class NASLPPlayMusicList extends BaseLPPlayMusicList {
    private LPPlayHeader header;
    private List<NasPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        musicList.setList(list == null ? new ArrayList<NasPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
