/*
 * Holds a stored radio list's header, LPiHeartPlayItem entries, account and index, and
 * toLPPLayMusicList turns them into a new common LPPlayMusicList. Typing the entries as
 * LPiHeartPlayItem keeps each item's itemRealName and model JSON, so convertToRealItem can still
 * rebuild the model.
 */
package com.galsaza.action.lpmsdblib.bean.jalsalin;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** A stored list of the radio service (jalsaLin), read back from its JSON with its station entries. */
public class JalsaLinLPPlayMusicList extends BaseLPPlayMusicList {
    private LPPlayHeader header;
    private List<LPiHeartPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public List<LPiHeartPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list, as a JSON null would leave it, is replaced by an empty list; a non-null one
        // is handed over as the same object.
        musicList.setList(list == null ? new ArrayList<LPiHeartPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
