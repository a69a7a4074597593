package com.galsaza.model;


/**
 * A help article of the support page: title and URL.
 */
public class SupportSolutionsInfo {

    private String title = "";
    private String url = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
