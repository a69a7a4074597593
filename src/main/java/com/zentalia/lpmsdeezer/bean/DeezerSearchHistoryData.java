package com.zentalia.lpmsdeezer.bean;

import java.io.Serializable;

/** An item the user opened from a Deezer search, with the header of the list it came from. */
public class DeezerSearchHistoryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private DeezerPlayHeader header;
    private DeezerPlayItem item;

    public DeezerSearchHistoryData(DeezerPlayHeader header, DeezerPlayItem item) {
        this.header = header;
        this.item = item;
    }

    public DeezerPlayHeader getHeader() {
        return header;
    }

    public DeezerPlayItem getItem() {
        return item;
    }
}
