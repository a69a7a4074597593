package com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean;

/** An item named in a request body of the catalogue service's v2.2 API: {"id": ...}. */
public class RequestItemBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
