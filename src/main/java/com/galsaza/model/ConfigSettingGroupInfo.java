package com.galsaza.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of device settings pages (e.g. "Device", "Audio") of a speaker model.
 */
public class ConfigSettingGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String group;
    public String title;
    public List<ConfigSettingInfo> settings;

    public String getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public List<ConfigSettingInfo> getSettings() {
        return settings;
    }
}
