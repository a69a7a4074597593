/*
 * Holds a stored SoundCloud list's header, entries, account and index. toLPPLayMusicList copies
 * them into a new common LPPlayMusicList, handing over a fresh list rather than this bean's own.
 */
package com.galsaza.action.lpmsdblib.bean.soundcloud;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored SoundCloud play list (a favourite), read back from its JSON with SoundCloud's own header and item types. */
public class SoundCloudLPPlayMusicList extends BaseLPPlayMusicList {

    private SoundCloudHeader header;
    /**
     * Has no initial value, so it stays null unless the JSON supplies it; toLPPLayMusicList covers
     * that case.
     */
    private List<SoundCloudPlayItem> list;
    private LPAccount account;
    private int index;

    public SoundCloudHeader getHeader() {
        return header;
    }

    public List<SoundCloudPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // The ArrayList copy holds the same item objects, typed as LPPlayItem. Adding to or
        // removing from it leaves this bean's list as it was; a null list yields an empty copy.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : new ArrayList<LPPlayItem>(list));
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
