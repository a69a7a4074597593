/*
 * Holds one support ticket as six string fields, each starting as an empty string and read or
 * replaced through its own getter and setter, with no checks in between.
 */
package com.galsaza.model;


/**
 * A support ticket the user sent: id, title, type, text, requester and time.
 */
public class MyTicketInfo {

    private String ticketid = "";
    private String title = "";
    private String subType = "";
    private String content = "";
    private String requester_id = "";
    /**
     * Kept as plain text; nothing here parses it or checks that it is a time.
     */
    private String time = "";

    public String getTicketid() {
        return ticketid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequester_id() {
        return requester_id;
    }

    public void setRequester_id(String requester_id) {
        this.requester_id = requester_id;
    }

    public String getTime() {
        return time;
    }

    /**
     * The value is stored as given, so passing null makes getTime return null instead of the empty
     * default.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
