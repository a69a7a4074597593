package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/** The header of a Deezer (first API) play list, with the address of its next page. */
public class DeezerPlayHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    private String next = "";

    public DeezerPlayHeader() {
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
