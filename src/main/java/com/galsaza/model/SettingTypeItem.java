package com.galsaza.model;


/**
 * A selectable setting value: its key and type.
 */
public class SettingTypeItem {

    private String key = "";
    private String type = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
