package com.galsaza.model.playviewmore;

/**
 * The list info of the queue the speaker is playing (its ListInfo: name, search URL, user, radio
 * flag, track count, tracks XML, last play index and page), read by the play view's "more" menu to
 * decide whether the queue can become a preset or an alarm.
 */
public class PlayMoreCurrentQueue implements java.io.Serializable {
    private String listname = "";
    private String search_url = "";
    private String loginUserName = "";
    private boolean radio;
    private String tracknum = "0";
    private String tracks_xml = "";
    private String lastPlayIndex = "";
    private String currentpage = "0";
    private String totalpages = "0";

    public String getListname() {
        return listname;
    }

    public void setListname(String listname) {
        this.listname = listname;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public String getTracknum() {
        return tracknum;
    }

    public void setTracknum(String tracknum) {
        this.tracknum = tracknum;
    }

    public String getTracks_xml() {
        return tracks_xml;
    }

    public void setTracks_xml(String tracks_xml) {
        this.tracks_xml = tracks_xml;
    }

    public String getLastPlayIndex() {
        return lastPlayIndex;
    }

    public void setLastPlayIndex(String lastPlayIndex) {
        this.lastPlayIndex = lastPlayIndex;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }
}
