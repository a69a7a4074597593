package org.lanvalia.mediaserver;

/**
 * Paging and filter state of one MediaLibrary query. classify picks what the rows are: 0 artists,
 * 1 albums, 2 songs. page counts from 1; callers advance it after a non-empty page. When isSplit is
 * false the query returns every row at once.
 */
public class MusicSplitPageItem {
    public boolean isSplit;
    public int pageSize;
    public int page;
    public int classify;
    /**
     * The filter, in the SQL-quoted form the callers build: an artist or album name with its single
     * quotes doubled (classify 0 or 1), or a list of quoted song ids such as 'a','b' (classify 2).
     */
    public String searchKey = "";
    /** The filter applies only when this is set. */
    public boolean shouldExecuteSearchKey;

    /** Every row of one kind, unpaged. */
    public MusicSplitPageItem(int classify) {
        this(false, 0, 1, classify);
    }

    public MusicSplitPageItem(boolean isSplit, int pageSize, int page, int classify) {
        this.isSplit = isSplit;
        this.pageSize = pageSize;
        this.page = page;
        this.classify = classify;
    }

    public MusicSplitPageItem(boolean isSplit, int pageSize, int page, int classify, String searchKey,
                              boolean shouldExecuteSearchKey) {
        this(isSplit, pageSize, page, classify);
        this.searchKey = searchKey;
        this.shouldExecuteSearchKey = shouldExecuteSearchKey;
    }
}
