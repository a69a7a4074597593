package com.galsaza.model;


/**
 * A selectable setting value: its key and type (1 for a header row, 0 for a choice).
 */
public class SettingTypeItem {

    private String key = "";
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
