package com.zentalia.linkplayamazonmusicsdk.model;

import java.io.Serializable;

/** One search of the Amazon Music search page: the words, when, and the kind of search. */
public class PrimeMusicSearchHistoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String searchKey;
    public long searchDate;
    public int searchType;
}
