package com.galsaza.model.newiheartradio;

/** A cached answer of the radio and podcast service: the request's address, the user and the body. */
public class NIHeartRadioRequestItem {
    public String searchUrl = "";
    public String userName = "";
    public byte[] content;

    public NIHeartRadioRequestItem() {
    }
}
