package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import java.util.List;

/**
 * A My Music directory as the pages show it: its place among the default directories, its name,
 * its description and (loaded separately) its entries. Stored as JSON in the directory's
 * description, without the entries.
 */
public class DirectoryDetailsBean {
    private int index;
    private String name;
    private String other;
    private transient List<ContentBean> items;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<ContentBean> getItems() {
        return items;
    }

    public void setItems(List<ContentBean> items) {
        this.items = items;
    }
}
