package com.galsaza.model;


/**
 * A search history entry: the keyword searched.
 */
public class SearchItem2 {

    public String keyword = "";

    public SearchItem2() {
    }

    public SearchItem2(String keyword) {
        this.keyword = keyword;
    }
}
