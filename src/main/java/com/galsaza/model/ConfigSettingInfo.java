package com.galsaza.model;

import java.io.Serializable;

/**
 * One device settings page: its type key ("rename", "alarm", "fixedVolume" ...), whether the
 * speaker supports it, its group, title and icon name.
 */
public class ConfigSettingInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String type;
    public boolean support = true;
    public String group;
    public String title;
    public String icon;

    public ConfigSettingInfo() {
    }

    public ConfigSettingInfo(String type, boolean support, String group, String title, String icon) {
        this.type = type;
        this.support = support;
        this.group = group;
        this.title = title;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
