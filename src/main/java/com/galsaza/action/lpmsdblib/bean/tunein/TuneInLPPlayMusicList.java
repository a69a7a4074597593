/*
 * Holds a stored radio directory list's TuneInHeader, TuneInPlayItem entries, account and index,
 * each exposed by a getter. toLPPLayMusicList copies all four into a new common LPPlayMusicList so
 * the player can use it.
 */
package com.galsaza.action.lpmsdblib.bean.tunein;

import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import java.util.ArrayList;
import java.util.List;

/** A stored radio directory (newTuneIn) play list, read back from its JSON with the service's own header and item types. */
public class TuneInLPPlayMusicList extends BaseLPPlayMusicList {

    private TuneInHeader header;
    private List<TuneInPlayItem> list = new ArrayList<>();
    private LPAccount account;
    /**
     * A primitive defaulting to 0 when unset, and passed unchanged as the common list's index.
     */
    private int index;

    public TuneInHeader getHeader() {
        return header;
    }

    public List<TuneInPlayItem> getList() {
        return list;
    }

    public LPAccount getAccount() {
        return account;
    }

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        // A null list becomes an empty ArrayList; otherwise this same TuneInPlayItem list is
        // handed over, and its entries keep their class.
        musicList.setList(list == null ? new ArrayList<LPPlayItem>() : list);
        musicList.setAccount(account);
        musicList.setIndex(index);
        return musicList;
    }
}
