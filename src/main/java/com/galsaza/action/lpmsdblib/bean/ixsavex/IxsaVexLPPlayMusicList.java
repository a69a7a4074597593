/*
 * Holds a stored list's IxsaVexHeader, IxsaVexPlayItem entries, account and index as typed fields.
 * toLPPLayMusicList then builds a fresh common LPPlayMusicList from them, so callers get the
 * shared type while the entries keep their own class.
 */
package com.galsaza.action.lpmsdblib.bean.ixsavex;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** A stored sound machine list, read back from its JSON with its own header and entries. */
public class IxsaVexLPPlayMusicList extends BaseLPPlayMusicList {
    private IxsaVexHeader header;
    private List<IxsaVexPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public List<IxsaVexPlayItem> getList() {
        return list;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes an empty one, so the common list is never given null here; otherwise
        // this same list object is passed on.
        musicList.setList(list == null ? new ArrayList<IxsaVexPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
