/*
 * Turns a stored Amazon Music favourite back into the common play list the player takes, carrying
 * over header, items, account and index unchanged.
 */
package com.galsaza.action.lpmsdblib.bean.amazonmusic;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;

import java.util.ArrayList;
import java.util.List;

/** A stored Amazon Music play list (a favourite), read back from its JSON with Amazon Music's own header and item types. */
public class AmazonMusicLPPlayMusicList extends BaseLPPlayMusicList {

    private AmazonPlayHeader header;
    private List<AmazonPlayItem> list;
    private LPAccount account;
    private int index;

    public AmazonPlayHeader getHeader() {
        return header;
    }

    public List<AmazonPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A List<AmazonPlayItem> is not a List<LPPlayItem> in Java, so the items are copied into a
        // new list; a missing list becomes an empty one, and the copy shares its items but not the
        // list object with this instance.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : new ArrayList<LPPlayItem>(list));
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
