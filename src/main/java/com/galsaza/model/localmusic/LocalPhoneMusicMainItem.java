package com.galsaza.model.localmusic;

/**
 * Paging state of the phone-music folder list. currPage counts from 1; a pageSize of 0 or less
 * puts every file on the first page.
 */
public class LocalPhoneMusicMainItem {
    public boolean isSplit;
    public int pageSize;
    public int currPage;

    public LocalPhoneMusicMainItem(boolean isSplit, int pageSize, int currPage) {
        this.isSplit = isSplit;
        this.pageSize = pageSize;
        this.currPage = currPage;
    }
}
