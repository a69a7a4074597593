package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list to show or play: its header, its items, the account it was loaded with and the index of
 * the item to start at.
 */
public class LPPlayMusicList implements Serializable {

    private static final long serialVersionUID = 1L;

    private LPPlayHeader header;
    private List<LPPlayItem> list = new ArrayList<>();
    private LPAccount account;
    private int index;

    public LPPlayHeader getHeader() {
        return header;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public List<LPPlayItem> getList() {
        return list;
    }

    @SuppressWarnings("unchecked")
    public void setList(List<? extends LPPlayItem> list) {
        this.list = (List<LPPlayItem>) list;
    }

    public LPAccount getAccount() {
        return account;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
